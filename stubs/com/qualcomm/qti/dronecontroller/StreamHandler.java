/*
 * Plain stand-in for the Qualcomm drone-controller video stream renderer, which no registry
 * serves. It renders nothing: it keeps the stream address, the surface and whether the stream
 * was told to play, pause or finalize, so the control screens run and a test can read the state.
 */
package com.qualcomm.qti.dronecontroller;

import android.content.Context;
import android.view.Surface;

public class StreamHandler {

    /** Told of the renderer's status changes. */
    public interface StatusChangeListener {
        void changeToStatus(int status);
    }

    private volatile StatusChangeListener listener;
    private volatile String url;
    private volatile Surface surface;
    private volatile boolean playing;
    private volatile boolean finalized;

    public StreamHandler(Context context, StatusChangeListener listener) {
        this.listener = listener;
    }

    public void setStatusChangeListener(StatusChangeListener listener) {
        this.listener = listener;
    }

    /** Takes the stream address; true when the handler is ready to play it. */
    public boolean init(Context context, String url, int bufferSize, Object arg1, Object arg2) {
        this.url = url;
        finalized = false;
        return url != null;
    }

    public void surfaceInit(Surface surface) {
        this.surface = surface;
    }

    public void play() {
        playing = !finalized;
    }

    public void pause() {
        playing = false;
    }

    public void finalizeSH() {
        playing = false;
        finalized = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFinalized() {
        return finalized;
    }

    public String getUrl() {
        return url;
    }

    public Surface getSurface() {
        return surface;
    }

    public StatusChangeListener getStatusChangeListener() {
        return listener;
    }
}
