package com.gartavio.www.uav.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageDecoder {

    /**
     * Decodes the file sampled down to about the view's size; null when it can't be read.
     */
    public static Bitmap decode(ImageView view, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int width = view.getWidth();
        int height = view.getHeight();
        int sample = 1;
        // A view not laid out yet (size 0) gets the whole picture.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
