/*
 * Binds HorizontalCalibrationActivity's back button, calibration image, notice text and
 * calibration button to the views with matching ids. Clicks on both buttons go to the activity's
 * onClick. Each findRequiredView call fails with the quoted description when the id is absent, and
 * castView fails the same way if the view's type does not fit the field. The unbinder keeps the
 * two clickable views so unbind can detach their listeners before clearing the activity's fields.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class HorizontalCalibrationActivity$$ViewBinder<T extends HorizontalCalibrationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    HorizontalCalibrationActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves three uses: the same view reference goes to the field, the unbinder and
    // the click listener.
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivOfHorizontalCalibration = finder.castView(finder.findRequiredView(source, R.id.iv_of_horizontal_calibration, "field 'ivOfHorizontalCalibration'"), R.id.iv_of_horizontal_calibration, "field 'ivOfHorizontalCalibration'");
    target.tvOfCalibrationNotice = finder.castView(finder.findRequiredView(source, R.id.tv_of_calibration_notice, "field 'tvOfCalibrationNotice'"), R.id.tv_of_calibration_notice, "field 'tvOfCalibrationNotice'");
    view = finder.findRequiredView(source, R.id.btn_of_calibration, "field 'btnOfCalibration' and method 'onClick'");
    target.btnOfCalibration = finder.castView(view, R.id.btn_of_calibration, "field 'btnOfCalibration'");
    unbinder.calibrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder type.
   */
  protected HorizontalCalibrationActivityUnbinder<T> createUnbinder(T target) {
    return new HorizontalCalibrationActivityUnbinder<>(target);
  }

  protected static class HorizontalCalibrationActivityUnbinder<T extends HorizontalCalibrationActivity> implements Unbinder {
    View backView;

    View calibrationView;

    private T target;

    protected HorizontalCalibrationActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target afterwards makes a second unbind throw, instead of touching fields that are
     * already null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    protected void unbindViews(T target) {
      backView.setOnClickListener(null);
      target.iBtnOfBack = null;
      target.ivOfHorizontalCalibration = null;
      target.tvOfCalibrationNotice = null;
      calibrationView.setOnClickListener(null);
      target.btnOfCalibration = null;
    }
  }
}
