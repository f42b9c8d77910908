/*
 * Connects SyncFileDialog's cancel button and file-name text view from source. Only the button
 * gets a debounced listener forwarding to the dialog's onClick, and only it is kept on the
 * unbinder. unbind removes that listener and nulls both fields; calling it again throws
 * IllegalStateException.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class SyncFileDialog$$ViewBinder<T extends SyncFileDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SyncFileDialogUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iBtn_of_cancel, "field 'iBtnOfCancel' and method 'onClick'");
    target.iBtnOfCancel = finder.castView(view, R.id.iBtn_of_cancel, "field 'iBtnOfCancel'");
    unbinder.cancelButtonView = view;
    view.setOnClickListener(new SyncFileCancelClickListener(SyncFileDialog$$ViewBinder.this, target));
    // The text view has no handler, so the unbinder keeps no reference to it and unbindViews only
    // nulls the field.
    target.tvOfFileName = finder.castView(finder.findRequiredView(source, R.id.tv_of_fileName, "field 'tvOfFileName'"), R.id.tv_of_fileName, "field 'tvOfFileName'");
    return unbinder;
  }

  protected SyncFileDialogUnbinder<T> createUnbinder(T target) {
    return new SyncFileDialogUnbinder<T>(target);
  }

  protected static class SyncFileDialogUnbinder<T extends SyncFileDialog> implements Unbinder {
    private T dialog;

    View cancelButtonView;

    protected SyncFileDialogUnbinder(T dialog) {
      this.dialog = dialog;
    }

    protected void unbindViews(T dialog) {
      cancelButtonView.setOnClickListener(null);
      dialog.iBtnOfCancel = null;
      dialog.tvOfFileName = null;
    }

    @Override
    public final void unbind() {
      // A null dialog marks bindings already cleared by an earlier unbind.
      if (dialog == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(dialog);
      dialog = null;
    }
  }
}
