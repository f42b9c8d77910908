/*
 * Profile screen for nickname and signature. onCreate binds the views, reads the optional
 * firstLogin flag and queries the server for the current profile, which fills both fields when it
 * returns. Ensure checks the nickname and sends an update, while skip leaves at once. Both server
 * calls go through CallServer tagged with QUERY_WHAT or UPDATE_WHAT, and onSucceed uses that tag
 * to pick its handling. When firstLogin is true, leaving by skip or by a successful update first
 * opens ControlActivity.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.ApiUrls;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.BaseResultBean;
import com.gartavio.www.uav.bean.UserInfo;
import com.gartavio.www.uav.net.nohttp.BaseJsonRequest;
import com.gartavio.www.uav.net.nohttp.CallServer;
import com.gartavio.www.uav.support.ToastUtils;
import com.yolanda.nohttp.rest.Response;

/**
 *1.修改用户信息界面.
 */

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_of_portrait)//头像icon
            ImageView ivOfPortrait;
    @BindView(R.id.iBtn_of_ensure)//确定按钮
            ImageButton iBtnOfEnsure;
    @BindView(R.id.et_of_userName)//用户名
            EditText etOfUserName;
    @BindView(R.id.et_of_sign)//签名
            EditText etOfSign;
    @BindView(R.id.iBtn_of_skip)//跳过按钮
            ImageButton iBtnOfSkip;
    @BindView(R.id.iv_of_info_bg)//背景图
            ImageView ivOfInfoBg;
    /**
     * Stays false unless the launching intent carries the extra; it decides whether leaving the
     * screen opens ControlActivity.
     */
    private boolean firstLogin;
    /**
     * Request tags that onSucceed switches on to tell query results from update results, so the
     * two values must differ.
     */
    private static final int QUERY_WHAT = 3;
    private static final int UPDATE_WHAT = 2;
    /**
     * Kept so onDestroy can cancel them; each ensure click that passes the check replaces
     * updateRequest with a new request.
     */
    private BaseJsonRequest updateRequest;
    private BaseJsonRequest queryRequest;
    /**
     * Last values sent in an update, taken from the trimmed text fields.
     */
    private String nickname;
    private String signature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("firstLogin")) {//是否首次登录
            firstLogin = getIntent().getBooleanExtra("firstLogin", false);
        }
        //请求用户信息
        queryUserInfo(phone,access_token);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request is cancelled only if it was created; updateRequest exists only after ensure
        // passed the nickname check.
        if (queryRequest != null) queryRequest.cancel();
        if (updateRequest != null) updateRequest.cancel();
    }

    @OnClick({R.id.iBtn_of_ensure, R.id.iBtn_of_skip})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn_of_ensure://确定按钮
                // Trimmed, so a nickname made only of spaces counts as empty and blocks the
                // update; the signature may be empty.
                nickname = etOfUserName.getText().toString().trim();
                //用户名不能为空
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showMessage(getResources().getString(R.string.username_is_null));
                    return;
                }else {
                    signature = etOfSign.getText().toString().trim();
                    updateUserInfo(phone, access_token, nickname, signature);
                }
                break;
            case R.id.iBtn_of_skip://跳过按钮
                // On a first login, skipping still opens ControlActivity; otherwise it only closes
                // this screen.
                if (firstLogin) {//如果是首次登录，进入控制界面
                    startActivity(new Intent(this, ControlActivity.class));
                }
                finish();//跳过
                break;
            default:
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseResultBean> response) {
        // The base handler runs first for every response, before the tag-specific handling below.
        super.onSucceed(what, response);
        switch (what) {
            case QUERY_WHAT://查询数据
                BaseResultBean result = response.get();
                // Only code 0 counts as success; with any other code the fields keep their current
                // text.
                if (result.getCode() == 0) {
                    // The data string is parsed as UserInfo JSON, and its values overwrite
                    // whatever is in both fields.
                    UserInfo userInfo = JSON.parseObject(response.get().getData(), UserInfo.class);
                    etOfSign.setText(userInfo.getSignature());
                    etOfUserName.setText(userInfo.getNickname());
                }
                break;
            case UPDATE_WHAT://更新数据
                BaseResultBean updateResult = response.get();
                // With a non-zero code this method leaves the screen open, so the user can edit
                // and press ensure again.
                if (updateResult.getCode() == 0) {//如果成功更新数据
                    if(firstLogin) {//如果是首次登录,进入控制界面
                        startActivity(new Intent(this, ControlActivity.class));
                    }
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户信息
     * @param phone 手机号
     * @param access_token token
     */
    private void queryUserInfo(String phone,String access_token) {
        // The reply arrives in onSucceed under QUERY_WHAT.
        queryRequest = new BaseJsonRequest(ApiUrls.getUserInfoUrl);
        queryRequest.add("phone", phone);
        queryRequest.add("access_token", access_token);
        CallServer.getRequestInstance().add(this, QUERY_WHAT, queryRequest, this, false, true);
    }

    /**
     * 更新用户信息
     * @param phone 手机号
     * @param access_token token
     * @param nickname 用户名
     * @param signature 签名
     */
    private void updateUserInfo(String phone,String access_token,String nickname,String signature) {
        // The reply arrives in onSucceed under UPDATE_WHAT, where code 0 closes the screen.
        updateRequest = new BaseJsonRequest(ApiUrls.updateUserInfoUrl);
        updateRequest.add("phone", phone);
        updateRequest.add("access_token", access_token);
        updateRequest.add("nickname", nickname);
        updateRequest.add("signature", signature);
        CallServer.getRequestInstance().add(this, UPDATE_WHAT, updateRequest, this, false, true);
    }
}
