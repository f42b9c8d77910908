/*
 * Replacement for the NoHttp HTTP library, which no registry serves: runs requests on worker
 * threads (form-encoded POST over HttpURLConnection) and answers on the main thread. A canceled
 * request gets no answer but onFinish.
 */
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                long start = SystemClock.elapsedRealtime();
                int responseCode = 0;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url()).openConnection();
                    // Every request goes out as a form-encoded POST here; this Request interface
                    // carries no method to choose another.
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(formBody(request.getParams()).getBytes("UTF-8"));
                    out.close();
                    responseCode = connection.getResponseCode();
                    if (responseCode >= 400) {
                        throw new IOException("HTTP " + responseCode);
                    }
                    final T result = request.parseResponse(readAll(connection.getInputStream()));
                    connection.disconnect();
                    // A success reports 0 elapsed milliseconds; only a failure passes the measured
                    // time on to onFailed.
                    answer(what, request, listener, new Response<T>() {
                        @Override
                        public T get() {
                            return result;
                        }
                    }, null, responseCode, 0);
                } catch (Exception e) {
                    answer(what, request, listener, null, e, responseCode, SystemClock.elapsedRealtime() - start);
                }
            }
        });
    }

    private <T> void answer(final int what, final Request<T> request, final OnResponseListener<T> listener,
                            final Response<T> response, final Exception exception,
                            final int responseCode, final long millis) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    if (exception == null) {
                        listener.onSucceed(what, response);
                    } else {
                        // The tag handed to onFailed is always null here.
                        listener.onFailed(what, request.url(), null, exception, responseCode, millis);
                    }
                }
                listener.onFinish(what);
            }
        });
    }

    private static String formBody(Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            String value = param.getValue() == null ? "" : param.getValue();
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
        return body.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
