/*
 * Binds the four buttons of an UpdateActivity layout into the activity's fields with ButterKnife,
 * and gives each button its own click listener. Each view is also stored in the unbinder, so that
 * unbind can detach the listeners and null the fields. unbind clears its target reference, so
 * calling it a second time throws IllegalStateException.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class UpdateActivity$$ViewBinder<T extends UpdateActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each button view can be recorded in it as soon as it
    // is found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    unbinder.view2131624039 = view;
    // Each of the four buttons gets a separate listener instance built from this binder and the
    // target.
    view.setOnClickListener(new UpdateViewClickListener1(this,target));
    view = finder.findRequiredView(source, R.id.btn_of_app_update, "field 'btnOfAppUpdate' and method 'onClick'");
    target.btnOfAppUpdate = finder.castView(view, R.id.btn_of_app_update, "field 'btnOfAppUpdate'");
    unbinder.view2131624171 = view;
    view.setOnClickListener(new UpdateViewClickListener2(this,target));
    view = finder.findRequiredView(source, R.id.btn_of_plane_update, "field 'btnOfPlaneUpdate' and method 'onClick'");
    target.btnOfPlaneUpdate = finder.castView(view, R.id.btn_of_plane_update, "field 'btnOfPlaneUpdate'");
    unbinder.view2131624172 = view;
    view.setOnClickListener(new UpdateViewClickListener3(this,target));
    view = finder.findRequiredView(source, R.id.btn_of_drone_update, "field 'btnOfDroneUpdate' and method 'onClick'");
    target.btnOfDroneUpdate = finder.castView(view, R.id.btn_of_drone_update, "field 'btnOfDroneUpdate'");
    unbinder.view2131624173 = view;
    view.setOnClickListener(new UpdateViewClickListener4(this,target));
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends UpdateActivity> implements Unbinder {
    private T target;

    View view2131624039;

    View view2131624171;

    View view2131624172;

    View view2131624173;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Listeners are cleared through the stored views, because the target fields that also
     * reference them are nulled here.
     */
    protected void releaseViews(T target) {
      view2131624039.setOnClickListener(null);
      target.iBtnOfBack = null;
      view2131624171.setOnClickListener(null);
      target.btnOfAppUpdate = null;
      view2131624172.setOnClickListener(null);
      target.btnOfPlaneUpdate = null;
      view2131624173.setOnClickListener(null);
      target.btnOfDroneUpdate = null;
    }
  }
}
