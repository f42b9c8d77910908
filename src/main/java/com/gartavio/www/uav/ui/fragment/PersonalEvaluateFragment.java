/*
 * Fragment that only inflates its evaluation layout and binds ButterKnife views to it, with no
 * state or logic of its own.
 */
package com.gartavio.www.uav.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gartavio.www.uav.R;

public class PersonalEvaluateFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_personal_evaluate, container, false);

        //绑定
        ButterKnife.bind(this, rootView);


        // Binding happens before the view is returned, so bound fields are ready when
        // onViewCreated runs.
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate adds nothing to the base class behaviour.
        super.onCreate(savedInstanceState);
    }

}
