/*
 * Binds the RecyclerView field of FileListFragment3 from an inflated view and returns an Unbinder
 * that later drops that reference. bind finds the view by id, casts it to the field's type and
 * stores it on the target. The nested unbinder keeps the target until unbind nulls the field, so a
 * second unbind throws.
 */
package com.gartavio.www.uav.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class FileListFragment3$$ViewBinder<T extends FileListFragment3> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    FileListFragment3Unbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent; the quoted text only names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.rv_of_file_list, "field 'rvOfFileList'");
    target.rvOfFileList = finder.castView(view, R.id.rv_of_file_list, "field 'rvOfFileList'");
    return unbinder;
  }

  protected FileListFragment3Unbinder<T> createUnbinder(T target) {
    return new FileListFragment3Unbinder<T>(target);
  }

  protected static class FileListFragment3Unbinder<T extends FileListFragment3> implements Unbinder {
    private T target;

    protected FileListFragment3Unbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.rvOfFileList = null;
    }
  }
}
