/*
 * Binds the activity's layout views into its fields and installs a separate click listener class
 * on each of the five buttons. bind looks up each required view by id, casts it into the matching
 * target field and records each button view on a ViewUnbinder. unbind later clears those listeners
 * and nulls every bound field, and it may run only once.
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

/**
 * Generic over T so that a subclass of the activity can be bound by the same code.
 */
public class FileManagerActivity$$ViewBinder<T extends FileManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each button can be recorded on it as soon
    // as it is found; createUnbinder is the hook a subclass can override.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is missing from the layout. The one
    // View reference is then cast into the typed field, kept on the unbinder and given its
    // listener.
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    unbinder.backButtonView = view;
    view.setOnClickListener(new FileManagerClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_refresh, "field 'iBtnOfRefresh' and method 'onClick'");
    target.iBtnOfRefresh = finder.castView(view, R.id.iBtn_of_refresh, "field 'iBtnOfRefresh'");
    unbinder.refreshButtonView = view;
    view.setOnClickListener(new FileManagerClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_delete, "field 'iBtnOfDelete' and method 'onClick'");
    target.iBtnOfDelete = finder.castView(view, R.id.iBtn_of_delete, "field 'iBtnOfDelete'");
    unbinder.deleteButtonView = view;
    view.setOnClickListener(new FileManagerClickListener3(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_share, "field 'iBtnOfShare' and method 'onClick'");
    target.iBtnOfShare = finder.castView(view, R.id.iBtn_of_share, "field 'iBtnOfShare'");
    unbinder.shareButtonView = view;
    view.setOnClickListener(new FileManagerClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_file_mode, "field 'iBtnOfFileMode' and method 'onClick'");
    target.iBtnOfFileMode = finder.castView(view, R.id.iBtn_of_file_mode, "field 'iBtnOfFileMode'");
    unbinder.fileModeButtonView = view;
    view.setOnClickListener(new FileManagerClickListener5(this, target));
    // The empty-state image and the list only fill fields: they get no listener, so the unbinder
    // keeps no reference to them.
    view = finder.findRequiredView(source, R.id.iv_of_none_file, "field 'ivOfNoneFile'");
    target.ivOfNoneFile = finder.castView(view, R.id.iv_of_none_file, "field 'ivOfNoneFile'");
    view = finder.findRequiredView(source, R.id.rv_of_file_list, "field 'rvOfFileList'");
    target.rvOfFileList = finder.castView(view, R.id.rv_of_file_list, "field 'rvOfFileList'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends FileManagerActivity> implements Unbinder {
    /**
     * Non-null until unbind runs; unbind uses it as its once-only flag.
     */
    private T target;

    View backButtonView;

    View refreshButtonView;

    View deleteButtonView;

    View shareButtonView;

    View fileModeButtonView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Each button's listener is cleared through the view stored at bind time, then its field is
     * nulled, and the two fields without listeners are nulled last.
     */
    protected void unbindViews(T target) {
      backButtonView.setOnClickListener(null);
      target.iBtnOfBack = null;
      refreshButtonView.setOnClickListener(null);
      target.iBtnOfRefresh = null;
      deleteButtonView.setOnClickListener(null);
      target.iBtnOfDelete = null;
      shareButtonView.setOnClickListener(null);
      target.iBtnOfShare = null;
      fileModeButtonView.setOnClickListener(null);
      target.iBtnOfFileMode = null;
      target.ivOfNoneFile = null;
      target.rvOfFileList = null;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
