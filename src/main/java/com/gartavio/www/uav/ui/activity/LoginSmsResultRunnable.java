package com.gartavio.www.uav.ui.activity;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.ToastUtils;
import com.yolanda.nohttp.Logger;

import java.net.UnknownHostException;

class LoginSmsResultRunnable implements Runnable {
  private final LoginSmsCallback owner;
  private final int code;
  private final int status;
  private final Object payload;

  LoginSmsResultRunnable(LoginSmsCallback owner, int code, int status, Object payload) {
    this.owner = owner;
    this.code = code;
    this.status = status;
    this.payload = payload;
  }

  @Override
  public void run() {
    if (code == -1) {
      if (status == 3) {//验证成功
        Logger.e("提交验证码成功");
        owner.activity.dismissDialog();
        owner.activity.login(owner.activity.phone);
      } else if (status == 2) {//获取验证码成功
      } else if (status == 1) {//返回支持发送验证码的国家列表
          Logger.e(payload.toString());
      }

    } else {
      if (status == 2) {
        owner.activity.recoverCount();

      } else if (status == 3) {
        owner.activity.dismissDialog();
      }

      if (payload instanceof UnknownHostException) {
        ToastUtils.showMessage(owner.activity.getResources().getString(R.string.net_error));


      } else {
          ToastUtils.showMessage(JSON.parseObject(((Throwable) payload).getMessage()).get("detail").toString());
      }

    }
  }
}
