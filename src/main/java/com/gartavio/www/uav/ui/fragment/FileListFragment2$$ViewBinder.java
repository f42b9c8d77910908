/*
 * Binds FileListFragment2's grid for Butter Knife. bind finds the required view with id
 * rv_of_file_list in source, casts it and assigns it to target.rvOfFileList. It returns the
 * Unbinder from createUnbinder, which later sets that field back to null.
 */
package com.gartavio.www.uav.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class FileListFragment2$$ViewBinder<T extends FileListFragment2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FileListFragment2Unbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_of_file_list, "field 'rvOfFileList'");
    target.rvOfFileList = finder.castView(view, R.id.rv_of_file_list, "field 'rvOfFileList'");
    return unbinder;
  }

  protected FileListFragment2Unbinder<T> createUnbinder(T target) {
    return new FileListFragment2Unbinder<T>(target);
  }

  protected static class FileListFragment2Unbinder<T extends FileListFragment2> implements Unbinder {
    private T target;

    protected FileListFragment2Unbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after clearing, so calling unbind a second time throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.rvOfFileList = null;
    }
  }
}
