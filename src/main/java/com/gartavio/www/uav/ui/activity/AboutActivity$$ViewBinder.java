/*
 * Connects AboutActivity to its layout: bind finds four required views by id, casts each into the
 * matching activity field, and gives the back and sync buttons click listeners. It returns an
 * ActivityUnbinder that keeps those two button views, so unbind can detach their listeners and
 * null every field bind filled.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity>
        implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method, so a missing view id is reported against
    // them.
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    unbinder.backButtonView = view;
    view.setOnClickListener(new AboutClickListener(this, target));
    target.tvOfNewVersion = finder.castView(finder.findRequiredView(source, R.id.tv_of_new_version_value, "field 'tvOfNewVersion'"), R.id.tv_of_new_version_value, "field 'tvOfNewVersion'");
    target.tvOfSyncNew = finder.castView(finder.findRequiredView(source, R.id.tv_of_sync_new, "field 'tvOfSyncNew'"), R.id.tv_of_sync_new, "field 'tvOfSyncNew'");
    view = finder.findRequiredView(source, R.id.iBtn_of_sync_new, "field 'iBtnOfSyncNew' and method 'onClick'");
    target.iBtnOfSyncNew = finder.castView(view, R.id.iBtn_of_sync_new, "field 'iBtnOfSyncNew'");
    unbinder.syncButtonView = view;
    view.setOnClickListener(new AboutClickListener2(this, target));
    return unbinder;
  }

  /**
   * A separate factory, so a subclass binder can supply its own ActivityUnbinder subclass.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends AboutActivity>
      implements Unbinder {
    private T target;

    View backButtonView;

    View syncButtonView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Needs both button views stored by bind; the listeners are detached before the fields are
     * cleared.
     */
    protected void releaseViews(T target) {
      backButtonView.setOnClickListener(null);
      target.iBtnOfBack = null;
      target.tvOfNewVersion = null;
      target.tvOfSyncNew = null;
      syncButtonView.setOnClickListener(null);
      target.iBtnOfSyncNew = null;
    }

    @Override public final void unbind() {
      // target is nulled after release, so unbind works once and a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
