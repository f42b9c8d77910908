/*
 * Binds the four GeomagneticCalibrationActivity views found in a source and attaches click
 * listeners to the back button and the calibration button. The unbinder keeps those two views so
 * unbind() can remove their listeners before nulling the target's fields. Calling unbind() a
 * second time throws.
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

public class GeomagneticCalibrationActivity$$ViewBinder<T extends GeomagneticCalibrationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass binder can supply its own unbinder type.
    GeomagneticCalibrationUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    // The listener sits on the view itself, so the unbinder needs this reference to detach it
    // later.
    unbinder.backView = view;
    view.setOnClickListener(new GeomagneticClickListener1(this, target));
    target.ivOfGeomagneticCalibration = finder.castView(finder.findRequiredView(source, R.id.iv_of_geomagnetic_calibration, "field 'ivOfGeomagneticCalibration'"), R.id.iv_of_geomagnetic_calibration, "field 'ivOfGeomagneticCalibration'");
    target.tvOfCalibrationNotice = finder.castView(finder.findRequiredView(source, R.id.tv_of_calibration_notice, "field 'tvOfCalibrationNotice'"), R.id.tv_of_calibration_notice, "field 'tvOfCalibrationNotice'");
    view = finder.findRequiredView(source, R.id.btn_of_calibration, "field 'btnOfCalibration' and method 'onClick'");
    target.btnOfCalibration = finder.castView(view, R.id.btn_of_calibration, "field 'btnOfCalibration'");
    unbinder.calibrationView = view;
    // The calibration button's click reaches the activity's onClick, which calls process().
    view.setOnClickListener(new GeomagneticClickListener2(this, target));
    return unbinder;
  }

  protected GeomagneticCalibrationUnbinder<T> createUnbinder(T target) {
    return new GeomagneticCalibrationUnbinder<T>(target);
  }

  protected static class GeomagneticCalibrationUnbinder<T extends GeomagneticCalibrationActivity> implements Unbinder {
    private T target;

    View backView;

    View calibrationView;

    protected GeomagneticCalibrationUnbinder(T target) {
      this.target = target;
    }

    /**
     * Assumes bind() completed, because a partial bind leaves backView or calibrationView null.
     */
    protected void unbindViews(T target) {
      backView.setOnClickListener(null);
      target.iBtnOfBack = null;
      target.ivOfGeomagneticCalibration = null;
      target.tvOfCalibrationNotice = null;
      calibrationView.setOnClickListener(null);
      target.btnOfCalibration = null;
    }

    @Override public final void unbind() {
      // A null target shows the unbinder has already run, so the repeat call throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }
  }
}
