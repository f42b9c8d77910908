/*
 * Binds the five views of a FileListAdapter file row by resource ID into the holder's fields and
 * returns an unbinder that clears them again. bind creates the unbinder first, then looks up and
 * casts each view. unbind nulls the fields through unbindViews and then forgets its target, so it
 * may run only once.
 */
package com.gartavio.www.uav.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class FileListAdapter$NormalViewHolder$$ViewBinder<T extends FileListAdapter.NormalViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can return its own unbinder that clears
    // extra fields.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_of_picture_file_in_list, "field 'ivOfFileInList'");
    target.ivOfFileInList = (ImageView) finder.castView(view, R.id.iv_of_picture_file_in_list, "field 'ivOfFileInList'");
    view = finder.findRequiredView(source, R.id.iv_of_file_selected_state, "field 'ivOfFileSelectedState'");
    target.ivOfFileSelectedState = (ImageView) finder.castView(view, R.id.iv_of_file_selected_state, "field 'ivOfFileSelectedState'");
    view = finder.findRequiredView(source, R.id.iv_of_file_download, "field 'ivOfFileDownload'");
    target.ivOfFileDownload = (ImageView) finder.castView(view, R.id.iv_of_file_download, "field 'ivOfFileDownload'");
    view = finder.findRequiredView(source, R.id.iv_of_video, "field 'ivOfVideo'");
    target.ivOfVideo = (ImageView) finder.castView(view, R.id.iv_of_video, "field 'ivOfVideo'");
    view = finder.findRequiredView(source, R.id.pb_of_file_download, "field 'pbOfFileDownload'");
    target.pbOfFileDownload = (ProgressBar) finder.castView(view, R.id.pb_of_file_download, "field 'pbOfFileDownload'");
    return unbinder;
  }

  protected NormalViewHolderUnbinder<T> createUnbinder(T target) {
    return new NormalViewHolderUnbinder<T>(target);
  }

  protected static class NormalViewHolderUnbinder<T extends FileListAdapter.NormalViewHolder> implements Unbinder {
    private T target;

    protected NormalViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of touching a holder already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears exactly the five fields bind assigned; a field added to bind must also be cleared
     * here.
     */
    protected void unbindViews(T target) {
      target.ivOfFileInList = null;
      target.ivOfFileSelectedState = null;
      target.ivOfFileDownload = null;
      target.ivOfVideo = null;
      target.pbOfFileDownload = null;
    }
  }
}
