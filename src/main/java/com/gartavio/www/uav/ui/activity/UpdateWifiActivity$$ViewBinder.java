/*
 * Binder for UpdateWifiActivity: bind finds each required view by id in the source, casts it into
 * the target's matching field, and attaches click listeners to the back and save buttons. It
 * returns an unbinder that keeps those two clickable views, so unbind can detach their listeners
 * and null every bound field. createUnbinder is the protected hook that supplies that unbinder,
 * and unbind only makes sense after bind has run.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class UpdateWifiActivity$$ViewBinder<T extends UpdateWifiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    UpdateWifiUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports the description string when the id is absent, so a layout without
    // this button stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    // The raw view is kept on the unbinder so releaseViews can remove its click listener without
    // going through the target's field.
    unbinder.backButtonView = view;
    view.setOnClickListener(new UpdateWifiViewClickListener1(this, target));
    target.ivOfWifiUpdateContentBg = finder.castView(finder.findRequiredView(source, R.id.iv_of_wifi_update_content_bg, "field 'ivOfWifiUpdateContentBg'"), R.id.iv_of_wifi_update_content_bg, "field 'ivOfWifiUpdateContentBg'");
    target.etOfWifiName = finder.castView(finder.findRequiredView(source, R.id.et_of_wifiName, "field 'etOfWifiName'"), R.id.et_of_wifiName, "field 'etOfWifiName'");
    target.etOfWifiPwd = finder.castView(finder.findRequiredView(source, R.id.et_of_wifi_pwd, "field 'etOfWifiPwd'"), R.id.et_of_wifi_pwd, "field 'etOfWifiPwd'");
    view = finder.findRequiredView(source, R.id.iBtn_of_save, "field 'iBtnOfSave' and method 'onClick'");
    target.iBtnOfSave = finder.castView(view, R.id.iBtn_of_save, "field 'iBtnOfSave'");
    unbinder.saveButtonView = view;
    view.setOnClickListener(new UpdateWifiViewClickListener2(this, target));
    return unbinder;
  }

  protected UpdateWifiUnbinder<T> createUnbinder(T target) {
    return new UpdateWifiUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind; a null target marks the bindings as already released.
   */
  protected static class UpdateWifiUnbinder<T extends UpdateWifiActivity> implements Unbinder {
    private T target;

    View backButtonView;

    View saveButtonView;

    protected UpdateWifiUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears fields in bind order, removing each button's listener through its saved view before
     * that button's field is nulled.
     */
    protected void releaseViews(T target) {
      backButtonView.setOnClickListener(null);
      target.iBtnOfBack = null;
      target.ivOfWifiUpdateContentBg = null;
      target.etOfWifiName = null;
      target.etOfWifiPwd = null;
      saveButtonView.setOnClickListener(null);
      target.iBtnOfSave = null;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
