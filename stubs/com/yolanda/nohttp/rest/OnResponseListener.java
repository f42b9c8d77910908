/*
 * Replacement for the NoHttp HTTP library, which no registry serves: the answers of a queued
 * request, on the main thread.
 */
package com.yolanda.nohttp.rest;

public interface OnResponseListener<T> {
    void onSucceed(int what, Response<T> response);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

    void onFinish(int what);
}
