/*
 * Binds the views of PersonDataFragment and wires its two data buttons to click listeners. bind
 * looks up each required view by id, casts it to the field's type and stores it on the target. For
 * the two buttons it also records the view on the unbinder and attaches a listener. unbind removes
 * those two listeners, nulls every bound field and then drops the target, so calling it twice
 * throws.
 */
package com.gartavio.www.uav.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.widgets.view.HistogramView;

public class PersonDataFragment$$ViewBinder<T extends PersonDataFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    PersonDataUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names both the field and the onClick method; it only appears in the failure
    // message when the id is missing.
    view = finder.findRequiredView(source, R.id.btn_of_total_data, "field 'btnOfTotalData' and method 'onClick'");
    target.btnOfTotalData = finder.castView(view, R.id.btn_of_total_data, "field 'btnOfTotalData'");
    // The unbinder keeps the button view itself, so clearFields can detach this listener
    // independently of the target's field.
    unbinder.totalDataView = view;
    view.setOnClickListener(new PersonDataClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_of_detail_data, "field 'btnOfDetailData' and method 'onClick'");
    target.btnOfDetailData = finder.castView(view, R.id.btn_of_detail_data, "field 'btnOfDetailData'");
    unbinder.detailDataView = view;
    view.setOnClickListener(new PersonDataClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.fl_of_content, "field 'flOfContent'");
    target.flOfContent = finder.castView(view, R.id.fl_of_content, "field 'flOfContent'");
    view = finder.findRequiredView(source, R.id.tv_of_year, "field 'tvOfYear'");
    target.tvOfYear = finder.castView(view, R.id.tv_of_year, "field 'tvOfYear'");
    view = finder.findRequiredView(source, R.id.tv_of_month, "field 'tvOfMonth'");
    target.tvOfMonth = finder.castView(view, R.id.tv_of_month, "field 'tvOfMonth'");
    view = finder.findRequiredView(source, R.id.iv_of_data_line, "field 'ivOfDataLine'");
    target.ivOfDataLine = finder.castView(view, R.id.iv_of_data_line, "field 'ivOfDataLine'");
    view = finder.findRequiredView(source, R.id.rv_of_file_list, "field 'rvOfFileList'");
    target.rvOfFileList = finder.castView(view, R.id.rv_of_file_list, "field 'rvOfFileList'");
    view = finder.findRequiredView(source, R.id.iv_of_year_point, "field 'ivOfYearPoint'");
    target.ivOfYearPoint = finder.castView(view, R.id.iv_of_year_point, "field 'ivOfYearPoint'");
    view = finder.findRequiredView(source, R.id.iv_of_month_point, "field 'ivOfMonthPoint'");
    target.ivOfMonthPoint = finder.castView(view, R.id.iv_of_month_point, "field 'ivOfMonthPoint'");
    view = finder.findRequiredView(source, R.id.hv_of_total_data, "field 'hvOfTotalData'");
    target.hvOfTotalData = finder.castView(view, R.id.hv_of_total_data, "field 'hvOfTotalData'");
    return unbinder;
  }

  protected PersonDataUnbinder<T> createUnbinder(T target) {
    return new PersonDataUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the two button views whose click listeners must be
   * removed.
   */
  protected static class PersonDataUnbinder<T extends PersonDataFragment> implements Unbinder {
    private T target;

    View totalDataView;

    View detailDataView;

    protected PersonDataUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      // Removing the listeners cuts the link from each button back to the fragment, which nulling
      // the fields alone would leave in place.
      totalDataView.setOnClickListener(null);
      target.btnOfTotalData = null;
      detailDataView.setOnClickListener(null);
      target.btnOfDetailData = null;
      target.flOfContent = null;
      target.tvOfYear = null;
      target.tvOfMonth = null;
      target.ivOfDataLine = null;
      target.rvOfFileList = null;
      target.ivOfYearPoint = null;
      target.ivOfMonthPoint = null;
      target.hvOfTotalData = null;
    }
  }
}
