/*
 * Second ButterKnife click forwarder for ControlActivity2: DebouncingOnClickListener calls
 * doClick, which passes the clicked view to ControlActivity2.onClick unchanged, so onClick must
 * handle it.
 */
package com.gartavio.www.uav.ui.activity;

class ControlActivity2ButtonClickListener extends butterknife.internal.DebouncingOnClickListener {
	final ControlActivity2$$ViewBinder binder;
	final com.gartavio.www.uav.ui.activity.ControlActivity2 activity;
	ControlActivity2ButtonClickListener(ControlActivity2$$ViewBinder binder, com.gartavio.www.uav.ui.activity.ControlActivity2 activity) {
		this.binder = binder;
		this.activity = activity;
	}
	public void doClick( android.view.View view ) {
		activity.onClick(view);
	}
}
