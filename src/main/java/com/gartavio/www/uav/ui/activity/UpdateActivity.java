/*
 * Entry screen for updates: three buttons open the update screen with an updateType extra, and the
 * back button finishes the activity.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.R;

/**
 * 软件升级入口
 */
public class UpdateActivity extends BaseActivity {

    @BindView(R.id.iBtn_of_back)
    Button iBtnOfBack;
    @BindView(R.id.btn_of_app_update)
    Button btnOfAppUpdate;
    @BindView(R.id.btn_of_plane_update)
    Button btnOfPlaneUpdate;
    @BindView(R.id.btn_of_drone_update)
    Button btnOfDroneUpdate;

    @OnClick({R.id.iBtn_of_back,
            R.id.btn_of_app_update,
            R.id.btn_of_plane_update,
            R.id.btn_of_drone_update})
    @Override
    public void onClick(View v) {

        // The numbers match the types read by the update screen: 0 is the app, 2 the plane system
        // and 1 the drone.
        switch (v.getId()) {
            case R.id.btn_of_app_update:
                enterToUpdate(0);
                break;
            case R.id.btn_of_plane_update:
                enterToUpdate(2);
                break;
            case R.id.btn_of_drone_update:
                enterToUpdate(1);
                break;
            case R.id.iBtn_of_back:
                finish();
                break;
        }
    }

    /**
     * 进入升级界面
     */
    private void enterToUpdate(int updateType) {
        Intent intent = new Intent(UpdateActivity.this, PlaneSystemUpdateActivity.class);
        // The key must be "updateType", because that is the extra name the update screen checks
        // for; without it, the type falls back to 0.
        intent.putExtra("updateType", updateType);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);

    }
}
