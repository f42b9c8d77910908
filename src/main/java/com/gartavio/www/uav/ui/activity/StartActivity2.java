/*
 * Shows the start layout, then after 2000 ms posts StartLoginRedirect on the Handler created on
 * the main thread.
 */
package com.gartavio.www.uav.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.gartavio.www.uav.R;

/**
 * 新的开机动画
 */
public class StartActivity2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start2);

        new Handler().postDelayed(new StartLoginRedirect(this), 2000L);
    }
}
