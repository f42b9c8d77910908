/*
 * Replacement for the NoHttp HTTP library, which no registry serves: a parsed reply.
 */
package com.yolanda.nohttp.rest;

public interface Response<T> {
    T get();
}
