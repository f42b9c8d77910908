/*
 * Binds the views of a PlaneSystemUpdateActivity2 layout into the activity's fields with
 * ButterKnife, and returns an unbinder that undoes the binding. bind looks up each required view
 * in the source and casts it into the matching target field. For the back button and the update
 * button it also stores the view in the unbinder and installs a click listener. The unbinder keeps
 * those two button views so it can later detach their listeners. unbind clears its target
 * reference, so a second call throws.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class PlaneSystemUpdateActivity2$$ViewBinder<T extends PlaneSystemUpdateActivity2> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The last argument only describes the binding for the error message; findRequiredView throws
    // rather than returning null when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    unbinder.view2131624039 = view;
    view.setOnClickListener(new PlaneSystemUpdate2BindClickA(this,target));
    target.bgOfNewSystem = finder.castView(finder.findRequiredView(source, R.id.bg_of_new_system, "field 'bgOfNewSystem'"), R.id.bg_of_new_system, "field 'bgOfNewSystem'");
    target.tvOfCurrentVersionValue = finder.castView(finder.findRequiredView(source, R.id.tv_of_current_version_value, "field 'tvOfCurrentVersionValue'"), R.id.tv_of_current_version_value, "field 'tvOfCurrentVersionValue'");
    target.tvOfNewVersionValue = finder.castView(finder.findRequiredView(source, R.id.tv_of_new_version_value, "field 'tvOfNewVersionValue'"), R.id.tv_of_new_version_value, "field 'tvOfNewVersionValue'");
    view = finder.findRequiredView(source, R.id.iBtn_of_update_plane_system, "field 'iBtnOfUpdatePlaneSystem' and method 'onClick'");
    target.iBtnOfUpdatePlaneSystem = finder.castView(view, R.id.iBtn_of_update_plane_system, "field 'iBtnOfUpdatePlaneSystem'");
    unbinder.view2131624116 = view;
    view.setOnClickListener(new PlaneSystemUpdate2BindClickB(this,target));
    target.activityPlaneSystemUpdate = finder.castView(finder.findRequiredView(source, R.id.activity_plane_system_update, "field 'activityPlaneSystemUpdate'"), R.id.activity_plane_system_update, "field 'activityPlaneSystemUpdate'");
    target.pbOfFileUpload = finder.castView(finder.findRequiredView(source, R.id.pb_of_file_upload, "field 'pbOfFileUpload'"), R.id.pb_of_file_upload, "field 'pbOfFileUpload'");
    return unbinder;
  }

  /**
   * This is protected, so a subclass binder can supply a different unbinder.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends PlaneSystemUpdateActivity2> implements Unbinder {
    private T target;

    /**
     * Holds the back button so that its listener can still be removed after the target field is
     * nulled.
     */
    View view2131624039;

    View view2131624116;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the stored views, because the target fields that also
     * reference them are set to null here.
     */
    protected void releaseViews(T target) {
      view2131624039.setOnClickListener(null);
      target.iBtnOfBack = null;
      target.bgOfNewSystem = null;
      target.tvOfCurrentVersionValue = null;
      target.tvOfNewVersionValue = null;
      view2131624116.setOnClickListener(null);
      target.iBtnOfUpdatePlaneSystem = null;
      target.activityPlaneSystemUpdate = null;
      target.pbOfFileUpload = null;
    }
  }
}
