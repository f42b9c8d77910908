/*
 * Runs on the UI thread to act on one SMS SDK result: on success it logs in after code
 * verification or logs country data, and on failure it resets the countdown or closes the dialog
 * before toasting an error.
 */
package com.gartavio.www.uav.ui.activity;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.ToastUtils;
import com.yolanda.nohttp.Logger;

import java.net.UnknownHostException;

class LoginSmsResultRunnable implements Runnable {
  private final LoginSmsCallback owner;
  private final int result;
  private final int event;
  private final Object payload;

  LoginSmsResultRunnable(LoginSmsCallback owner, int result, int event, Object payload) {
    this.owner = owner;
    this.result = result;
    this.event = event;
    this.payload = payload;
  }

  @Override
  public void run() {
    // Only result -1 takes the success path; every other result falls through to the error
    // handling below.
    if (result == -1) {
      if (event == 3) {//验证成功
        Logger.e("提交验证码成功");
        owner.activity.dismissDialog();
        owner.activity.login(owner.activity.phone);
      } else if (event == 2) {//获取验证码成功
      } else if (event == 1) {//返回支持发送验证码的国家列表
          Logger.e(payload.toString());
      }

    } else {
      if (event == 2) {
        owner.activity.recoverCount();

      } else if (event == 3) {
        owner.activity.dismissDialog();
      }

      // An UnknownHostException payload gets the generic network error; any other payload is cast
      // to Throwable and its message parsed as JSON.
      if (payload instanceof UnknownHostException) {
        ToastUtils.showMessage(owner.activity.getResources().getString(R.string.net_error));


      } else {
          // Throws if the payload is not a Throwable, its message is not JSON, or the detail field
          // is absent.
          ToastUtils.showMessage(JSON.parseObject(((Throwable) payload).getMessage()).get("detail").toString());
      }

    }
  }
}
