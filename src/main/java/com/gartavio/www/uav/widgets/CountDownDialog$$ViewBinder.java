/*
 * Connects a CountDownDialog to its inflated layout. bind stores the required image view in the
 * target's ivOfImg field and sends its clicks to a CountDownDialogClickListener. The returned
 * unbinder later clears both.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class CountDownDialog$$ViewBinder<T extends CountDownDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    CountDownUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at once when no view has this id; the quoted text only labels that
    // error.
    view = finder.findRequiredView(source, R.id.iv_of_img, "field 'ivOfImg' and method 'onClick'");
    target.ivOfImg = finder.castView(view, R.id.iv_of_img, "field 'ivOfImg'");
    // Kept so unbindViews can reach the view to detach its listener.
    unbinder.clickView = view;
    view.setOnClickListener(new CountDownDialogClickListener(this, target));
    return unbinder;
  }

  protected CountDownUnbinder<T> createUnbinder(T target) {
    return new CountDownUnbinder<T>(target);
  }

  protected static class CountDownUnbinder<T extends CountDownDialog> implements Unbinder {
    private T target;

    View clickView;

    protected CountDownUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      clickView.setOnClickListener(null);
      target.ivOfImg = null;
    }

    @Override public final void unbind() {
      // A second call throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
