/*
 * ButterKnife binder for AACTFragment: bind looks up the required R.id.joystickView in the given
 * source, casts it into the target's joystickView field and returns an unbinder that holds the
 * target.
 */
package com.gartavio.www.uav.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class AACTFragment$$ViewBinder<T extends com.gartavio.www.uav.ui.fragment.AACTFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    AACTFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.joystickView, "field 'joystickView'");
    target.joystickView = finder.castView(view, R.id.joystickView, "field 'joystickView'");
    return unbinder;
  }

  protected AACTFragmentUnbinder<T> createUnbinder(T target) {
    return new AACTFragmentUnbinder<>(target);
  }

  protected static class AACTFragmentUnbinder<T extends com.gartavio.www.uav.ui.fragment.AACTFragment> implements Unbinder {
    private T target;

    protected AACTFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // One-shot: after the first unbind the field and the target reference are cleared, so a
      // second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.joystickView = null;
    }
  }
}
