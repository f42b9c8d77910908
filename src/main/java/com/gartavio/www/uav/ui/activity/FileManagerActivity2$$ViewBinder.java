/*
 * Binds the file manager screen's views into a FileManagerActivity2 and returns an Unbinder that
 * undoes it. bind() looks up each required view in the source, casts it into the matching field
 * and gives each of the five buttons its own click listener. The unbinder records those five
 * button views so that unbind() can clear their listeners and null every bound field. Call bind()
 * first; unbind() can then run once, and a second call throws.
 */
package com.gartavio.www.uav.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class FileManagerActivity2$$ViewBinder<T extends FileManagerActivity2> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // that view is bound.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the description text when the id is not in the layout, so a
    // missing button stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    // The raw view is kept so that unbindViews clears the listener on the same object it was set
    // on, not on whatever the target field holds later.
    unbinder.backView = view;
    view.setOnClickListener(new FileManagerClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_refresh, "field 'iBtnOfRefresh' and method 'onClick'");
    target.iBtnOfRefresh = finder.castView(view, R.id.iBtn_of_refresh, "field 'iBtnOfRefresh'");
    unbinder.refreshView = view;
    view.setOnClickListener(new FileManagerClickListener22(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_delete, "field 'iBtnOfDelete' and method 'onClick'");
    target.iBtnOfDelete = finder.castView(view, R.id.iBtn_of_delete, "field 'iBtnOfDelete'");
    unbinder.deleteView = view;
    view.setOnClickListener(new FileManagerClickListener32(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_share, "field 'iBtnOfShare' and method 'onClick'");
    target.iBtnOfShare = finder.castView(view, R.id.iBtn_of_share, "field 'iBtnOfShare'");
    unbinder.shareView = view;
    view.setOnClickListener(new FileManagerClickListener42(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_file_mode, "field 'iBtnOfFileMode' and method 'onClick'");
    target.iBtnOfFileMode = finder.castView(view, R.id.iBtn_of_file_mode, "field 'iBtnOfFileMode'");
    unbinder.fileModeView = view;
    view.setOnClickListener(new FileManagerClickListener52(this, target));
    // These two views get no listener, so the unbinder records nothing for them and only their
    // fields are nulled later.
    target.ivOfNoneFile = finder.castView(finder.findRequiredView(source, R.id.iv_of_none_file, "field 'ivOfNoneFile'"), R.id.iv_of_none_file, "field 'ivOfNoneFile'");
    target.rvOfFileList = finder.castView(finder.findRequiredView(source, R.id.rv_of_file_list, "field 'rvOfFileList'"), R.id.rv_of_file_list, "field 'rvOfFileList'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  protected static class ViewBinderUnbinder<T extends FileManagerActivity2> implements Unbinder {
    private T target;

	View backView;

	View refreshView;

	View deleteView;

	View shareView;

	View fileModeView;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * This relies on bind() having recorded all five button views, because each one is
     * dereferenced without a null check.
     */
    protected void unbindViews(T target) {
      backView.setOnClickListener(null);
      target.iBtnOfBack = null;
      refreshView.setOnClickListener(null);
      target.iBtnOfRefresh = null;
      deleteView.setOnClickListener(null);
      target.iBtnOfDelete = null;
      shareView.setOnClickListener(null);
      target.iBtnOfShare = null;
      fileModeView.setOnClickListener(null);
      target.iBtnOfFileMode = null;
      target.ivOfNoneFile = null;
      target.rvOfFileList = null;
    }

    @Override public final void unbind() {
      // Together with the reset below, this guard makes unbinding single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the reference frees the activity and arms the guard for any repeated call.
      target = null;
    }
  }
}
