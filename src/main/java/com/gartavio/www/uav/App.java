/*
 * Application object that holds state for the whole process. onCreate sets the static instance,
 * and getInstance returns null until then. Screens are registered with pushOneActivity and removed
 * with popOneActivity, and logout finishes whatever is still held. Build switches and drone and
 * screen flags are plain static fields that any code can read and write.
 */
package com.gartavio.www.uav;

import android.app.Activity;
import android.app.Application;

import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.support.SoundUtils;

import java.util.Stack;

public class App extends Application {
    private static App instance;
    /**
     * Holds the activities added by pushOneActivity and not yet removed by popOneActivity; logout
     * walks this stack to finish each one.
     */
    private static Stack<Activity> activityStack = new Stack<>();

    // Build switches
    public static boolean demo = false;
    public static boolean debug = false;
    public static boolean body_follow_test = false;
    public static boolean dynamicPix = false;
    public static boolean opticalCalibration = false;
    public static boolean geomagneticCalibration = false;
    public static boolean drone_udp = false;

    // Drone and screen state shared by the screens
    public static int flyStatus;
    public static int droneStatus;
    public static boolean slideControl;
    public static boolean gps_open;
    public static boolean realTime;
    public static boolean new_camera;
    public static boolean follow_byte_udp;
    public static boolean login;
    public static String WIFI_MODE = "2";
    public static String WIFI_NAME = "";
    public static float pictureWidthScale = 1;
    public static float pictureHeightScale = 1;

    public boolean followTest;
    public boolean hasSD;
    private boolean connectPlane;
    /**
     * Empty until setFreeDisk is called.
     */
    private String freeDisk = "";

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance is usable from this point on.
        instance = this;
        // The debug switch is read once here, at startup.
        LogUtils.setEnabled(debug);
        SoundUtils.loadSound(this);
    }

    public static void pushOneActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void popOneActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Clears the stored login and closes every open screen; the caller starts the login screen.
     */
    public void logout() {
        // The login flag and token are cleared before any screen closes, so a screen started after
        // logout finds no session.
        AppSettings.getInstance().setAppLogin(false);
        AppSettings.getInstance().setAppToken("");
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }

    public boolean isConnectPlane() {
        return connectPlane;
    }

    public void setConnectPlane(boolean connectPlane) {
        this.connectPlane = connectPlane;
    }

    public String getFreeDisk() {
        return freeDisk;
    }

    public void setFreeDisk(String freeDisk) {
        this.freeDisk = freeDisk;
    }
}
