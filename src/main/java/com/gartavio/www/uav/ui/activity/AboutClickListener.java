/*
 * Forwards each click that the ButterKnife debouncing base lets through to AboutActivity.onClick,
 * passing along the clicked view unchanged.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 关于界面点击事件
 */
class AboutClickListener extends DebouncingOnClickListener {
  final AboutActivity$$ViewBinder binder;
  final AboutActivity activity;

  AboutClickListener(AboutActivity$$ViewBinder binder, AboutActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
