/*
 * Tilt control screen: while resumed, it listens to the accelerometer and magnetic-field sensors,
 * turns each reading into orientation angles, and sends scaled roll and pitch values to the
 * hosting ControlActivity. Every sensor event recomputes from the latest stored reading of both
 * sensors. Pausing unregisters the listener and sends zero on both axes so no tilt value is left
 * in place. A joystick view is also bound from the layout and handed any OnMovedListener set
 * beforehand. The host must be a ControlActivity, since every output step casts getActivity() to
 * it.
 */
package com.gartavio.www.uav.ui.fragment;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.ui.activity.ControlActivity;
import com.gartavio.www.uav.widgets.control.JoystickView;
import com.gartavio.www.uav.widgets.control.OnMovedListener;

public class AACTFragment extends BaseFragment implements SensorEventListener {
    @BindView(R.id.joystickView)
    JoystickView joystickView;
    private SensorManager sm;
    private Sensor aSensor;
    private Sensor mSensor;
    private Sensor gSensor;
    float[] accelerometerValues = new float[3];
    float[] magneticFieldValues = new float[3];
    private static final String TAG = "Sensor";
    OnMovedListener joystickMovedListener;
    public static float minDegrees = 10.0f;// 手机倾斜角度小于等于该角度时，无人机姿态不发生改变
    public static float maxDegrees = 45.0f;// 手机倾斜角度大于等于该角度时，无人机姿态不再改变
    /**
     * 1 / 35.005 ≈ 0.02857, so a full 35° after the dead zone scales to just under 1.0. It is
     * static and computed once, so changing minDegrees or maxDegrees later does not update it.
     */
    public static float scale = 1.0f / (maxDegrees - minDegrees + 0.005f);//关键，获得实际手机倾斜角度和无人机姿态数值的缩放比例


    private void calculateOrientation() {
        float[] values = new float[3];
        float[] rotationMatrix = new float[9];
        // Passing null skips the inclination matrix; both input arrays hold the latest values
        // stored by onSensorChanged.
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticFieldValues);
        SensorManager.getOrientation(rotationMatrix, values);
        // Converts the three radian angles to degrees; index 1 feeds roll and index 2 feeds pitch
        // below, and index 0 is not used further.
        values[1] = (float) Math.toDegrees(values[1]);
        values[2] = (float) Math.toDegrees(values[2]);
        values[0] = (float) Math.toDegrees(values[0]);
        values[1] = processData(values[1]);
        // A 30° tilt becomes 20 after processData, and 20 × 0.02857 × 441 ≈ 251.96; the sign is
        // then flipped and the int cast truncates toward zero, sending -251. The full clamp of 35
        // gives about ±440.
        float roll = values[1] * scale * 441.0f;//获取无人机roll预设数值
        ((ControlActivity)getActivity()).setRoll((int)(-roll));
        values[2] = processData(values[2]);
        float pitch = values[2] * scale * 441.0f;//获取无人机pitch预设数值
        ((ControlActivity)getActivity()).setPitch((int)(-pitch));

    }

    /**
     * Dead zone and clamp: |d| ≤ 10 gives 0, |d| ≥ 45 gives ±35, and otherwise the value moves 10
     * toward zero, e.g. 25 → 15, -30 → -20, -60 → -35.
     */
    private float processData(float degrees) {
        float res = 0.0f;
        if (Math.abs(degrees) <= minDegrees) {
            res = 0.0f;
        } else if (Math.abs(degrees) >= maxDegrees) {
            if (degrees > 0) {
                res = maxDegrees - minDegrees;
            } else {
                res = minDegrees - maxDegrees;
            }
        } else {
            if (degrees > 0) {
                res = degrees - minDegrees;
            } else {
                res = degrees + minDegrees;
            }
        }
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sensors are looked up here, before onResume registers the listener for them.
        sm = (SensorManager) getActivity()
                .getSystemService(getActivity().SENSOR_SERVICE);
        aSensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);// 加速度感应器
        mSensor = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);// 地磁场感应器
        gSensor = sm.getDefaultSensor(Sensor.TYPE_GRAVITY);// 重力感应器
        // Inflated without a parent, so the XML root's layout params are not resolved against
        // container.
        rootView = inflater.inflate(R.layout.fragment_aact_control, null);
        ButterKnife.bind(this, rootView);
        // The listener must be set before the view is created; one set afterwards is only stored
        // and never reaches the joystick.
        if (joystickMovedListener != null) {
            joystickView.setOnMovedListener(joystickMovedListener);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor callbacks and resets both axes to zero so no tilt command remains while
        // paused.
        sm.unregisterListener(this);
        ((ControlActivity)getActivity()).setRoll(0);
        ((ControlActivity)getActivity()).setPitch(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Only the accelerometer and magnetic sensors are registered, at game rate, matching the
        // two arrays that calculateOrientation reads.
        sm.registerListener(this, aSensor,SensorManager.SENSOR_DELAY_GAME);
        sm.registerListener(this, mSensor,SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 判断当前是加速度感应器还是地磁感应器
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // Keeps the event's own array; an event from either sensor triggers a full
            // recomputation using the other sensor's last stored values.
            magneticFieldValues = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values;
        }
        // 计算姿态
        calculateOrientation();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setJoystickMovedListener(OnMovedListener listener) {
        this.joystickMovedListener = listener;
    }
}
