/*
 * Wraps a caller's HttpListener for the request queue. Success and failure are passed straight
 * through to that listener. An optional WaitDialog is shown from construction until onFinish. The
 * dialog appears only when loading is asked for and the context is an Activity, and cancelling it
 * cancels the request.
 */
package com.gartavio.www.uav.net.nohttp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.gartavio.www.uav.widgets.WaitDialog;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

class HttpResponseListener<T> implements OnResponseListener<T>, DialogInterface.OnCancelListener {
    private final Request<T> request;
    private final HttpListener<T> callback;
    private WaitDialog waitDialog;

    HttpResponseListener(Context context, Request<T> request, HttpListener<T> callback,
                         boolean canCancel, boolean isLoading) {
        this.request = request;
        this.callback = callback;
        // A context that is not an Activity gets no dialog, because a dialog window needs an
        // activity. waitDialog then stays null and onFinish skips it.
        if (isLoading && context instanceof Activity) {
            waitDialog = new WaitDialog(context);
            // With canCancel false, the back key cannot close the dialog, so the request cannot be
            // cancelled from it.
            waitDialog.setCancelable(canCancel);
            waitDialog.setOnCancelListener(this);
            waitDialog.show();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        request.cancel();
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        callback.onSucceed(what, response);
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        callback.onFailed(what, url, tag, exception, responseCode, networkMillis);
    }

    @Override
    public void onFinish(int what) {
        // waitDialog is null when no dialog was shown, and the isShowing check skips a dialog that
        // is already closed.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
