/*
 * Binds LoginActivity's portrait and background images, login button, verification-code button,
 * and phone and code inputs to the views with matching ids. Clicks on the two buttons go to the
 * activity's onClick. bind performs every lookup at once, so a missing or mistyped view in the
 * layout fails binding with the quoted description. The returned unbinder can run once: it
 * detaches both click listeners, nulls the fields and then drops its target.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    LoginActivityUnbinder<T> unbinder = createUnbinder(target);
    target.ivOfPortrait = finder.castView(finder.findRequiredView(source, R.id.iv_of_portrait, "field 'ivOfPortrait'"), R.id.iv_of_portrait, "field 'ivOfPortrait'");
    View view;
    // A view that is both a field and a click source is held in the local view variable so the
    // unbinder can record it for later cleanup.
    view = finder.findRequiredView(source, R.id.iBtn_of_login, "field 'iBtnOfLogin' and method 'onClick'");
    target.iBtnOfLogin = finder.castView(view, R.id.iBtn_of_login, "field 'iBtnOfLogin'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_of_get_verifyCode, "field 'ivOfGetVerifyCode' and method 'onClick'");
    target.ivOfGetVerifyCode = finder.castView(view, R.id.iv_of_get_verifyCode, "field 'ivOfGetVerifyCode'");
    unbinder.verifyCodeView = view;
    // Clicks pass through a debouncing wrapper that drops a repeat click arriving before the
    // earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etOfPhone = finder.castView(finder.findRequiredView(source, R.id.et_of_phone, "field 'etOfPhone'"), R.id.et_of_phone, "field 'etOfPhone'");
    target.etOfVerifyCode = finder.castView(finder.findRequiredView(source, R.id.et_of_verifyCode, "field 'etOfVerifyCode'"), R.id.et_of_verifyCode, "field 'etOfVerifyCode'");
    target.ivOfLoginBg = finder.castView(finder.findRequiredView(source, R.id.iv_of_login_bg, "field 'ivOfLoginBg'"), R.id.iv_of_login_bg, "field 'ivOfLoginBg'");
    return unbinder;
  }

  protected LoginActivityUnbinder<T> createUnbinder(T target) {
    return new LoginActivityUnbinder<>(target);
  }

  protected static class LoginActivityUnbinder<T extends LoginActivity> implements Unbinder {
    View loginView;

    View verifyCodeView;

    private T target;

    protected LoginActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the views saved in the unbinder, because the activity fields
     * are set to null in the same pass.
     */
    protected void unbindViews(T target) {
      target.ivOfPortrait = null;
      loginView.setOnClickListener(null);
      target.iBtnOfLogin = null;
      verifyCodeView.setOnClickListener(null);
      target.ivOfGetVerifyCode = null;
      target.etOfPhone = null;
      target.etOfVerifyCode = null;
      target.ivOfLoginBg = null;
    }
  }
}
