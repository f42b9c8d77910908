/*
 * LRU bitmap cache for ImageLoader whose capacity is counted in bytes, because each entry's size
 * is its bitmap's byte count.
 */
package com.gartavio.www.uav.net;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class ImageCache extends LruCache<String, Bitmap> {
    final ImageLoader loader;

    ImageCache(ImageLoader loader, int maxSize) {
        super(maxSize);
        this.loader = loader;
    }

    /**
     * For example, a 100×100 ARGB_8888 bitmap counts 40000 toward maxSize.
     */
    protected int sizeOfBitmap(String key, Bitmap value) {
        return value.getByteCount();
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return sizeOfBitmap(key, value);
    }
}
