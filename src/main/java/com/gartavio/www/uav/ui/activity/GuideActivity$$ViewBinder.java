/*
 * Connects GuideActivity's fields to the views with matching ids in its layout and sends
 * back-button clicks to its onClick. It returns an unbinder that undoes both. bind looks up each
 * required view, casts it to the field's type and stores it on the target. The back button's view
 * is also kept in the unbinder so its listener can be removed later. unbind may run only once: a
 * second call finds target already null and throws.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    GuideActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    unbinder.backView = view;
    // The debouncing wrapper drops a repeat click that arrives while an earlier one is still being
    // handled, then forwards the click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vpOfGuide = finder.castView(finder.findRequiredView(source, R.id.vp_of_guide, "field 'vpOfGuide'"), R.id.vp_of_guide, "field 'vpOfGuide'");
    target.ivOfIndicator = finder.castView(finder.findRequiredView(source, R.id.iv_of_indicator, "field 'ivOfIndicator'"), R.id.iv_of_indicator, "field 'ivOfIndicator'");
    return unbinder;
  }

  protected GuideActivityUnbinder<T> createUnbinder(T target) {
    return new GuideActivityUnbinder<>(target);
  }

  protected static class GuideActivityUnbinder<T extends GuideActivity> implements Unbinder {
    View backView;

    private T target;

    protected GuideActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    protected void unbindViews(T target) {
      backView.setOnClickListener(null);
      target.iBtnOfBack = null;
      target.vpOfGuide = null;
      target.ivOfIndicator = null;
    }
  }
}
