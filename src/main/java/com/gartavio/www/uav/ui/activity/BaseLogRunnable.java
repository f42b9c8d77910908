/*
 * Holds a message and shows it through ToastUtils.showMessage when run, so a caller can post the
 * toast as a Runnable.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.ToastUtils;

class BaseLogRunnable implements Runnable {
	final BaseActivity activity;
	final String message;
	BaseLogRunnable(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}
	public void run() {
		ToastUtils.showMessage(message);
	}
}
