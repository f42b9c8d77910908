/*
 * Binds the five FlyTraceActivity views found in a source and attaches click listeners only to the
 * back and new-trace buttons. The title view is bound as a field but gets no listener. The
 * returned unbinder keeps the two clickable views so unbind() can remove their listeners and null
 * every bound field. A second unbind() call throws.
 */
package com.gartavio.www.uav.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class FlyTraceActivity$$ViewBinder<T extends FlyTraceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook that a subclass binder can override to return its own
    // unbinder.
    FlyTraceUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    // Kept because the listener belongs to the view. Without this reference, unbind() could not
    // clear it.
    unbinder.backView = view;
    view.setOnClickListener(new FlyTraceClickListener1(this, target));
    // No listener is set here, which matches onClick handling only the back and new-trace ids.
    target.iBtnOfFlyDataTitle = finder.castView(finder.findRequiredView(source, R.id.iBtn_of_fly_data_title, "field 'iBtnOfFlyDataTitle'"), R.id.iBtn_of_fly_data_title, "field 'iBtnOfFlyDataTitle'");
    view = finder.findRequiredView(source, R.id.iBtn_of_new_trace, "field 'iBtnOfNewTrace' and method 'onClick'");
    target.iBtnOfNewTrace = finder.castView(view, R.id.iBtn_of_new_trace, "field 'iBtnOfNewTrace'");
    unbinder.newTraceView = view;
    view.setOnClickListener(new FlyTraceClickListener2(this, target));
    target.llOfFlyTrackTitle = finder.castView(finder.findRequiredView(source, R.id.ll_of_fly_track_title, "field 'llOfFlyTrackTitle'"), R.id.ll_of_fly_track_title, "field 'llOfFlyTrackTitle'");
    target.rvOfFlyTrace = finder.castView(finder.findRequiredView(source, R.id.rv_of_fly_trace, "field 'rvOfFlyTrace'"), R.id.rv_of_fly_trace, "field 'rvOfFlyTrace'");
    return unbinder;
  }

  protected FlyTraceUnbinder<T> createUnbinder(T target) {
    return new FlyTraceUnbinder<T>(target);
  }

  protected static class FlyTraceUnbinder<T extends FlyTraceActivity> implements Unbinder {
    private T target;

    View backView;

    View newTraceView;

    protected FlyTraceUnbinder(T target) {
      this.target = target;
    }

    /**
     * Requires bind() to have finished: backView or newTraceView would be null if bind() threw
     * partway through.
     */
    protected void unbindViews(T target) {
      backView.setOnClickListener(null);
      target.iBtnOfBack = null;
      target.iBtnOfFlyDataTitle = null;
      newTraceView.setOnClickListener(null);
      target.iBtnOfNewTrace = null;
      target.llOfFlyTrackTitle = null;
      target.rvOfFlyTrace = null;
    }

    @Override public final void unbind() {
      // A null target means the bindings were already cleared, so a repeated unbind() fails
      // loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
