/*
 * Replacement for the NoHttp HTTP library, which no registry serves: a POST request whose
 * subclasses parse the reply body.
 */
package com.yolanda.nohttp.rest;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RestRequest<T> implements Request<T> {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private volatile boolean canceled;

    public RestRequest(String url) {
        this.url = url;
    }

    @Override
    public void add(String key, String value) {
        params.put(key, value);
    }

    @Override
    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    @Override
    public void add(String key, long value) {
        add(key, String.valueOf(value));
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    /**
     * The interrupt flag is ignored; a running connection still completes, and only its answer is
     * dropped.
     */
    public void cancel(boolean interrupt) {
        cancel();
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
