/*
 * Binds the chart view of PersonalDataStatisticsFragment by id and returns an Unbinder that later
 * clears it. bind finds the required view, casts it to ColumnChartView and stores it on the
 * target. unbind nulls that field and forgets the target, and throws if it is called a second
 * time.
 */
package com.gartavio.www.uav.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class PersonalDataStatisticsFragment$$ViewBinder<T extends PersonalDataStatisticsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    PersonalStatisticsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ccv_of_data, "field 'ccvOfData'");
    target.ccvOfData = finder.castView(view, R.id.ccv_of_data, "field 'ccvOfData'");
    return unbinder;
  }

  protected PersonalStatisticsUnbinder<T> createUnbinder(T target) {
    return new PersonalStatisticsUnbinder<T>(target);
  }

  protected static class PersonalStatisticsUnbinder<T extends PersonalDataStatisticsFragment> implements Unbinder {
    private T target;

    protected PersonalStatisticsUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks an unbinder that has already run, which is why a repeat call is
     * rejected.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.ccvOfData = null;
    }
  }
}
