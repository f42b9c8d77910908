/*
 * Binds the four text views of a FlyTraceAdapter row by resource ID and returns an unbinder that
 * nulls them again. Views are found and cast in the order the holder declares them, and each must
 * be present. The unbinder keeps the holder only until its first unbind.
 */
package com.gartavio.www.uav.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class FlyTraceAdapter$FlyTraceHolder$$ViewBinder<T extends FlyTraceAdapter.FlyTraceHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, and createUnbinder can be overridden to return a
    // subclass that clears more fields.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_of_trace_num, "field 'tvOfTraceNum'");
    target.tvOfTraceNum = (TextView) finder.castView(view, R.id.tv_of_trace_num, "field 'tvOfTraceNum'");
    view = finder.findRequiredView(source, R.id.tv_of_trace_name, "field 'tvOfTraceName'");
    target.tvOfTraceName = (TextView) finder.castView(view, R.id.tv_of_trace_name, "field 'tvOfTraceName'");
    view = finder.findRequiredView(source, R.id.tv_of_trace_distance, "field 'tvOfTraceDistance'");
    target.tvOfTraceDistance = (TextView) finder.castView(view, R.id.tv_of_trace_distance, "field 'tvOfTraceDistance'");
    view = finder.findRequiredView(source, R.id.tv_of_trace_position_num, "field 'tvOfTracePositionNum'");
    target.tvOfTracePositionNum = (TextView) finder.castView(view, R.id.tv_of_trace_position_num, "field 'tvOfTracePositionNum'");
    return unbinder;
  }

  protected FlyTraceHolderUnbinder<T> createUnbinder(T target) {
    return new FlyTraceHolderUnbinder<T>(target);
  }

  protected static class FlyTraceHolderUnbinder<T extends FlyTraceAdapter.FlyTraceHolder> implements Unbinder {
    private T target;

    protected FlyTraceHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Must clear the same four fields that bind assigns, so the holder keeps no view references
     * afterwards.
     */
    protected void unbindViews(T target) {
      target.tvOfTraceNum = null;
      target.tvOfTraceName = null;
      target.tvOfTraceDistance = null;
      target.tvOfTracePositionNum = null;
    }
  }
}
