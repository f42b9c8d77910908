/*
 * Wires TestTcpFragment's content field and send button to views in its layout and returns an
 * unbinder that can undo that wiring once.
 */
package com.gartavio.www.uav.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class TestTcpFragment$$ViewBinder<T extends TestTcpFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the send view can be recorded on it for later listener
    // removal.
    TestTcpUnbinder<T> unbinder = createUnbinder(target);
    target.idOfContent = (EditText) finder.castView(finder.findRequiredView(source, R.id.id_of_content, "field 'idOfContent'"), R.id.id_of_content, "field 'idOfContent'");
    View view;
    // findRequiredView fails if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.btn_of_send, "field 'btnOfSend' and method 'onClick'");
    target.btnOfSend = (Button) finder.castView(view, R.id.btn_of_send, "field 'btnOfSend'");
    unbinder.sendView = view;
    view.setOnClickListener(new TestTcpClickListener(this, target));
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own unbinder.
   */
  protected TestTcpUnbinder<T> createUnbinder(T target) {
    return new TestTcpUnbinder<>(target);
  }

  protected static class TestTcpUnbinder<T extends TestTcpFragment> implements Unbinder {
    private T target;

    View sendView;

    protected TestTcpUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.idOfContent = null;
      // The saved view reference lets the listener be removed even after the field is nulled.
      sendView.setOnClickListener(null);
      target.btnOfSend = null;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
