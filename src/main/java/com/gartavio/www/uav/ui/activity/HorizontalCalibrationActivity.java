/*
 * Runs a horizontal calibration exchange with the device over UDP. Pressing the calibration button
 * sends a command, and replies on the RxBus tag udp_commond_return move the screen through the
 * states held in status. A reply starting with 2009 marks calibration as running. Replies starting
 * with 9111,1 or 9111,0 show a success or failure dialog.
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

//水平校准
public class HorizontalCalibrationActivity extends BaseActivity{
    //设备状态：0初始状态 1水平校准成功(等待再次确认) 2水平校准失败(等待再次确认) 3已发送校准指令
    int status;
   @BindView(R.id.iBtn_of_back)
    Button iBtnOfBack;
    @BindView(R.id.iv_of_horizontal_calibration)
    ImageView ivOfHorizontalCalibration;
    @BindView(R.id.tv_of_calibration_notice)
    TextView tvOfCalibrationNotice;
    @BindView(R.id.btn_of_calibration)
    Button btnOfCalibration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horizontal_calibration);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iBtn_of_back, R.id.btn_of_calibration,})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn_of_back:
                finish();
                break;
            case R.id.btn_of_calibration:
                process();
                break;
        }
    }

    /**
     * Only status 0 or 2 sets a command. A press from the initial state or after a failure sends
     * 1009, and a press after success closes the activity.
     */
    public void process() {
        String command = "";
        switch (status) {
            case 0:
            case 2:
                command = "1009";
                break;
            case 1:
                finish();
                break;
        }

        sendUdpCommand(command);
    }

    //处理设备对校准指令的回复
    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {@Tag("udp_commond_return")})
    public void processData(CommandReturnEvent event) {
        // The reply is delivered on the main thread, which lets this handler change views
        // directly. Replies matching none of the three prefixes leave status and the views
        // unchanged.
        String data = event.getData();
        if (data.startsWith("2009")) {
            //设置按钮文字为正在校准
            btnOfCalibration.setText(R.string.calibrating);
            tvOfCalibrationNotice.setVisibility(View.VISIBLE);
            status = 3;
        } else if (data.startsWith("9111,1")) {
            // Success hides the button. Failure shows it again with failure text, and sets status
            // to 2, so process resends the command on the next press.
            btnOfCalibration.setVisibility(View.GONE);
            showCalibrationDialog(getResources().getString(R.string.calibration_success_notice));
            status = 1;
        } else if (data.startsWith("9111,0")) {
            btnOfCalibration.setVisibility(View.VISIBLE);
            btnOfCalibration.setText(R.string.calibration_failed);
            showCalibrationDialog(getResources().getString(R.string.calibration_failed_notice));
            status = 2;
        }

    }

    void showCalibrationDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.string_of_ok, new HorizontalCalibrationDismissListener(this));
        builder.setMessage(message);
        builder.show();
    }

}
