/*
 * Calibration menu that opens a separate screen for horizontal, geomagnetic or optical
 * calibration. onCreate reads the App flags once to decide whether the geomagnetic and optical
 * buttons appear. Each of those buttons is shown or removed together with the spacer bound next to
 * it.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;

public class PlaneCalibrationActivity extends BaseActivity {

    @BindView(R.id.iBtn_of_back)
    Button iBtnOfBack;
    @BindView(R.id.btn_of_horizontal_calibration)
    Button btnOfHorizontalCalibration;
    @BindView(R.id.btn_of_geomagnetic_calibration)
    Button btnOfGeomagneticCalibration;
    @BindView(R.id.sp_of_calibration)
    Space spOfCalibration;
    @BindView(R.id.btn_of_optical_calibration)
    Button btnOfOpticalCalibration;
    @BindView(R.id.sp_of_optical_calibration)
    Space spOfOpticalCalibration;

    /**
     * Each calibration button starts one activity. Back closes this screen, and any other id does
     * nothing.
     */
    @Override
    @OnClick({R.id.iBtn_of_back, R.id.btn_of_horizontal_calibration, R.id.btn_of_geomagnetic_calibration, R.id.btn_of_optical_calibration})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn_of_back:
                finish();
                break;
            case R.id.btn_of_horizontal_calibration:
                startActivity(new Intent(this, HorizontalCalibrationActivity.class));
                break;
            case R.id.btn_of_geomagnetic_calibration:
                startActivity(new Intent(this, GeomagneticCalibrationActivity.class));
                break;
            case R.id.btn_of_optical_calibration:
                startActivity(new Intent(this, OpticalCalibrationActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_calibration);
        // Must come before the flag checks, because binding fills the button and spacer fields
        // they change.
        ButterKnife.bind(this);

        // When the flag is false, GONE takes the button out of the layout, and removing its spacer
        // as well frees that space too.
        if (App.geomagneticCalibration) {
            btnOfGeomagneticCalibration.setVisibility(View.VISIBLE);
            spOfCalibration.setVisibility(View.VISIBLE);
        } else {
            btnOfGeomagneticCalibration.setVisibility(View.GONE);
            spOfCalibration.setVisibility(View.GONE);
        }
        if (App.opticalCalibration) {
            btnOfOpticalCalibration.setVisibility(View.VISIBLE);
            spOfOpticalCalibration.setVisibility(View.VISIBLE);
        } else {
            btnOfOpticalCalibration.setVisibility(View.GONE);
            spOfOpticalCalibration.setVisibility(View.GONE);
        }

    }

    /**
     * The int is passed unchanged as the extra calibrationType, so the receiver must read it under
     * that key as an int.
     */
    public void toCalibration(int status){
        Intent intent = new Intent(this,CalibrationActivity.class);
        intent.putExtra("calibrationType",status);
        startActivity(intent);
    }
}
