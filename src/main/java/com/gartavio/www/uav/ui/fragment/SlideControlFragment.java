/*
 * Hosts two on-screen joysticks and passes their movement to listeners supplied from outside.
 * Listeners may be set before or after the views exist: each setter stores its listener and
 * applies it at once if its joystick is built, onCreateView applies the stored ones, and onResume
 * applies both again. The fragment itself never reacts to movement.
 */
package com.gartavio.www.uav.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.widgets.control.JoystickView;
import com.gartavio.www.uav.widgets.control.OnMovedListener;

public class SlideControlFragment extends BaseFragment{

    /**
     * These stay null until onCreateView runs, which is why the setters check them.
     */
    JoystickView rightJoystick, leftJoystick;
    OnMovedListener rightListener, leftListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_slide_control, container, false);
         rightJoystick = (JoystickView) rootView.findViewById(R.id.joystickRightView);
         leftJoystick = (JoystickView) rootView.findViewById(R.id.joystickLeftView);

        initJoystick(rightJoystick, rightListener);
        initJoystick(leftJoystick, leftListener);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * A null listener is skipped, so this never clears a listener already attached.
     */
    private void initJoystick(JoystickView view, OnMovedListener listener) {
        if(listener != null) {
            view.setOnMovedListener(listener);
        }
    }

    /**
     * Unlike initJoystick, this passes null through when the joystick exists.
     */
    public void setLeftJoystickListenter(OnMovedListener listenter) {
        leftListener = listenter;
        if (leftJoystick != null) {
            leftJoystick.setOnMovedListener(leftListener);
        }
    }

    public void setRightListener(OnMovedListener listener) {
        rightListener = listener;
        if(rightJoystick != null) {
            rightJoystick.setOnMovedListener(rightListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each side is checked and logged on its own, so a missing left pair does not stop the
        // right one being applied.
        if(rightJoystick != null && rightListener != null) {
            rightJoystick.setOnMovedListener(rightListener);
        } else {
            Log.e("SildeControlFragment", "rightJoystick or rightListener is null !");
        }

        if(leftJoystick != null && leftListener != null) {
            leftJoystick.setOnMovedListener(leftListener);
        } else {
            Log.e("SildeControlFragment", "leftJoystick or leftListener is null !");
        }
    }
}
