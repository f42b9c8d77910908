/*
 * Screen for entering a new Wi-Fi name and password. onCreate binds the views and pre-fills the
 * name, the back button closes the screen, and the save button opens a confirmation dialog.
 * updateWifi checks both fields and, when they pass, posts a WifiUpdateEvent on the RxBus tag
 * "wifi_update" and finishes the activity.
 */
package com.gartavio.www.uav.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.rx.event.WifiUpdateEvent;
import com.gartavio.www.uav.support.ToastUtils;
import com.hwangjr.rxbus.RxBus;

/**
 * 修改wifi界面.
 *
 */

public class UpdateWifiActivity extends BaseActivity {
    @BindView(R.id.iBtn_of_back)//返回按钮
            Button iBtnOfBack;
    @BindView(R.id.iv_of_wifi_update_content_bg)//wifi修改背景
            ImageView ivOfWifiUpdateContentBg;
    @BindView(R.id.et_of_wifiName)//wifi名称
            EditText etOfWifiName;
    @BindView(R.id.et_of_wifi_pwd)//密码
            EditText etOfWifiPwd;
    @BindView(R.id.iBtn_of_save)//保存按钮
            Button iBtnOfSave;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_wifi);
        ButterKnife.bind(this);
        // App.WIFI_NAME is written by WifiStatusPoller with quotes stripped, so the field starts
        // with the most recently polled SSID.
        etOfWifiName.setText(App.WIFI_NAME);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Bound to both buttons; any other id falls through to default and does nothing.
     */
    @OnClick({R.id.iBtn_of_back, R.id.iBtn_of_save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn_of_back://返回按钮
                finish();
                break;
            case R.id.iBtn_of_save://保存按钮
                showAlertDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 显示警告对话框
     */
    private void showAlertDialog() {
        // Saving always goes through this dialog; both button listeners receive this activity.
        new AlertDialog.Builder(this)
                .setMessage(R.string.string_wifi_update_notice)
                .setNegativeButton(R.string.string_of_cancel, new UpdateWifiCancelListener(this))
                .setPositiveButton(R.string.string_of_ok,new UpdateWifiConfirmListener(this))
                .create()
                .show();
    }

    /**
     * Package-private and final so other classes in this package can call it. Checks run in order:
     * empty name, empty password, then password length; the first failure shows its toast and
     * returns without posting.
     */
    final void updateWifi() {
        WifiUpdateEvent event = new WifiUpdateEvent();
        // Both values are trimmed, so a name made only of spaces counts as empty and spaces around
        // the password do not count toward its length.
        String ssid = etOfWifiName.getText().toString().trim();
        String password = etOfWifiPwd.getText().toString().trim();
        //判断是否为空
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.showResource(R.string.wifi_name_is_null);
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showResource(R.string.wifi_pwd_is_null);
            return;
        } else if (password.length() < 8) {
            // The minimum is 8 characters after trimming: "abc1234" (7) is rejected, "abcd1234"
            // (8) passes.
            ToastUtils.showResource(R.string.wifi_pwd_is_short);
            //告诉用户密码太短了，无法修改
            return;
        }
        // Reached only with a non-empty name and a password of at least 8 characters.
        event.setName(ssid);
        event.setPassword(password);
        //通过RxBus发布wifi名称和密码
        RxBus.get().post("wifi_update", event);
        // The screen closes only after a successful post; every failed check returns early and
        // leaves it open for correction.
        finish();
    }

}
