/*
 * Base fragment giving subclasses a shared rootView field to fill and a click handler that does
 * nothing unless they override it.
 */
package com.gartavio.www.uav.ui.fragment;

import android.app.Fragment;
import android.view.View;

/** * 自定义fragment的基类 * 实现了View.OnClickListener */
public class BaseFragment extends Fragment implements View.OnClickListener {
    protected View rootView;

    public void onClick(View view) {
    }
}
