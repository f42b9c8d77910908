/*
 * Background mapping step of ImageLoader.loadImage. It turns a local file path into a Bitmap
 * through ImageDecoder and passes the target view to the decoder.
 */
package com.gartavio.www.uav.net;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.gartavio.www.uav.support.ImageDecoder;

import rx.functions.Func1;

class BitmapFunc implements Func1<String, Bitmap> {
    final ImageLoader loader;
    final ImageView view;

    BitmapFunc(ImageLoader loader, ImageView imageView) {
        this.loader = loader;
        view = imageView;
    }

    @Override
    public Bitmap call(String url) {
        return ImageDecoder.decode(view, url);
    }
}
