package com.gartavio.www.uav.net.nohttp;

import android.content.Context;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * One queue for every server request; answers reach the HttpListener on the main thread.
 */
public class CallServer {
    private static CallServer callServer;
    private RequestQueue requestQueue = new RequestQueue();

    public synchronized static CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * With isLoading, a wait dialog shows on context (an Activity) until the answer; with
     * canCancel, closing that dialog cancels the request.
     */
    public <T> void add(Context context, int what, Request<T> request, HttpListener<T> callback,
                        boolean canCancel, boolean isLoading) {
        requestQueue.add(what, request,
                new HttpResponseListener<T>(context, request, callback, canCancel, isLoading));
    }
}
