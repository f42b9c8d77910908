/*
 * Consumer at the end of an RxJava chain that hands each received flight data list to the
 * fragment's detail adapter through setItems.
 */
package com.gartavio.www.uav.ui.fragment;

import com.gartavio.www.uav.bean.FlyDataBean;

import java.util.List;

import rx.functions.Action1;

class DetailDataAction implements Action1<List<FlyDataBean>> {
    final PersonDataFragment fragment;

    DetailDataAction(PersonDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(List<FlyDataBean> list) {
        fragment.detailDataAdapter.setItems(list);
    }
}
