/*
 * On click, launches ControlActivity through an explicit Intent built from the loading activity;
 * the loading activity is not finished here.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Intent;
import android.view.View;

class LoadingNavigateClickListener implements View.OnClickListener {
  private final LoadingActivity activity;

  LoadingNavigateClickListener(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.startActivity(new Intent(activity, ControlActivity.class));
  }
}
