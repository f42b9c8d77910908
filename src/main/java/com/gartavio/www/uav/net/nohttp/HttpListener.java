/*
 * Receives the result of a request, tagged with the what code it was queued under.
 */
package com.gartavio.www.uav.net.nohttp;

import com.yolanda.nohttp.rest.Response;

public interface HttpListener<T> {
    void onSucceed(int what, Response<T> response);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);
}
