/*
 * Runs one calibration exchange over UDP. The calibrate button sends a command through
 * sendUdpCommand. Replies come in as CommandReturnEvent on the bus tag udp_commond_return and are
 * handled on the main thread. The status field links the two: each recognised reply sets it, and
 * the next button press reads it to decide whether to send again or close the screen.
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

public class OpticalCalibrationActivity extends BaseActivity {

    @BindView(R.id.iBtn_of_back)
    Button iBtnOfBack;
    @BindView(R.id.iv_of_horizontal_calibration)
    ImageView ivOfHorizontalCalibration;
    @BindView(R.id.btn_of_calibration)
    Button btnOfCalibration;
    @BindView(R.id.tv_of_calibration_notice)
    TextView tvOfCalibrationNotice;
    /**
     * 0 before any reply, 3 after a reply starting 2201, 1 after 9201,1, and 2 after 9201,0.
     */
    int status;


    @Override
    @OnClick({R.id.iBtn_of_back, R.id.btn_of_calibration})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn_of_back:
                finish();
                break;
            case R.id.btn_of_calibration:
                process();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horizontal_calibration);
        ButterKnife.bind(this);
        iBtnOfBack.setText("光流校准");
    }

    /**
     * Statuses 0 and 2 send 1201, and status 1 closes the screen. Example: after a 9201,0 reply
     * the status is 2, so the next press sends 1201 again.
     */
    public void process(){
        String command = "";
        switch (status) {
            case 0:
            case 2:
                command = "1201";
                break;
            case 1:
                finish();
                break;
        }
        sendUdpCommand(command);
    }

    @Subscribe(tags = @Tag("udp_commond_return"), thread = EventThread.MAIN_THREAD)
    public void processData(CommandReturnEvent event) {
        // Replies are matched by prefix only. Any other reply leaves the views and the status
        // unchanged.
        String response = event.getData();
            if (response.startsWith("2201")) {//校准中
                btnOfCalibration.setText(R.string.calibrating);
                tvOfCalibrationNotice.setVisibility(View.VISIBLE);
                status = 3;
            } else if (response.startsWith("9201,1")) {//校准成功
                // The button is hidden after the success reply; it stays shown after a failure.
                btnOfCalibration.setVisibility(View.GONE);
                showCalibrationDialog(getResources().getString(R.string.calibration_success_notice));
                status = 1;

            } else if (response.startsWith("9201,0")) {//校准失败
                btnOfCalibration.setVisibility(View.VISIBLE);
                btnOfCalibration.setText(R.string.calibration_failed);
                showCalibrationDialog(getResources().getString(R.string.calibration_failed_notice));
                status = 2;
            }
    }

    /**
     * Shows a message dialog with a single OK button, whose listener is built with this activity.
     */
    void showCalibrationDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.string_of_ok, new OpticalDismissListener(this));
        builder.setMessage(content);
        builder.show();
    }
}
