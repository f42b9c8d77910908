/*
 * Connects a DeleteFileDialog to its layout. bind fills three display views, two buttons, three
 * radio buttons and the radio group from required views, and wires both buttons to click
 * listeners. The returned unbinder keeps the two button views so it can later remove their
 * listeners and null every field that bind set.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class DeleteFileDialog$$ViewBinder<T extends DeleteFileDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    DeleteFileUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails at once if the id is absent or the view cannot be cast to the field's
    // type; the quoted text names the field in that error.
    target.ivOfContentBg = finder.castView(finder.findRequiredView(source, R.id.iv_of_content_bg, "field 'ivOfContentBg'"), R.id.iv_of_content_bg, "field 'ivOfContentBg'");
    target.tvOfTitle = finder.castView(finder.findRequiredView(source, R.id.tv_of_title, "field 'tvOfTitle'"), R.id.tv_of_title, "field 'tvOfTitle'");
    target.tvOfContent = finder.castView(finder.findRequiredView(source, R.id.tv_of_content, "field 'tvOfContent'"), R.id.tv_of_content, "field 'tvOfContent'");
    View view;
    // The same view object serves the field, the unbinder and the listener, so each button is
    // looked up only once.
    view = finder.findRequiredView(source, R.id.btn_of_cancel, "field 'btnOfCancel' and method 'onClick'");
    target.btnOfCancel = finder.castView(view, R.id.btn_of_cancel, "field 'btnOfCancel'");
    unbinder.cancelButtonView = view;
    view.setOnClickListener(new DeleteFileDialogFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_of_delete, "field 'btnOfDelete' and method 'onClick'");
    target.btnOfDelete = finder.castView(view, R.id.btn_of_delete, "field 'btnOfDelete'");
    unbinder.deleteButtonView = view;
    // The delete button gets its own listener class, distinct from the cancel button's; both
    // receive this binder and the target.
    view.setOnClickListener(new DeleteFileDialogSecondClickListener(this, target));
    target.cbOfPlane = finder.castView(finder.findRequiredView(source, R.id.cb_of_plane, "field 'cbOfPlane'"), R.id.cb_of_plane, "field 'cbOfPlane'");
    target.cbOfLocal = finder.castView(finder.findRequiredView(source, R.id.cb_of_local, "field 'cbOfLocal'"), R.id.cb_of_local, "field 'cbOfLocal'");
    target.cbOfAll = finder.castView(finder.findRequiredView(source, R.id.cb_of_all, "field 'cbOfAll'"), R.id.cb_of_all, "field 'cbOfAll'");
    target.rgOfFileLocation = finder.castView(finder.findRequiredView(source, R.id.rg_of_file_location, "field 'rgOfFileLocation'"), R.id.rg_of_file_location, "field 'rgOfFileLocation'");
    return unbinder;
  }

  /**
   * Overridable, so a binder for a subclass can return a subclass of DeleteFileUnbinder that does
   * extra cleanup in unbindViews.
   */
  protected DeleteFileUnbinder<T> createUnbinder(T target) {
    return new DeleteFileUnbinder<T>(target);
  }

  protected static class DeleteFileUnbinder<T extends DeleteFileDialog> implements Unbinder {
    private T target;

    View cancelButtonView;
    View deleteButtonView;

    protected DeleteFileUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.ivOfContentBg = null;
      target.tvOfTitle = null;
      target.tvOfContent = null;
      cancelButtonView.setOnClickListener(null);
      target.btnOfCancel = null;
      deleteButtonView.setOnClickListener(null);
      target.btnOfDelete = null;
      target.cbOfPlane = null;
      target.cbOfLocal = null;
      target.cbOfAll = null;
      target.rgOfFileLocation = null;
    }

    @Override public final void unbind() {
      // Throws on a second call, since target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
