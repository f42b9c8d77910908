/*
 * Forwards a click on a bound view to ControlActivity2.onClick; ButterKnife's
 * DebouncingOnClickListener calls doClick and drops clicks that arrive while an earlier one is
 * still being debounced.
 */
package com.gartavio.www.uav.ui.activity;

class ControlActivity2BinderClickListener extends butterknife.internal.DebouncingOnClickListener {
	final ControlActivity2$$ViewBinder binder;
	final com.gartavio.www.uav.ui.activity.ControlActivity2 activity;
	ControlActivity2BinderClickListener(ControlActivity2$$ViewBinder binder, com.gartavio.www.uav.ui.activity.ControlActivity2 activity) {
		this.binder = binder;
		this.activity = activity;
	}
	public void doClick( android.view.View view ) {
		activity.onClick(view);
	}
}
