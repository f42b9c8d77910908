package com.gartavio.www.uav.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

/**
 * Binds every field and routes ensure and skip clicks to onClick. All views are required, so a
 * missing id fails at bind time.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    UserInfoUnbinder<T> unbinder = createUnbinder(target);
    target.ivOfPortrait = finder.castView(finder.findRequiredView(source, R.id.iv_of_portrait, "field 'ivOfPortrait'"), R.id.iv_of_portrait, "field 'ivOfPortrait'");
    View view;
    view = finder.findRequiredView(source, R.id.iBtn_of_ensure, "field 'iBtnOfEnsure' and method 'onClick'");
    target.iBtnOfEnsure = finder.castView(view, R.id.iBtn_of_ensure, "field 'iBtnOfEnsure'");
    // Kept on the unbinder so the listener can be cleared in releaseViews.
    unbinder.ensureButtonView = view;
    view.setOnClickListener(new UserInfoViewClickListener1(this, target));
    target.etOfUserName = finder.castView(finder.findRequiredView(source, R.id.et_of_userName, "field 'etOfUserName'"), R.id.et_of_userName, "field 'etOfUserName'");
    target.etOfSign = finder.castView(finder.findRequiredView(source, R.id.et_of_sign, "field 'etOfSign'"), R.id.et_of_sign, "field 'etOfSign'");
    // The skip button's id is bound to the field named iBtnOfSkip.
    view = finder.findRequiredView(source, R.id.iBtn_of_skip, "field 'iBtnOfSkip' and method 'onClick'");
    target.iBtnOfSkip = finder.castView(view, R.id.iBtn_of_skip, "field 'iBtnOfSkip'");
    unbinder.skipButtonView = view;
    view.setOnClickListener(new UserInfoViewClickListener2(this, target));
    target.ivOfInfoBg = finder.castView(finder.findRequiredView(source, R.id.iv_of_info_bg, "field 'ivOfInfoBg'"), R.id.iv_of_info_bg, "field 'ivOfInfoBg'");
    return unbinder;
  }

  protected UserInfoUnbinder<T> createUnbinder(T target) {
    return new UserInfoUnbinder<T>(target);
  }

  protected static class UserInfoUnbinder<T extends UserInfoActivity> implements Unbinder {
    private T target;

    View ensureButtonView;

    View skipButtonView;

    protected UserInfoUnbinder(T target) {
      this.target = target;
    }

    /**
     * Removes both click listeners, which were built with the target, and nulls every bound field.
     */
    protected void releaseViews(T target) {
      target.ivOfPortrait = null;
      ensureButtonView.setOnClickListener(null);
      target.iBtnOfEnsure = null;
      target.etOfUserName = null;
      target.etOfSign = null;
      skipButtonView.setOnClickListener(null);
      target.iBtnOfSkip = null;
      target.ivOfInfoBg = null;
    }

    @Override
    public final void unbind() {
      // Only the first unbind call releases views. Later calls throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
