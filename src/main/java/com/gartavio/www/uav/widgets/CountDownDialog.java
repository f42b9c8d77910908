/*
 * Shows a full-screen image dialog that ticks once per second while visible. show starts an RxJava
 * interval whose values reach CountDownTickHandler on the main thread, and dismiss stops it. end
 * delivers a single value to CountDownEndHandler on the main thread, whichever thread calls it.
 * Views come from the layout that the constructor inflates and binds.
 */
package com.gartavio.www.uav.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.Callback;
import com.gartavio.www.uav.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 倒计时显示的Dialog
 */

public class CountDownDialog extends Dialog implements View.OnClickListener {
    int count;
    public static final int COUNT_DOWN_OK = -1;
    public static final int COUNT_DOWN_CANCEL = 0;

    @BindView(R.id.iv_of_img)
    ImageView ivOfImg;

    Subscription countdownSubscription;
    int requestCode;
    Callback callback;
    private Context context;

    //倒计时数字对应的图片，下标 0 为 GO
    int[] countDownArray = {R.mipmap.d_go, R.mipmap.d_yi, R.mipmap.d_er, R.mipmap.d_san, R.mipmap.d_si,
            R.mipmap.d_wu, R.mipmap.d_liu, R.mipmap.d_qi, R.mipmap.d_ba, R.mipmap.d_jiu, R.mipmap.d_shi};

    /**
     * Gives requestCode 0 and no callback.
     */
    public CountDownDialog(Context context) {
        this(context, 0, null);
    }

    public CountDownDialog(Context context, int requestCode, Callback callback) {
        super(context, R.style.imgDialog);
        this.context = context;
        this.requestCode = requestCode;
        this.callback = callback;
        // The content view must be set before ButterKnife.bind, which looks up iv_of_img inside
        // it.
        setContentView(getView());
        ButterKnife.bind(this);
    }

    /**
     * 定制创建自己的Dialog
     *
     * @return 返回定制的视图
     */
    private View getView() {
        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_of_count_down, null);

        //设置可以点击外边消失
        setCanceledOnTouchOutside(true);
        // The window can be sized here, before the content view is set, so size and gravity are
        // fixed ahead of the content.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        return dialog;
    }

    private void updateImg() {
        // Emits 0, 1, 2, ... with the first value at once and then one each second. The handle is
        // kept so dismiss can stop it.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountDownTickHandler(this));
    }

    @Override
    @OnClick({R.id.iv_of_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_of_img:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Touching outside cancels the dialog, and Dialog.cancel also ends up here, so the ticks
        // stop however the dialog closes.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed())
            countdownSubscription.unsubscribe();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Started only after super.show, so each display begins its own sequence at 0.
        updateImg();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void end() {
        Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountDownEndHandler(this));

    }
}
