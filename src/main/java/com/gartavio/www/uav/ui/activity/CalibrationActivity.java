/*
 * Shows one of two calibration screens, chosen by an int intent extra. Pressing the main button
 * sends a UDP command to start calibration, and the screen is updated from command replies posted
 * on the RxBus tag "udp_commond_return". The field status links the two paths: processData sets it
 * from a result reply (1 on success, 2 on failure), and process reads it to decide whether a press
 * sends the start command or closes the screen.
 */
package com.gartavio.www.uav.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

public class CalibrationActivity extends BaseActivity {

    @BindView(R.id.iBtn_of_back)
    Button iBtnOfBack;
    @BindView(R.id.iv_of_geomagnetic_calibration)
    ImageView ivOfGeomagneticCalibration;
    @BindView(R.id.tv_of_calibration_notice)
    TextView tvOfCalibrationNotice;
    @BindView(R.id.btn_of_calibration)
    Button btnOfCalibration;
    /**
     * 0 selects horizontal calibration and any other value selects geomagnetic; it stays 0 when
     * the intent carries no "calibrationType" extra.
     */
    int calibrationType;

    /**
     * 0 before any result arrives, 1 after a success reply, 2 after a failure reply; only
     * processData changes it.
     */
    int status;

    @OnClick({R.id.iBtn_of_back, R.id.btn_of_calibration})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn_of_back:
                finish();
                break;
            case R.id.btn_of_calibration:
                process();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration);
        // Must follow setContentView so the bound views exist; the setters below would hit null
        // fields otherwise.
        ButterKnife.bind(this);
        if (getIntent().hasExtra("calibrationType")) {
            calibrationType = getIntent().getIntExtra("calibrationType", 0);
        }
        // Example: an extra of 1, or any other nonzero value, takes the else branch and shows the
        // geomagnetic image, notice and title. The title text is placed on the back button.
        if (calibrationType == 0) {
            ivOfGeomagneticCalibration.setImageResource(R.mipmap.bg_of_horizontal_calibration);
            tvOfCalibrationNotice.setText(R.string.horizontal_calibration_notice);
            iBtnOfBack.setText(R.string.horizontal_calibration);
        } else {
            ivOfGeomagneticCalibration.setImageResource(R.mipmap.bg_of_geomagnetic_calibration);
            tvOfCalibrationNotice.setText(R.string.geomagnetic_calibration_notice);
            iBtnOfBack.setText(R.string.geomagnetic_calibration);
        }
    }


    public void process() {
        String command = "";
        // Statuses 0 and 2 both send the start command, so after a failure reply the same button
        // retries calibration; status 1, set by a success reply, closes the screen.
        switch (status) {
            case 0:
            case 2:
                // The command code follows calibrationType: 0 gives "1009", anything else gives
                // "1008".
                if (calibrationType == 0) {
                    command = "1009";
                } else {
                    command = "1008";
                }
                break;
            case 1:
                finish();
                break;
            default:
                break;
        }
        sendUdpCommand(command);
    }


    /**
     * 处理接收到的消息
     */
    @Subscribe(tags = {@Tag("udp_commond_return")}, thread = EventThread.MAIN_THREAD)
    public void processData(CommandReturnEvent event) {
        // Replies are matched by prefix with startsWith, so any content after a matched prefix is
        // accepted.
        String data = event.getData();
        // Each calibration type reacts only to its own reply prefixes, so replies carrying the
        // other type's codes change nothing here.
        if (calibrationType == 0) {
            // A "2009" reply hides the button and shows the notice. A "9111,1" or "9111,0" reply
            // hides the notice and brings the button back labeled finish or failed. Example:
            // "9111,0" sets status 2, so the next press sends "1009" again.
            if (data.startsWith("2009")) {
                btnOfCalibration.setVisibility(View.GONE);
                tvOfCalibrationNotice.setVisibility(View.VISIBLE);
            } else if (data.startsWith("9111,1")) {
                tvOfCalibrationNotice.setVisibility(View.GONE);
                btnOfCalibration.setVisibility(View.VISIBLE);
                btnOfCalibration.setText(getResources().getString(R.string.string_of_finish));
                status = 1;
            } else if (data.startsWith("9111,0")) {
                tvOfCalibrationNotice.setVisibility(View.GONE);
                btnOfCalibration.setVisibility(View.VISIBLE);
                btnOfCalibration.setText(getResources().getString(R.string.calibration_failed));
                status = 2;
            }
        } else {
            // Mirrors the horizontal branch with the prefixes "2008", "9110,1" and "9110,0". A
            // success reply here sets status 1, so the next press of the button closes the screen.
            if (data.startsWith("2008")) {
                btnOfCalibration.setVisibility(View.GONE);
                tvOfCalibrationNotice.setVisibility(View.VISIBLE);
            } else if (data.startsWith("9110,1")) {
                tvOfCalibrationNotice.setVisibility(View.GONE);
                btnOfCalibration.setVisibility(View.VISIBLE);
                btnOfCalibration.setText(getResources().getString(R.string.string_of_finish));
                status = 1;
            } else if (data.startsWith("9110,0")) {
                tvOfCalibrationNotice.setVisibility(View.GONE);
                btnOfCalibration.setVisibility(View.VISIBLE);
                btnOfCalibration.setText(getResources().getString(R.string.calibration_failed));
                status = 2;
            }
        }

    }
}
