/*
 * Second debounced click handler from the PersonDataFragment view binder; like the first, each
 * click the ButterKnife base accepts is passed with its view to fragment.onClick.
 */
package com.gartavio.www.uav.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonDataClickListener2 extends DebouncingOnClickListener {
    final PersonDataFragment$$ViewBinder binder;
    final PersonDataFragment fragment;

    PersonDataClickListener2(PersonDataFragment$$ViewBinder binder, PersonDataFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
