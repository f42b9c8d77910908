/*
 * Connects a SurroundFlySettingDialog to its layout. bind fills seven view fields from source.
 * Only the three image buttons also get a debounced listener that forwards to the dialog's
 * onClick, and each of those button views is kept on the unbinder. unbind clears all seven fields
 * and removes the three listeners; calling it a second time throws IllegalStateException.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class SurroundFlySettingDialog$$ViewBinder<T extends SurroundFlySettingDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SurroundFlySettingDialogUnbinder<T> unbinder = createUnbinder(target);
    // A view without a click handler is found and cast in one step. The cast fails if the view in
    // the layout is not of the field's type, such as SeekBar here.
    target.sbOfRotateRadius = finder.castView(finder.findRequiredView(source, R.id.sb_of_rotate_radius, "field 'sbOfRotateRadius'"), R.id.sb_of_rotate_radius, "field 'sbOfRotateRadius'");
    target.ivOfRadiusText = finder.castView(finder.findRequiredView(source, R.id.iv_of_radius_text, "field 'ivOfRadiusText'"), R.id.iv_of_radius_text, "field 'ivOfRadiusText'");
    View view;
    // Each button view is found once and reused for the field, the unbinder and the listener. All
    // three listeners end in the dialog's single onClick, which switches on the id.
    view = finder.findRequiredView(source, R.id.iBtn_of_ccw_surround, "field 'iBtnOfCcwSurround' and method 'onClick'");
    target.iBtnOfCcwSurround = finder.castView(view, R.id.iBtn_of_ccw_surround, "field 'iBtnOfCcwSurround'");
    unbinder.ccwButtonView = view;
    view.setOnClickListener(new SurroundCcwClickListener(SurroundFlySettingDialog$$ViewBinder.this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_cw_surround, "field 'iBtnOfCwSurround' and method 'onClick'");
    target.iBtnOfCwSurround = finder.castView(view, R.id.iBtn_of_cw_surround, "field 'iBtnOfCwSurround'");
    unbinder.cwButtonView = view;
    view.setOnClickListener(new SurroundCwClickListener(SurroundFlySettingDialog$$ViewBinder.this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_surround, "field 'iBtnOfSurround' and method 'onClick'");
    target.iBtnOfSurround = finder.castView(view, R.id.iBtn_of_surround, "field 'iBtnOfSurround'");
    unbinder.surroundButtonView = view;
    // This confirm button's click is the path on which the dialog sends SURROUND_SETTING_OK.
    view.setOnClickListener(new SurroundOkClickListener(SurroundFlySettingDialog$$ViewBinder.this, target));
    target.ivOfRadiusValue = finder.castView(finder.findRequiredView(source, R.id.iv_of_radius_value, "field 'ivOfRadiusValue'"), R.id.iv_of_radius_value, "field 'ivOfRadiusValue'");
    target.ivOfRadiusSelected = finder.castView(finder.findRequiredView(source, R.id.iv_of_radius_selected, "field 'ivOfRadiusSelected'"), R.id.iv_of_radius_selected, "field 'ivOfRadiusSelected'");
    return unbinder;
  }

  protected SurroundFlySettingDialogUnbinder<T> createUnbinder(T target) {
    return new SurroundFlySettingDialogUnbinder<T>(target);
  }

  protected static class SurroundFlySettingDialogUnbinder<T extends SurroundFlySettingDialog> implements Unbinder {
    private T dialog;

    View ccwButtonView;
    View cwButtonView;
    View surroundButtonView;

    protected SurroundFlySettingDialogUnbinder(T dialog) {
      this.dialog = dialog;
    }

    /**
     * Needs the three button views stored by bind. Listener removal goes through them because the
     * dialog's own button fields are nulled in the same pass.
     */
    protected void unbindViews(T dialog) {
      dialog.sbOfRotateRadius = null;
      dialog.ivOfRadiusText = null;
      ccwButtonView.setOnClickListener(null);
      dialog.iBtnOfCcwSurround = null;
      cwButtonView.setOnClickListener(null);
      dialog.iBtnOfCwSurround = null;
      surroundButtonView.setOnClickListener(null);
      dialog.iBtnOfSurround = null;
      dialog.ivOfRadiusValue = null;
      dialog.ivOfRadiusSelected = null;
    }

    @Override
    public final void unbind() {
      // A null dialog means an earlier unbind already finished.
      if (dialog == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(dialog);
      dialog = null;
    }
  }
}
