/*
 * Inflates the statistics layout and binds its column chart; no data is put into the chart here.
 */
package com.gartavio.www.uav.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartavio.www.uav.R;

import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 个人统计数据页面
 */
public class PersonalDataStatisticsFragment extends BaseFragment {


    @BindView(R.id.ccv_of_data)
    ColumnChartView ccvOfData;

    public PersonalDataStatisticsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_personal_statistics_data, container, false);
        // Binding has to follow inflation because it looks up ccvOfData inside rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
