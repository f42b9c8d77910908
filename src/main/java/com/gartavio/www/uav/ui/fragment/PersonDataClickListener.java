/*
 * Click handler installed by the PersonDataFragment view binder; ButterKnife's debouncing base
 * drops a repeat click that arrives too soon, and it forwards accepted clicks to fragment.onClick.
 */
package com.gartavio.www.uav.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonDataClickListener extends DebouncingOnClickListener {
    final PersonDataFragment$$ViewBinder binder;
    final PersonDataFragment fragment;

    PersonDataClickListener(PersonDataFragment$$ViewBinder binder, PersonDataFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
