/*
 * Binds the file list fragment's grid for Butter Knife. bind looks up the required view with id
 * rv_of_file_list in source, casts it into target.rvOfFileList, and returns an Unbinder that later
 * sets that field back to null. createUnbinder is the protected hook that supplies that unbinder.
 */
package com.gartavio.www.uav.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class FileListFragment$$ViewBinder<T extends FileListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FileListFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_of_file_list, "field 'rvOfFileList'");
    target.rvOfFileList = finder.castView(view, R.id.rv_of_file_list, "field 'rvOfFileList'");
    return unbinder;
  }

  protected FileListFragmentUnbinder<T> createUnbinder(T target) {
    return new FileListFragmentUnbinder<T>(target);
  }

  protected static class FileListFragmentUnbinder<T extends FileListFragment> implements Unbinder {
    private T target;

    protected FileListFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws instead of
      // clearing the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.rvOfFileList = null;
    }
  }
}
