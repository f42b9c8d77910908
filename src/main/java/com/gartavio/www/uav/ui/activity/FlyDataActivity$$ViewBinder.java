/*
 * Binds the five FlyDataActivity views found in a source through the Finder, attaches click
 * listeners to the back and title buttons, and returns an unbinder that later undoes all of it.
 * bind() stores both clickable views on the unbinder so that unbind() can detach their listeners.
 * unbind() may be called once only, because a second call throws.
 */
package com.gartavio.www.uav.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class FlyDataActivity$$ViewBinder<T extends FlyDataActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass binder can return its own unbinder
    // subclass, which bind() then fills in.
    FlyDataUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    // The listener is attached to the view, not to the target field, so the unbinder needs its own
    // reference to remove it. Nulling target.iBtnOfBack alone would leave the listener in place.
    unbinder.backView = view;
    // Each listener gets this binder and the target, so that a click can reach the activity's
    // onClick.
    view.setOnClickListener(new FlyDataClickListener1(this, target));
    target.flOfContent = finder.castView(finder.findRequiredView(source, R.id.fl_of_content, "field 'flOfContent'"), R.id.fl_of_content, "field 'flOfContent'");
    view = finder.findRequiredView(source, R.id.iBtn_of_fly_data_title, "field 'iBtnOfFlyDataTitle' and method 'onClick'");
    target.iBtnOfFlyDataTitle = finder.castView(view, R.id.iBtn_of_fly_data_title, "field 'iBtnOfFlyDataTitle'");
    unbinder.flyDataTitleView = view;
    view.setOnClickListener(new FlyDataClickListener2(this, target));
    target.vpOfTotalData = finder.castView(finder.findRequiredView(source, R.id.vp_of_total_data, "field 'vpOfTotalData'"), R.id.vp_of_total_data, "field 'vpOfTotalData'");
    target.ivOfIndicator = finder.castView(finder.findRequiredView(source, R.id.iv_of_indicator, "field 'ivOfIndicator'"), R.id.iv_of_indicator, "field 'ivOfIndicator'");
    return unbinder;
  }

  protected FlyDataUnbinder<T> createUnbinder(T target) {
    return new FlyDataUnbinder<T>(target);
  }

  protected static class FlyDataUnbinder<T extends FlyDataActivity> implements Unbinder {
    private T target;

    View backView;

    View flyDataTitleView;

    protected FlyDataUnbinder(T target) {
      this.target = target;
    }

    /**
     * Assumes bind() ran to the end: if bind() threw before backView or flyDataTitleView was set,
     * the setOnClickListener calls here hit a null view.
     */
    protected void unbindViews(T target) {
      backView.setOnClickListener(null);
      target.iBtnOfBack = null;
      target.flOfContent = null;
      flyDataTitleView.setOnClickListener(null);
      target.iBtnOfFlyDataTitle = null;
      target.vpOfTotalData = null;
      target.ivOfIndicator = null;
    }

    @Override public final void unbind() {
      // A null target means unbind() already ran, so the second call throws instead of silently
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Nulling target marks the unbinder as spent and drops its hold on the activity.
      target = null;
    }
  }
}
