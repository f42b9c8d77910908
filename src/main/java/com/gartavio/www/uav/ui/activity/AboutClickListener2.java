/*
 * Forwards a click on a bound view to AboutActivity.onClick; ButterKnife's
 * DebouncingOnClickListener calls doClick and drops clicks that arrive while an earlier one is
 * still being debounced.
 */
package com.gartavio.www.uav.ui.activity;

class AboutClickListener2 extends butterknife.internal.DebouncingOnClickListener {
	final AboutActivity$$ViewBinder binder;
	final com.gartavio.www.uav.ui.activity.AboutActivity activity;
	AboutClickListener2(AboutActivity$$ViewBinder binder, com.gartavio.www.uav.ui.activity.AboutActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	public void doClick( android.view.View view ) {
		activity.onClick(view);
	}
}
