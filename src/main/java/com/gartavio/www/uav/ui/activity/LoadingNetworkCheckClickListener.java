/*
 * Click handler that asks LoadingActivity whether a network is available, passing the application
 * instance as context, and reports the answer in a toast.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.support.ToastUtils;

class LoadingNetworkCheckClickListener implements View.OnClickListener {
  private final LoadingActivity activity;

  LoadingNetworkCheckClickListener(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    boolean isAvailable = activity.isNetworkAvailable(App.getInstance());
    // Each branch shows a fixed message saying whether a network is currently available or not.
    if(isAvailable){
      ToastUtils.showMessage("当前有可用网络！");
    }else{
      ToastUtils.showMessage("当前没有可用网络！");
    }
  }
}
