/*
 * Finds the calibration screen's four views in a layout source, stores them in the activity's
 * fields and attaches click listeners to the back and calibration buttons. bind returns an
 * unbinder that remembers the two clickable views. Calling that unbinder's unbind detaches those
 * listeners and nulls every field bind filled, and a second call is refused.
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

public class CalibrationActivity$$ViewBinder<T extends CalibrationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    CalibrationUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    // One View is used for the field, the unbinder record and the listener. Keeping it on the
    // unbinder lets unbind clear the listener without going through the activity's typed field.
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    unbinder.backView = view;
    // The listener is built with both this binder and the activity, so the view holds a reference
    // to the activity until unbind clears it.
    view.setOnClickListener(new CalibrationClickListener(this, target));
    target.ivOfGeomagneticCalibration = finder.castView(finder.findRequiredView(source, R.id.iv_of_geomagnetic_calibration, "field 'ivOfGeomagneticCalibration'"), R.id.iv_of_geomagnetic_calibration, "field 'ivOfGeomagneticCalibration'");
    target.tvOfCalibrationNotice = finder.castView(finder.findRequiredView(source, R.id.tv_of_calibration_notice, "field 'tvOfCalibrationNotice'"), R.id.tv_of_calibration_notice, "field 'tvOfCalibrationNotice'");
    view = finder.findRequiredView(source, R.id.btn_of_calibration, "field 'btnOfCalibration' and method 'onClick'");
    target.btnOfCalibration = finder.castView(view, R.id.btn_of_calibration, "field 'btnOfCalibration'");
    unbinder.calibrationView = view;
    view.setOnClickListener(new CalibrationClickListener2(this, target));
    return unbinder;
  }

  protected CalibrationUnbinder<T> createUnbinder(T target) {
    return new CalibrationUnbinder<T>(target);
  }

  protected static class CalibrationUnbinder<T extends CalibrationActivity> implements Unbinder {
    private T target;

    View backView;

    View calibrationView;

    protected CalibrationUnbinder(T target) {
      this.target = target;
    }

    /**
     * Listeners are removed from the stored views before the activity's references are dropped, so
     * neither view keeps a listener that reaches the activity.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.iBtnOfBack = null;
      target.ivOfGeomagneticCalibration = null;
      target.tvOfCalibrationNotice = null;
      calibrationView.setOnClickListener(null);
      target.btnOfCalibration = null;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first successful pass, so a repeat call throws here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
  }
}
