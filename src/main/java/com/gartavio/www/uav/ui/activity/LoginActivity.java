/*
 * Phone-based login screen. The user requests an SMS verification code through SMSSDK, then logs
 * in by posting the phone number to the login API. onCreate registers the SMS callback, and
 * onDestroy cancels the login request, stops the countdown and unregisters all SMS handlers. A
 * response with code 0 stores the token, login flag and phone in AppSettings, then opens
 * UserInfoActivity on first login or ControlActivity otherwise.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.ApiUrls;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.BaseResultBean;
import com.gartavio.www.uav.bean.LoginBean;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.PhoneNumberValidator;
import com.gartavio.www.uav.support.ToastUtils;
import com.gartavio.www.uav.net.nohttp.BaseJsonRequest;
import com.gartavio.www.uav.net.nohttp.CallServer;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.RestRequest;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_of_portrait)
    ImageView ivOfPortrait;
    @BindView(R.id.iBtn_of_login)
    ImageButton iBtnOfLogin;
    @BindView(R.id.iv_of_get_verifyCode)
    Button ivOfGetVerifyCode;
    @BindView(R.id.et_of_phone)
    EditText etOfPhone;
    @BindView(R.id.et_of_verifyCode)
    EditText etOfVerifyCode;
    @BindView(R.id.iv_of_login_bg)
    ImageView ivOfLoginBg;
    /**
     * Passed as the country argument when requesting a verification code.
     */
    private String country = "86";
    private static final int LOGIN_WHAT=1;
    private RestRequest<BaseResultBean> loginRequest;
    int time=60;
    Subscription countdownSubscription;
    /**
     * Time of the last accepted login press, in milliseconds. It starts at zero, so the first
     * press always passes the two-second check.
     */
    long lastLoginClick;
    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty text, then
     * fewer than 11 characters, then PhoneNumberValidator. For example, 12345 fails the length
     * check and never reaches the validator.
     */
    private boolean isPhoneNumber(String number){
        boolean valid=false;
        if (TextUtils.isEmpty(number)) {
            showToastInThread(getResources().getString(R.string.phoneNumber_is_null));
            return valid;
        } else {
            if (number.length() < 11) {
                showToastInThread(getResources().getString(R.string.phoneNumber_is_short));
                return valid;
            } else {
                if (!PhoneNumberValidator.isValid(number)){
                    showToastInThread(getResources().getString(R.string.phoneNumber_is_wrong));
                }else{
                    valid=true;
                }
            }
        }
        return valid;
    }

    final void login(String phone){
        loginRequest=new BaseJsonRequest(ApiUrls.loginUrl);
        loginRequest.add("phone",phone);
        // The request is kept in loginRequest so that onDestroy can cancel it.
        CallServer.getRequestInstance().add(this, LOGIN_WHAT, loginRequest, this, false, true);
    }

    private void registerSmsHandler(){
        // 注册一个事件回调，用于处理发送验证码操作的结果
        SMSSDK.registerEventHandler(new LoginSmsCallback(this));
    }

    @Override
    @OnClick({R.id.iBtn_of_login,R.id.iv_of_get_verifyCode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn_of_login:
                // A press within 2000 ms of the last accepted one gets a toast and does not move
                // lastLoginClick. If a press was accepted at 10000 ms, one at 11500 is refused and
                // one at 12100 goes through.
                if ((System.currentTimeMillis() - lastLoginClick) < 2000) {
                    ToastUtils.showResource(R.string.click_frequent);
                } else {
                    lastLoginClick = System.currentTimeMillis();
                    phone=etOfPhone.getText().toString().trim();
                    login(phone);
                }
                break;
            case R.id.iv_of_get_verifyCode:
                phone=etOfPhone.getText().toString().trim();
                SMSSDK.getVerificationCode(country, phone);
                // The button is disabled before the countdown starts; recoverCount later
                // re-enables it and restores its text.
                ivOfGetVerifyCode.setFocusable(false);
                ivOfGetVerifyCode.setClickable(false);
                // interval emits at once and then every second. The last observeOn decides
                // delivery, so the subscriber runs on the main thread.
                countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                            .observeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new LoginCountdownSubscriber(this));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        registerSmsHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loginRequest!=null) {
            loginRequest.cancel(true);
        }
        if(countdownSubscription!=null &&!countdownSubscription.isUnsubscribed()){
            countdownSubscription.unsubscribe();
        }
        // 销毁回调监听接口
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSucceed(int what, Response<BaseResultBean> response) {
        super.onSucceed(what,response);
        // Any other code leaves the user on this screen, with nothing done beyond the base class
        // call.
        if(response.get().getCode()==0){
            LoginBean loginBean= JSON.parseObject(response.get().getData(),LoginBean.class);
            AppSettings.getInstance().setAppToken(loginBean.getAccess_token());
            AppSettings.getInstance().setAppLogin(true);
            AppSettings.getInstance().setAppPhone(phone);
            Intent intent=new Intent();
            // The first-login flag is cleared before navigating, so only the first successful
            // login opens UserInfoActivity with firstLogin set to true.
            if(AppSettings.getInstance().isFirstLogin()){
                AppSettings.getInstance().setFirstLogin(false);
                intent.setClass(this, UserInfoActivity.class);
                intent.putExtra("firstLogin",true);
            }else{
                intent.setClass(this, ControlActivity.class);
            }
            startActivity(intent);
            finish();
        }
    }
    /**
     * Re-enables the code button and restores its text whether or not a countdown is active. time
     * goes back to 60 only when a live subscription is stopped.
     */
    public void recoverCount(){
        if(countdownSubscription!=null &&!countdownSubscription.isUnsubscribed()){
            countdownSubscription.unsubscribe();
            time=60;
        }
        ivOfGetVerifyCode.setFocusable(true);
        ivOfGetVerifyCode.setClickable(true);
        ivOfGetVerifyCode.setText(getResources().getString(R.string.get_verify_code));
    }
}
