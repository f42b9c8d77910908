/*
 * Shows images in ImageViews through three tiers: an in-memory LRU of bitmaps, a file on local
 * disk, and an SFTP download. display checks them in that order. Disk loads decode on an io thread
 * and return to the main thread through BitmapCallback, which caches the result. Downloads run
 * ImageLoadFunc and then ImageLoadCallback, which re-enters loadImage for the new file. Cache keys
 * are full local paths, cachePath + "/" + subPath.
 */
package com.gartavio.www.uav.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.jcraft.jsch.SftpProgressMonitor;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class ImageLoader {
    private static ImageLoader instance;
    LruCache<String, Bitmap> cache;

    /**
     * The context argument is not used. The first call creates the shared instance, but the
     * constructor is public, so other instances each get their own cache.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public ImageLoader() {
        initCache();
    }

    private void initCache() {
        // One eighth of the maximum heap, in bytes, because ImageCache sizes entries by byte
        // count. A 256 MB heap gives 33554432 bytes.
        int maxSize = (int) (Runtime.getRuntime().maxMemory()) / 8 ;
        cache = new ImageCache(this, maxSize);
    }

    public void loadImage(final ImageView imageView, String filePath, final int placehodler) {
        // The path is decoded on an io thread, and the result is delivered on the main thread,
        // where views can be touched.
        Observable.just(filePath).subscribeOn(Schedulers.io())
                .map(new BitmapFunc(this, imageView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BitmapCallback(this, imageView, placehodler, filePath));
    }

    public void display(final ImageView view, String remoteDir, String subPath, String cachePath, int placeholder, SftpProgressMonitor monitor) {
        String cachedFile = cachePath + "/" + subPath;
        Bitmap cached = getCached(cachedFile);
        // A memory hit is shown synchronously, with no thread hop.
        if (cached != null) {
            view.setImageBitmap(cached);
            view.setVisibility(View.VISIBLE);
        } else {
            if (fileExists(cachedFile)) {
                loadImage(view, cachedFile, placeholder);
            } else {
                // downloadAndDisplay takes (remoteDir, localDir, fileName), so cachePath becomes
                // localDir and subPath becomes the file name.
                downloadAndDisplay(view, remoteDir, cachePath, subPath, placeholder, monitor);
            }
        }
    }

    public void removeFromCache(String key) {
        // The null check matters because LruCache throws on a null key.
        if (key != null && cache.get(key) != null) {
            cache.remove(key);
        }
    }

    public void cacheBitmap(String key, Bitmap bitmap) {
        // An existing entry is kept, and a second bitmap for the same key is discarded.
        if (getCached(key) == null) {
            cache.put(key, bitmap);
        }
    }

    public Bitmap getCached(String key) {
        return cache.get(key);
    }

    public void downloadAndDisplay(final ImageView view, String remoteDir, String localDir, String fileName, int placeholder, SftpProgressMonitor monitor) {
        Observable.just(fileName).subscribeOn(Schedulers.io())
                .map(new ImageLoadFunc(this, remoteDir, fileName, localDir, monitor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageLoadCallback(this, view, localDir, fileName, placeholder));
    }

    public boolean fileExists(String filePath) {
        return new File(filePath).exists();
    }
}
