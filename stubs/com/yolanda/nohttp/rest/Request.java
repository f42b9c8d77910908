/*
 * Replacement for the NoHttp HTTP library, which no registry serves: an HTTP request with form
 * parameters whose reply body is parsed into T.
 */
package com.yolanda.nohttp.rest;

import java.util.Map;

public interface Request<T> {
    void add(String key, String value);

    void add(String key, int value);

    void add(String key, long value);

    void cancel();

    boolean isCanceled();

    String url();

    Map<String, String> getParams();

    T parseResponse(byte[] body) throws Exception;
}
