/*
 * Runs a calibration exchange over UDP. Pressing the calibration button sends a command through
 * sendUdpCommand. Replies arrive on the main thread as CommandReturnEvents tagged
 * "udp_commond_return". processData matches each reply by prefix, sets status, and updates the
 * button, notice text and dialog. status ties the two sides together, because process() picks its
 * action from the state the last reply left.
 */
package com.gartavio.www.uav.ui.activity;

import android.app.AlertDialog;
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

public class GeomagneticCalibrationActivity extends BaseActivity {

    @BindView(R.id.iBtn_of_back)
    Button iBtnOfBack;
    @BindView(R.id.iv_of_geomagnetic_calibration)
    ImageView ivOfGeomagneticCalibration;
    @BindView(R.id.tv_of_calibration_notice)
    TextView tvOfCalibrationNotice;
    @BindView(R.id.btn_of_calibration)
    Button btnOfCalibration;

    int status; //0 init, 1 success, 2 failed, 3 calibrating

    @OnClick({R.id.iBtn_of_back, R.id.btn_of_calibration})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn_of_back:
                finish();
                break;
            case R.id.btn_of_calibration:
                process();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geomagnetic_calibration);
        ButterKnife.bind(this);
    }


    /**
     * With status 0 (initial) or 2 (failed), this sends "1008", so a failed run can be retried
     * with the same command. With status 1 (success), a press closes the screen.
     */
    public void process() {
        String command = "";
        switch (status) {
            case 0:
                command = "1008";
                break;
            case 1:
                finish();
                break;
            case 2:
                command = "1008";
                break;
        }

        sendUdpCommand(command);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("udp_commond_return")
            })
    public void processData(CommandReturnEvent event) {
        String response = event.getData();

        // Prefix checks let replies carry trailing fields. "9110,1" and "9110,0" differ only after
        // the comma. A reply matching none of the three prefixes leaves status and the UI
        // unchanged.
        if (response.startsWith("2008")) {
            // From here status is 3 and the button reads as calibrating while the notice text is
            // shown.
            btnOfCalibration.setText(R.string.calibrating);
            tvOfCalibrationNotice.setVisibility(View.VISIBLE);
            status = 3;
        } else if (response.startsWith("9110,1")) {
            // Both result replies report the outcome through a dialog. Success hides the
            // calibration button; failure keeps it visible for a retry.
            btnOfCalibration.setVisibility(View.GONE);
            showCalibrationDialog(getResources().getString(R.string.calibration_success_notice));
            status = 1;
        } else if (response.startsWith("9110,0")) {
            // The button is made visible again in case an earlier success had hidden it. Its label
            // changes, and status 2 lets the next press resend the command.
            btnOfCalibration.setVisibility(View.VISIBLE);
            btnOfCalibration.setText(R.string.calibration_failed);
            showCalibrationDialog(getResources().getString(R.string.calibration_failed_notice));
            status = 2;
        }
    }

    /**
     * The dialog's OK button uses a listener built with this activity. The message is the only
     * part that changes between success and failure.
     */
    void showCalibrationDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.string_of_ok,
                                  new GeomagneticDialogClickListener(this));

        builder.setMessage(msg);
        builder.show();
    }
}
