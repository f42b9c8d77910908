/*
 * Connects an ImageShowDialog to its layout. bind sets ivOfImg, sends its clicks to an
 * ImageShowDialogClickListener and sets the progress bar pbOfImg. The unbinder clears the listener
 * and both fields.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class ImageShowDialog$$ViewBinder<T extends ImageShowDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ImageShowUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Like every lookup here, this fails at once if the id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_of_img, "field 'ivOfImg' and method 'onClick'");
    target.ivOfImg = finder.castView(view, R.id.iv_of_img, "field 'ivOfImg'");
    unbinder.clickView = view;
    view.setOnClickListener(new ImageShowDialogClickListener(this, target));
    // The progress bar has no click handling, so only the image view is kept for unbinding.
    target.pbOfImg = finder.castView(finder.findRequiredView(source, R.id.pb_of_img, "field 'pbOfImg'"), R.id.pb_of_img, "field 'pbOfImg'");
    return unbinder;
  }

  protected ImageShowUnbinder<T> createUnbinder(T target) {
    return new ImageShowUnbinder<T>(target);
  }

  protected static class ImageShowUnbinder<T extends ImageShowDialog> implements Unbinder {
    private T target;

    View clickView;

    protected ImageShowUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      clickView.setOnClickListener(null);
      target.ivOfImg = null;
      target.pbOfImg = null;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
