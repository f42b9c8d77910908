/*
 * Shared base for the app's activities. It ties each activity to RxBus, to the App activity list
 * and to a CompositeSubscription from onCreate to onDestroy. It also offers helpers for toasts,
 * RxBus command posts, a loading dialog, a progress dialog, an alert dialog and a choice dialog.
 * Each dialog is created once per activity and reused, and onDestroy dismisses all of them and
 * cancels any pending request. checkUpdate sends a version request whose result returns to
 * onSucceed or onFailed, and onResume sets App.login from the device language, which decides how
 * checkUpdate and onSucceed behave.
 */
package com.gartavio.www.uav.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavio.www.uav.ApiUrls;
import com.gartavio.www.uav.App;
import com.gartavio.www.uav.Callback;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.BaseResultBean;
import com.gartavio.www.uav.net.DroneUdpClient;
import com.gartavio.www.uav.net.nohttp.BaseJsonRequest;
import com.gartavio.www.uav.net.nohttp.CallServer;
import com.gartavio.www.uav.net.nohttp.HttpListener;
import com.gartavio.www.uav.rx.event.UdpCommandEvent;
import com.gartavio.www.uav.rx.tag.EventTag;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.support.ToastUtils;
import com.gartavio.www.uav.support.UpdateManager;
import com.gartavio.www.uav.widgets.ChooseDialog;
import com.gartavio.www.uav.widgets.LoadingDialog;
import com.hwangjr.rxbus.RxBus;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends FragmentActivity implements View.OnClickListener, HttpListener<BaseResultBean> {
    protected LoadingDialog loadingDialog;
    protected Dialog progressDialog;
    AlertDialog alertDialog;
    ChooseDialog msgDialog;
    UpdateManager updateManager;
    String access_token;
    String phone;
    BaseJsonRequest request;
    Locale locale;
    CompositeSubscription mSubscriptions;
    /**
     * Cold stream: each subscriber gets its own timer that emits 0 at once and then 1, 2, and so
     * on every 200 ms, delivered on the main thread, until that subscription is unsubscribed.
     */
    Observable<Long> intervalObservable = Observable.interval(0, 200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    /**
     * Sends the command on every call and, once along exceeds 15, unsubscribes the given
     * subscription after that send. Driven by intervalObservable, ticks 0 through 16 each send, so
     * the command goes out 17 times over about 3.2 seconds before the timer stops.
     */
    public void sendIntervalUdp(Long along,String command, Subscription subscription) {
        DroneUdpClient.getInstance().sendCommand(command);
        if (along > 15) {
            unsubscribeSubscription(subscription);
        }
        LogUtils.logErrorMessage("along = " + along);
    }

    /**
     * Skips null and already-unsubscribed subscriptions, so calling it again for the same
     * subscription does nothing.
     */
    public void unsubscribeSubscription(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Default negative-button listener for showAlertDialog when the caller passes null; it only
     * dismisses the dialog.
     */
    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * No-op default for the View.OnClickListener this class implements; AboutActivity overrides it
     * for its buttons.
     */
    @Override
    public void onClick(View v) {

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Token and phone are read once here and reused by checkUpdate, so later changes in
        // AppSettings reach a request only from an activity created after them.
        access_token = AppSettings.getInstance().getAppToken();
        phone = AppSettings.getInstance().getAppPhone();
        // Each registration here is undone in onDestroy: RxBus unregister, App.popOneActivity and
        // mSubscriptions.clear. mSubscriptions exists only after this method runs, so subclasses
        // add subscriptions after calling super.onCreate.
        RxBus.get().register(this);
        App.pushOneActivity(this);
        mSubscriptions = new CompositeSubscription();
    }

    protected void showToastInThread(final String text) {
        // runOnUiThread posts the toast to the main thread, or runs it at once when already there,
        // so these overloads work from network or worker threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showMessage(text);
            }
        });
    }

    protected void showToastInThread(final int textId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showResource(textId);
            }
        });
    }

    public void sendCameraCommand(String command) {
        UdpCommandEvent udpCommandEvent = new UdpCommandEvent();
        udpCommandEvent.setCommand(command);
        // Same UdpCommandEvent type as sendUdpCommand; only the tag differs, so commands sent here
        // reach TCP_COMMAND subscribers and not UDP_COMMAND ones.
        RxBus.get().post(EventTag.TCP_COMMAND, udpCommandEvent);
    }

    public void sendUdpCommand(String command) {
        UdpCommandEvent udpCommandEvent = new UdpCommandEvent();
        udpCommandEvent.setCommand(command);
        RxBus.get().post(EventTag.UDP_COMMAND, udpCommandEvent);
    }

    void showDialog(Context context) {
        showDialog(context, R.string.loading);
    }

    /**
     * The loading dialog is built once with the first context passed and reused afterwards; later
     * calls only replace its message and show it again.
     */
    void showDialog(Context context, int resId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setMessage(context.getResources().getString(resId));
        loadingDialog.show();
    }

    void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    void dissmissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();

        }
    }

    public void showAlertDialog(int titleResId, int messageId,
                                DialogInterface.OnClickListener cancelListener,
                                DialogInterface.OnClickListener okListener, boolean isDissmiss) {
        showAlertDialog(getResources().getString(titleResId),
                getResources().getString(messageId), cancelListener,
                okListener, isDissmiss);
    }

    public void showAlertDialog(int messageId,
                                DialogInterface.OnClickListener cancelListener,
                                DialogInterface.OnClickListener okListener) {
        showAlertDialog(messageId, cancelListener, okListener, false);
    }

    public void showAlertDialog(int messageId,
                                DialogInterface.OnClickListener cancelListener,
                                DialogInterface.OnClickListener okListener, boolean isDissmiss) {
        showAlertDialog(getResources().getString(messageId), cancelListener,
                okListener, isDissmiss);
    }

    public void showAlertDialog(String message,
                                DialogInterface.OnClickListener cancelListener,
                                DialogInterface.OnClickListener okListener) {
        showAlertDialog(message, cancelListener, okListener, false);
    }

    public void showAlertDialog(String message,
                                DialogInterface.OnClickListener cancelListener,
                                DialogInterface.OnClickListener okListener, boolean idDissmiss) {
        showAlertDialog("", message, cancelListener, okListener, idDissmiss);
    }

    /**
     * With an existing dialog, isDissmiss true dismisses it first so the new content replaces it;
     * otherwise a request made while it is still showing is dropped and the old dialog stays up.
     */
    public void showAlertDialog(String title, String message,
                                DialogInterface.OnClickListener cancelListener,
                                DialogInterface.OnClickListener okListener, boolean idDissmiss) {
        if (alertDialog != null) {
            if (idDissmiss) {
                alertDialog.dismiss();
            }
            if (alertDialog.isShowing()) {
                return;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setNegativeButton(R.string.string_of_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        alertDialog = builder.create();
        // An empty or null title clears the title rather than showing a blank one; the
        // message-only overloads pass an empty title.
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title);
        } else {
            alertDialog.setTitle(null);
        }
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage(message);
        if (cancelListener == null) {
            cancelListener = this.cancelListener;
        }
        // This setButton replaces the negative button set on the builder; a null cancelListener
        // falls back to the field above, which only dismisses.
        alertDialog.setButton(Dialog.BUTTON_NEGATIVE, getResources()
                .getString(R.string.string_of_cancel), cancelListener);
        alertDialog.setButton(Dialog.BUTTON_POSITIVE, getResources()
                .getString(R.string.string_of_ok), okListener);
        alertDialog.show();
    }

    public void showMsgDialog(int msgResId, int titleId, int type,
                              Callback callback) {
        showMsgDialog(msgResId, titleId, type, callback, false);
    }

    /**
     * An id of 0 or less becomes an empty string, which the next overload turns into no title or
     * an empty message.
     */
    public void showMsgDialog(int msgResId, int titleId, int type,
                              Callback callback, boolean isDissmiss) {
        showMsgDialog(
                msgResId > 0 ? getResources().getString(msgResId) : "",
                titleId > 0 ? getResources().getString(titleId) : "", type,
                callback, isDissmiss);
    }

    public void showMsgDialog(String msg, String title, int type,
                              Callback callback, boolean isDissmiss) {
        // ChooseDialog is built on the first call only, so the type and callback from later calls
        // are ignored while the same dialog is reused.
        if (msgDialog == null) {
            msgDialog = new ChooseDialog(this, type, callback);
        }
        if (isDissmiss) {
            msgDialog.dismiss();
        }
        if (msgDialog.isShowing()) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            msgDialog.setTitle(null);
        } else {
            msgDialog.setTitle(title);
        }
        msgDialog.setMsg(msg);
        msgDialog.show();
    }

    public void checkUpdate() {
        // The request is stored so onDestroy can cancel it; this activity is passed as the
        // HttpListener, whose onSucceed and onFailed below handle the result.
        request = new BaseJsonRequest(ApiUrls.versionUrl);
        // When App.login is false, a fixed phone value is sent in place of the stored one; the
        // token is sent either way.
        if (App.login) {
            request.add("phone", phone);
        } else {
            request.add("phone", "13900000000");
        }
        request.add("access_token",access_token);
        CallServer.getRequestInstance().add(this, 1111, request, this, true, false);
    }

    /**
     * True for any existing path, file or directory, since File.exists does not tell them apart.
     */
    public boolean isFileExit(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    public void logout() {
        startActivity(new Intent(this, LoginActivity.class));
        App.getInstance().logout();
        finish();
    }

    @Override
    public void onSucceed(int what, Response<BaseResultBean> response) {
        // Code 0 shows nothing. With App.login true, code 3 shows the server info and logs out,
        // and other nonzero codes only show it; with App.login false, code 3 is treated like any
        // other nonzero code. Example: code 3 in a non-Chinese locale only shows a toast.
        if (App.login) {
            if (3 == response.get().getCode()) {
                ToastUtils.showMessage(response.get().getInfo());
                logout();
            } else if (response.get().getCode() != 0) {
                ToastUtils.showMessage(response.get().getInfo());
            }
        } else {
            if (response.get().getCode() != 0) {
                ToastUtils.showMessage(response.get().getInfo());
            }
        }
    }


    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        // Shown through showToastInThread so the toast reaches the main thread whichever thread
        // delivers this callback.
        showToastInThread(exception.getMessage());
        Logger.e(exception.getMessage());
    }

    /**
     * Strips every v from a v-prefixed name, otherwise every d, then splits on dots: v1.2.3 gives
     * [1, 2, 3] and d2.0.10 gives [2, 0, 10].
     */
    private String[] getVersionNumber(String versionName) {
        String[] versionNumber;
        if (versionName.startsWith("v")) {
            versionName = versionName.replace("v", "");
            versionNumber = versionName.split("\\.");
        } else {
            versionName = versionName.replace("d", "");
            versionNumber = versionName.split("\\.");
        }
        return versionNumber;
    }

    // 前者版本号大于后者时返回 true；以 v 开头的版本大于不以 v 开头的版本
    boolean compare(String version1, String version2) {
        boolean result = false;
        // Both versions must be non-empty, since substring(0, 1) reads the first character, and
        // only that character decides the v rule.
        String prefix1 = version1.substring(0, 1);
        String prefix2 = version2.substring(0, 1);
        if (!prefix1.equals("v") && prefix2.equals("v")) {
            result = false;
        } else if (prefix1.equals("v") && !prefix2.equals("v")) {
            result = true;
        } else {
            // Parts compare as ints, major first, and later parts are parsed only when all earlier
            // ones tie. Example: v1.2.3 against v1.2.10 ties on 1 and 2, then 3 < 10 gives false;
            // v1.2.10 against v1.2.9 gives true, and equal versions give false.
            String[] versionNumber1 = getVersionNumber(version1);
            String[] versionNumber2 = getVersionNumber(version2);
            if (Integer.parseInt(versionNumber1[0]) > Integer
                    .parseInt(versionNumber2[0])) {
                result = true;
            } else if (Integer.parseInt(versionNumber1[0]) == Integer
                    .parseInt(versionNumber2[0])
                    && Integer.parseInt(versionNumber1[1]) > Integer
                    .parseInt(versionNumber2[1])) {
                result = true;
            } else if (Integer.parseInt(versionNumber1[0]) == Integer
                    .parseInt(versionNumber2[0])
                    && Integer.parseInt(versionNumber1[1]) == Integer
                    .parseInt(versionNumber2[1])
                    && Integer.parseInt(versionNumber1[2]) > Integer
                    .parseInt(versionNumber2[2])) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.logErrorMessage("newConfig = " + newConfig.locale.getLanguage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (request != null) {
            request.cancel();
        }
        App.popOneActivity(this);
        mSubscriptions.clear();
        // Every dialog this activity may hold is dismissed so none outlives its window.
        dismissDialog();
        dissmissProgressDialog();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (msgDialog != null) {
            msgDialog.dismiss();
        }
    }

    void showProgressDialog(Context context) {
        showProgressDialog(context, null);
    }

    void showProgressDialog(Context context, String msg) {
        // Built once: a Dialog with the defaultDialog style, sized to its content and centred,
        // holding the progress layout; later calls reuse it.
        if (progressDialog == null) {
            progressDialog = new Dialog(context, R.style.defaultDialog);
            WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            Window dialogWindow = progressDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(params);
            progressDialog.setContentView(R.layout.layout_of_progress_dialog);
        }
        // The dialog is shown before the text is set; an empty or null msg hides the message view,
        // so showProgressDialog(context) shows the layout with no text.
        TextView tvOfMsg = (TextView) progressDialog.findViewById(R.id.tv_of_msg);
        progressDialog.show();
        if (tvOfMsg != null) {
            if (TextUtils.isEmpty(msg)) {
                tvOfMsg.setVisibility(View.GONE);
            } else {
                tvOfMsg.setVisibility(View.VISIBLE);
                tvOfMsg.setText(msg);
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        locale = Locale.getDefault();
        // Runs on every resume, so App.login follows the current device language and is true only
        // when it is Chinese; checkUpdate and onSucceed read this flag.
        if (locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            App.login = true;
        } else {
            App.login = false;
        }
        // Landscape is requested only when it differs from the current request, which keeps every
        // screen based on this class in landscape.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
