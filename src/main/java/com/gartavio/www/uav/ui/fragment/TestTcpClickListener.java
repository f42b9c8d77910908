/*
 * Debounced click handler that the TestTcpFragment view binder attaches to the send button; each
 * accepted click is forwarded to fragment.onClick with the clicked view.
 */
package com.gartavio.www.uav.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TestTcpClickListener extends DebouncingOnClickListener {
  final TestTcpFragment$$ViewBinder binder;
  final TestTcpFragment fragment;

  TestTcpClickListener(TestTcpFragment$$ViewBinder binder, TestTcpFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
