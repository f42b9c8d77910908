/*
 * Binds the optical calibration screen's back button, calibrate button, image and notice text to
 * the activity, and attaches click listeners to the two buttons. Only the two clickable views are
 * kept on the unbinder that bind returns. Its unbind clears both listeners, nulls all four fields,
 * and throws if called a second time.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class OpticalCalibrationActivity$$ViewBinder<T extends OpticalCalibrationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    OpticalCalibrationUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    unbinder.backButtonView = view;
    view.setOnClickListener(new OpticalFirstClickListener(this, target));
    // The image and the notice text get no listener. Their views are not saved on the unbinder;
    // only their fields are cleared later.
    target.ivOfHorizontalCalibration = finder.castView(finder.findRequiredView(source, R.id.iv_of_horizontal_calibration, "field 'ivOfHorizontalCalibration'"), R.id.iv_of_horizontal_calibration, "field 'ivOfHorizontalCalibration'");
    target.tvOfCalibrationNotice = finder.castView(finder.findRequiredView(source, R.id.tv_of_calibration_notice, "field 'tvOfCalibrationNotice'"), R.id.tv_of_calibration_notice, "field 'tvOfCalibrationNotice'");
    view = finder.findRequiredView(source, R.id.btn_of_calibration, "field 'btnOfCalibration' and method 'onClick'");
    // The castView description is used in the error raised when the view found for the id is not
    // of the field's type.
    target.btnOfCalibration = finder.castView(view, R.id.btn_of_calibration, "field 'btnOfCalibration'");
    unbinder.calibrateButtonView = view;
    view.setOnClickListener(new OpticalSecondClickListener(this, target));
    return unbinder;
  }

  protected OpticalCalibrationUnbinder<T> createUnbinder(T target) {
    return new OpticalCalibrationUnbinder<T>(target);
  }

  /**
   * A null target means unbind has already run.
   */
  protected static class OpticalCalibrationUnbinder<T extends OpticalCalibrationActivity> implements Unbinder {
    private T target;

    View backButtonView;

    View calibrateButtonView;

    protected OpticalCalibrationUnbinder(T target) {
      this.target = target;
    }

    /**
     * Requires bind to have set both saved views first; otherwise the listener reset fails.
     */
    protected void unbindViews(T target) {
      View view;
      view = backButtonView;
      view.setOnClickListener(null);
      target.iBtnOfBack = null;
      target.ivOfHorizontalCalibration = null;
      target.tvOfCalibrationNotice = null;
      view = calibrateButtonView;
      view.setOnClickListener(null);
      target.btnOfCalibration = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }
  }
}
