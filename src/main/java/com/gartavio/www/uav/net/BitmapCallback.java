/*
 * Last step of ImageLoader.loadImage, run on the main thread. It shows the decoded bitmap and
 * caches it under its file path, or shows the placeholder when decoding produced null.
 */
package com.gartavio.www.uav.net;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import rx.functions.Action1;

class BitmapCallback implements Action1<Bitmap> {
    final ImageLoader loader;
    final ImageView view;
    final int placeholderRes;
    final String url;

    BitmapCallback(ImageLoader loader, final ImageView imageView, int placeholder, String url) {
        this.loader = loader;
        this.view = imageView;
        this.placeholderRes = placeholder;
        this.url = url;
    }

    @Override
    public void call(final Bitmap result) {
        if (result == null) {
            view.setImageResource(placeholderRes);
            // Both branches make the view visible, so a view hidden while loading reappears
            // whether or not decoding worked.
            view.setVisibility(View.VISIBLE);
        } else {
            // The key is the same local path that ImageLoader.display looks up, so the next
            // display of this path skips disk and decoding.
            loader.cacheBitmap(url, result);
            view.setImageBitmap(result);
            view.setVisibility(View.VISIBLE);
        }
    }
}
