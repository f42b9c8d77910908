/*
 * Binds the date text and select-all button of a FileListAdapter date row by resource ID, and
 * returns an unbinder that later nulls both fields so the holder stops referencing those views.
 * Unbinding works once: the unbinder drops its target after the first call, so a second unbind
 * throws IllegalStateException.
 */
package com.gartavio.www.uav.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class FileListAdapter$DateViewHolder$$ViewBinder<T extends FileListAdapter.DateViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, and the quoted field name is what ButterKnife reports if the ID is
    // missing from the inflated row.
    view = finder.findRequiredView(source, R.id.tv_of_file_date, "field 'tvOfFileDate'");
    target.tvOfFileDate = (TextView) finder.castView(view, R.id.tv_of_file_date, "field 'tvOfFileDate'");
    view = finder.findRequiredView(source, R.id.iBtn_of_select_all, "field 'iBtnOfSelectAll'");
    target.iBtnOfSelectAll = (ImageButton) finder.castView(view, R.id.iBtn_of_select_all, "field 'iBtnOfSelectAll'");
    return unbinder;
  }

  protected DateViewHolderUnbinder<T> createUnbinder(T target) {
    return new DateViewHolderUnbinder<T>(target);
  }

  protected static class DateViewHolderUnbinder<T extends FileListAdapter.DateViewHolder> implements Unbinder {
    private T target;

    protected DateViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.tvOfFileDate = null;
      target.iBtnOfSelectAll = null;
    }
  }
}
