/*
 * Main-thread step that runs after ImageLoadFunc's download. On success it passes the local file
 * dir/fileName to ImageLoader.loadImage for decoding and caching; otherwise it shows the
 * placeholder.
 */
package com.gartavio.www.uav.net;

import android.view.View;
import android.widget.ImageView;

import rx.functions.Action1;

class ImageLoadCallback implements Action1<Boolean> {
    final ImageLoader loader;
    final ImageView view;
    final String dir;
    final String fileName;
    final int placeholderRes;

    ImageLoadCallback(ImageLoader loader, final ImageView view, String dir, String fileName, int placeholderRes) {
        this.loader = loader;
        this.view = view;
        this.dir = dir;
        this.fileName = fileName;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void call(Boolean result) {
        if (result) {
            // With dir "/cache" and fileName "a.jpg" this gives "/cache/a.jpg", the same key that
            // ImageLoader.display checks.
            loader.loadImage(view, dir + "/" + fileName, placeholderRes);
        } else {
            view.setImageResource(placeholderRes);
            view.setVisibility(View.VISIBLE);
        }
    }
}
