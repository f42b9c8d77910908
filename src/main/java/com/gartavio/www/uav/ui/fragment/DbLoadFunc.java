/*
 * Ignores the incoming Integer and replaces it with the flight data list the fragment loads from
 * its database, so the load runs on the map step's thread.
 */
package com.gartavio.www.uav.ui.fragment;

import com.gartavio.www.uav.bean.FlyDataBean;

import java.util.List;

import rx.functions.Func1;

class DbLoadFunc implements Func1<Integer, List<FlyDataBean>> {
    final PersonDataFragment fragment;

    DbLoadFunc(PersonDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<FlyDataBean> call(Integer integer) {
        return fragment.loadDataFromDb();
    }
}
