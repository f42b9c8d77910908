/*
 * Binds the calibration menu's back button, three calibration buttons and two spacers to the
 * activity, and attaches a click listener to each button. The four button views are held by the
 * unbinder that bind returns. Its unbind clears their listeners, nulls all six fields, and may run
 * only once. Lookups go by layout id, so a layout missing any of these ids fails when bind runs.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class PlaneCalibrationActivity$$ViewBinder<T extends PlaneCalibrationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PlaneCalibrationUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both the field and the onClick method use this view, hence the combined description.
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    unbinder.backButtonView = view;
    view.setOnClickListener(new PlaneCalibrationFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_of_horizontal_calibration, "field 'btnOfHorizontalCalibration' and method 'onClick'");
    target.btnOfHorizontalCalibration = finder.castView(view, R.id.btn_of_horizontal_calibration, "field 'btnOfHorizontalCalibration'");
    unbinder.horizontalButtonView = view;
    view.setOnClickListener(new PlaneCalibrationSecondClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_of_geomagnetic_calibration, "field 'btnOfGeomagneticCalibration' and method 'onClick'");
    target.btnOfGeomagneticCalibration = finder.castView(view, R.id.btn_of_geomagnetic_calibration, "field 'btnOfGeomagneticCalibration'");
    unbinder.geomagneticButtonView = view;
    view.setOnClickListener(new PlaneCalibrationThirdClickListener(this, target));
    // Spacers are looked up and cast in one step, because nothing else needs their view. They get
    // no listener and no saved reference.
    target.spOfCalibration = finder.castView(finder.findRequiredView(source, R.id.sp_of_calibration, "field 'spOfCalibration'"), R.id.sp_of_calibration, "field 'spOfCalibration'");
    view = finder.findRequiredView(source, R.id.btn_of_optical_calibration, "field 'btnOfOpticalCalibration' and method 'onClick'");
    target.btnOfOpticalCalibration = finder.castView(view, R.id.btn_of_optical_calibration, "field 'btnOfOpticalCalibration'");
    unbinder.opticalButtonView = view;
    view.setOnClickListener(new PlaneCalibrationFourthClickListener(this, target));
    target.spOfOpticalCalibration = finder.castView(finder.findRequiredView(source, R.id.sp_of_optical_calibration, "field 'spOfOpticalCalibration'"), R.id.sp_of_optical_calibration, "field 'spOfOpticalCalibration'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return a different unbinder.
   */
  protected PlaneCalibrationUnbinder<T> createUnbinder(T target) {
    return new PlaneCalibrationUnbinder<T>(target);
  }

  /**
   * Keeps one view per clickable button so their listeners can be removed later. The target
   * becomes null after unbind.
   */
  protected static class PlaneCalibrationUnbinder<T extends PlaneCalibrationActivity> implements Unbinder {
    private T target;

    View backButtonView;

    View horizontalButtonView;

    View geomagneticButtonView;

    View opticalButtonView;

    protected PlaneCalibrationUnbinder(T target) {
      this.target = target;
    }

    /**
     * Follows the order used in bind. Each button's listener is removed before its field is
     * nulled, and each spacer is nulled beside the button it followed.
     */
    protected void unbindViews(T target) {
      View view;
      view = backButtonView;
      view.setOnClickListener(null);
      target.iBtnOfBack = null;
      view = horizontalButtonView;
      view.setOnClickListener(null);
      target.btnOfHorizontalCalibration = null;
      view = geomagneticButtonView;
      view.setOnClickListener(null);
      target.btnOfGeomagneticCalibration = null;
      target.spOfCalibration = null;
      view = opticalButtonView;
      view.setOnClickListener(null);
      target.btnOfOpticalCalibration = null;
      target.spOfOpticalCalibration = null;
    }

    @Override
    public final void unbind() {
      // Makes a second unbind fail at once instead of touching a cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }
  }
}
