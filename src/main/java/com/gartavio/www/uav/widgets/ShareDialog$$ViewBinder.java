/*
 * Connects the four share buttons of a ShareDialog to their views. For each button, bind finds the
 * required view in source, casts it into the dialog's field, records it on the unbinder and
 * attaches a debounced listener that calls the dialog's onClick. The returned unbinder holds those
 * views so that unbind can detach the listeners and null the dialog's fields. It works once; a
 * second unbind throws IllegalStateException.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ShareDialogUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source. The description string only feeds
    // that error message.
    view = finder.findRequiredView(source, R.id.iBtn_of_share1, "field 'iBtnOfWechatShare' and method 'onClick'");
    target.iBtnOfWechatShare = finder.castView(view, R.id.iBtn_of_share1, "field 'iBtnOfWechatShare'");
    // The unbinder keeps the view itself because unbindViews nulls the dialog's field. It needs
    // this separate reference to remove the listener.
    unbinder.wechatButtonView = view;
    view.setOnClickListener(new ShareWechatClickListener(ShareDialog$$ViewBinder.this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_share2, "field 'iBtnOfFacebookShare' and method 'onClick'");
    target.iBtnOfFacebookShare = finder.castView(view, R.id.iBtn_of_share2, "field 'iBtnOfFacebookShare'");
    unbinder.facebookButtonView = view;
    view.setOnClickListener(new ShareFacebookClickListener(ShareDialog$$ViewBinder.this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_share3, "field 'iBtnOfYoutobeShare' and method 'onClick'");
    target.iBtnOfYoutobeShare = finder.castView(view, R.id.iBtn_of_share3, "field 'iBtnOfYoutobeShare'");
    unbinder.youtubeButtonView = view;
    view.setOnClickListener(new ShareYoutubeClickListener(ShareDialog$$ViewBinder.this, target));
    view = finder.findRequiredView(source, R.id.iBtn_of_share4, "field 'iBtnOfUnknowShare' and method 'onClick'");
    target.iBtnOfUnknowShare = finder.castView(view, R.id.iBtn_of_share4, "field 'iBtnOfUnknowShare'");
    unbinder.unknownButtonView = view;
    view.setOnClickListener(new ShareUnknownClickListener(ShareDialog$$ViewBinder.this, target));
    return unbinder;
  }

  protected ShareDialogUnbinder<T> createUnbinder(T target) {
    return new ShareDialogUnbinder<T>(target);
  }

  protected static class ShareDialogUnbinder<T extends ShareDialog> implements Unbinder {
    private T dialog;

    View wechatButtonView;
    View facebookButtonView;
    View youtubeButtonView;
    View unknownButtonView;

    protected ShareDialogUnbinder(T dialog) {
      this.dialog = dialog;
    }

    /**
     * Requires that bind stored all four button views. With any of them null, removing the
     * listener would throw NullPointerException.
     */
    protected void unbindViews(T dialog) {
      wechatButtonView.setOnClickListener(null);
      dialog.iBtnOfWechatShare = null;
      facebookButtonView.setOnClickListener(null);
      dialog.iBtnOfFacebookShare = null;
      youtubeButtonView.setOnClickListener(null);
      dialog.iBtnOfYoutobeShare = null;
      unknownButtonView.setOnClickListener(null);
      dialog.iBtnOfUnknowShare = null;
    }

    @Override
    public final void unbind() {
      // The dialog reference is the only record of whether unbind has run. It is nulled last, so a
      // failure inside unbindViews leaves the bindings counted as active.
      if (dialog == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(dialog);
      dialog = null;
    }
  }
}
