/*
 * Binds the four image buttons of the trace screen to the activity's fields and attaches to each a
 * click listener built from this binder and the activity. The same views are stored on the
 * unbinder that bind returns. Calling its unbind once removes every listener and nulls every
 * field; a second call throws. bind has to run after the activity's layout is set, because each
 * lookup needs the view to already exist in the source.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class NewTraceActivity$$ViewBinder<T extends NewTraceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so that each view can be recorded on it right after the view is bound.
    NewTraceUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only appears in the error raised when the source has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
    target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
    unbinder.backButtonView = view;
    view.setOnClickListener(new NewTraceFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_save_points, "field 'iBtnOfSavePoints' and method 'onClick'");
    target.iBtnOfSavePoints = finder.castView(view, R.id.iBtn_of_save_points, "field 'iBtnOfSavePoints'");
    unbinder.saveButtonView = view;
    view.setOnClickListener(new NewTraceSecondClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_get_point, "field 'iBtnOfGetPoint' and method 'onClick'");
    target.iBtnOfGetPoint = finder.castView(view, R.id.iBtn_of_get_point, "field 'iBtnOfGetPoint'");
    unbinder.getPointButtonView = view;
    view.setOnClickListener(new NewTraceThirdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_cancel_last_point, "field 'iBtnOfCancelLastPoint' and method 'onClick'");
    target.iBtnOfCancelLastPoint = finder.castView(view, R.id.iBtn_of_cancel_last_point, "field 'iBtnOfCancelLastPoint'");
    unbinder.cancelButtonView = view;
    view.setOnClickListener(new NewTraceFourthClickListener(this, target));
    return unbinder;
  }

  /**
   * Protected factory hook, so a subclass can supply its own unbinder type.
   */
  protected NewTraceUnbinder<T> createUnbinder(T target) {
    return new NewTraceUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind runs. A null target marks the bindings as already cleared.
   */
  protected static class NewTraceUnbinder<T extends NewTraceActivity> implements Unbinder {
    private T target;

    View backButtonView;

    View saveButtonView;

    View getPointButtonView;

    View cancelButtonView;

    protected NewTraceUnbinder(T target) {
      this.target = target;
    }

    /**
     * Each saved view loses its listener before the matching field on the target is nulled. The
     * four views must have been set by bind before this runs.
     */
    protected void unbindViews(T target) {
      View view;
      view = backButtonView;
      view.setOnClickListener(null);
      target.iBtnOfBack = null;
      view = saveButtonView;
      view.setOnClickListener(null);
      target.iBtnOfSavePoints = null;
      view = getPointButtonView;
      view.setOnClickListener(null);
      target.iBtnOfGetPoint = null;
      view = cancelButtonView;
      view.setOnClickListener(null);
      target.iBtnOfCancelLastPoint = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }
  }
}
