/*
 * Keeps the app's settings in the private SharedPreferences file "uav_setting" behind one lazily
 * created shared object. The constructor reads most values into fields once, each with a default,
 * and most setters then update both their field and the store with apply(), so getters that return
 * fields never reread the store. The version, address, guide, new-login and first-login getters
 * read the store on every call instead, and some setters write only the store. App.getInstance()
 * must return a usable context before the first getInstance call.
 */
package com.gartavio.www.uav.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartavio.www.uav.App;

public class AppSettings {
    /**
     * Created by the first getInstance call and returned to every later caller.
     */
    private static AppSettings instance;
    /**
     * Opened once in the constructor; apply() updates the in-memory map at once and writes to disk
     * in the background, so a getter that reads the store sees a value right after its setter
     * runs.
     */
    private SharedPreferences preferences;
    /**
     * Camera values default to 0 when the store has none.
     */
    private int cameraPx;
    private int cameraWb;
    private int cameraFps;
    private int cameraDelay;
    private boolean photoMute;
    private boolean planeDirection;
    private boolean syncNew;
    /**
     * Defaults to 1, with surroundRadius defaulting to 1.0f.
     */
    private int surroundDirection;
    private float surroundRadius;
    private boolean panoramicPhoto;
    /**
     * The general, pitch and roll sensitivities default to 0.3f and yaw defaults to 1.0f.
     */
    private float controlSensitivity;
    private float controlYawSensitivity;
    private float controlPitchSensitivity;
    private float controlRollSensitivity;
    private String wifiName;
    private boolean saveToSd;
    private boolean faceFollow;
    private boolean bodyFollow;
    private boolean translationFollow;
    private boolean startFpv;
    /**
     * openFpv and udpMode are the only booleans the constructor loads with a default of true.
     */
    private boolean openFpv;
    private boolean followByteUdp; // 连接跟随模式是否走udp
    private boolean udpMode;

    private String appToken;
    private String appPhone;
    /**
     * Written by setAppNewVersion, but getAppNewVersion reads the store, not this field.
     */
    private String newAppVersion;
    private String newSnavVersion;

    /**
     * firstLogin and newLogin are not loaded by the constructor; isFirstLogin and isNewLogin read
     * the store, defaulting to true.
     */
    private boolean firstLogin;

    private boolean newLogin;


    /**
     * These cached ints are stored as given by their setters with no range check, so any int is
     * kept.
     */
    private int udpInterval;
    private int offsetRssi;
    private int strongRssi;

    private int rssiMaxChange;

    /**
     * The first call builds the object, which opens the store and reads every cached value.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * Defaults to "v1.0.0", with a leading "v" that the snav and system version defaults lack.
     */
    public String getAppNewVersion() {
        return preferences.getString("app_new_version", "v1.0.0");
    }

    /**
     * setSnavVersion writes only the store, which this getter reads directly.
     */
    public String getSnavVersion() {
        return preferences.getString("snav_version", "1.0.0");
    }

    public String getSystemVersion() {
        return preferences.getString("system_version", "1.0.0");
    }

    /**
     * The drone's address; the default is the drone's own Wi-Fi address.
     */
    public String getDroneAddress() {
        return preferences.getString("drone_address", "192.168.1.1");
    }

    /**
     * Base address of the account and version server, e.g. "http://127.0.0.1:8080".
     */
    public String getServerAddress() {
        return preferences.getString("server_address", "http://127.0.0.1:8080");
    }

    /**
     * Empty when nothing has been stored; getNewSystemVersion behaves the same way.
     */
    public String getNewSnavVersion() {
        return preferences.getString("new_snav_version", "");
    }

    public String getNewSystemVersion() {
        return preferences.getString("new_system_version", "");
    }

    /**
     * Public, so code that calls it directly gets a separate object that shares the store but not
     * the cached fields of the singleton.
     */
    public AppSettings() {
        preferences = App.getInstance()
                .getSharedPreferences("uav_setting", Context.MODE_PRIVATE);
        // Each key read here must match the one its setter writes, or the setting silently falls
        // back to its default after a restart.
        cameraDelay = preferences.getInt("camera_delay", 0);
        cameraFps = preferences.getInt("camera_fps", 0);
        cameraPx = preferences.getInt("camera_px", 0);
        cameraWb = preferences.getInt("camera_wb", 0);
        photoMute = preferences.getBoolean("photo_mute", false);
        planeDirection = preferences.getBoolean("plane_direction", false);
        syncNew = preferences.getBoolean("sync_new", false);
        surroundDirection = preferences.getInt("surround_direction", 1);
        // The float keys must be written with putFloat, as their setters do; getFloat throws
        // ClassCastException if a key was stored with another type.
        surroundRadius = preferences.getFloat("surround_radius", 1.0f);
        controlSensitivity = preferences.getFloat("control_sensitivity", 0.3f);
        controlYawSensitivity = preferences.getFloat("control_yaw_sensitivity", 1.0f);
        controlPitchSensitivity = preferences.getFloat("control_pitch_sensitivity", 0.3f);
        controlRollSensitivity = preferences.getFloat("control_roll_sensitivity", 0.3f);
        wifiName = preferences.getString("wifi_name", "");
        panoramicPhoto = preferences.getBoolean("panoramic_photo", false);
        saveToSd = preferences.getBoolean("save_to_sd", false);
        faceFollow =  preferences.getBoolean("face_follow", false);;
        bodyFollow = preferences.getBoolean("body_follow", false);
        translationFollow = preferences.getBoolean("translation_follow", false);
        startFpv = preferences.getBoolean("start_fpv", false);
        openFpv = preferences.getBoolean("open_fpv", true);
        followByteUdp = preferences.getBoolean("follow_byte_udp", false);
        udpMode = preferences.getBoolean("udp_mode", true);

        // The assignment works even though the field is declared further down, since that field
        // has no initializer.
        appLogin = preferences.getBoolean("app_login", false);
        appToken = preferences.getString("app_token", "");
        appPhone = preferences.getString("app_phone", "");
        // Loaded with defaults of 20, -2, -70 and 2, in that order.
        udpInterval = preferences.getInt("udp_interval", 20);
        offsetRssi = preferences.getInt("offset_rssi", -2);
        strongRssi = preferences.getInt("strong_rssi", -70);
        rssiMaxChange = preferences.getInt("rssi_max_change", 2);

    }


    public int getUdpInterval() {
        return udpInterval;
    }

    public int getOffsetRssi() {
        return offsetRssi;
    }

    public int getStrongRssi() {
        return strongRssi;
    }

    public int getRssiMaxChange() {
        return rssiMaxChange;
    }
    /**
     * Pattern for the setters below: the field is set first, then the same key is written with
     * apply(), so the value survives a restart.
     */
    public void setSurroundRadius(float radius) {
        this.surroundRadius = radius;
        preferences.edit().putFloat("surround_radius", radius).apply();
    }

    public void setCameraPx(int px) {
        this.cameraPx = px;
        preferences.edit().putInt("camera_px", px).apply();
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
        preferences.edit().putString("app_token", appToken).apply();
    }

    public void setPhotoMute(boolean photoMute) {
        this.photoMute = photoMute;
        preferences.edit().putBoolean("photo_mute", photoMute).apply();
    }

    /**
     * Returns the cached copy, so a write to the store made through another path shows here only
     * after a new instance is built.
     */
    public int getCameraPx() {

        return cameraPx;
    }

    public void setControlYawSensitivity(float sensitivity) {
        this.controlYawSensitivity = sensitivity;
        preferences.edit().putFloat("control_yaw_sensitivity", sensitivity).apply();
    }

    public void setCameraFps(int fps) {
        this.cameraFps = fps;
        preferences.edit().putInt("camera_fps", fps).apply();
    }

    public void setAppPhone(String appPhone) {
        this.appPhone = appPhone;
        preferences.edit().putString("app_phone", appPhone).apply();
    }

    public void setPlaneDirection(boolean planeDirection) {
        this.planeDirection = planeDirection;
        preferences.edit().putBoolean("plane_direction", planeDirection).apply();
    }

    public int getCameraFps() {

        return cameraFps;
    }

    public void setControlPitchSensitivity(float sensitivity) {
        this.controlPitchSensitivity = sensitivity;
        preferences.edit().putFloat("control_pitch_sensitivity", sensitivity).apply();
    }

    public void setCameraWb(int wb) {
        this.cameraWb = wb;
        preferences.edit().putInt("camera_wb", wb).apply();
    }

    /**
     * Stores the value under "app_new_version", the key that getAppNewVersion reads.
     */
    public void setAppNewVersion(String appNewVersion) {
        this.newAppVersion = appNewVersion;
        preferences.edit().putString("app_new_version", appNewVersion).apply();
    }

    public void setSyncNew(boolean syncNew) {
        this.syncNew = syncNew;
        preferences.edit().putBoolean("sync_new", syncNew).apply();
    }

    public int getCameraWb() {

        return cameraWb;
    }

    public void setControlRollSensitivity(float sensitivity) {
        this.controlRollSensitivity = sensitivity;
        preferences.edit().putFloat("control_roll_sensitivity", sensitivity).apply();
    }

    public void setCameraDelay(int delay) {
        this.cameraDelay = delay;
        preferences.edit().putInt("camera_delay", delay).apply();
    }

    /**
     * There is no cached field; getSnavVersion reads the stored value.
     */
    public void setSnavVersion(String snavVersion) {

        preferences.edit().putString("snav_version", snavVersion).apply();
    }

    public void setPanoramicPhoto(boolean panoramicPhoto) {
        this.panoramicPhoto = panoramicPhoto;
        preferences.edit().putBoolean("panoramic_photo", panoramicPhoto).apply();
    }

    public int getCameraDelay() {

        return cameraDelay;
    }

    public void setSurroundDirection(int surroundDirection) {
        this.surroundDirection = surroundDirection;
        preferences.edit().putInt("surround_direction", surroundDirection).apply();
    }

    /**
     * Like setSnavVersion, only the store changes.
     */
    public void setSystemVersion(String systemVersion) {

        preferences.edit().putString("system_version", systemVersion).apply();
    }

    public void setSaveToSd(boolean saveToSd) {
        this.saveToSd = saveToSd;
        preferences.edit().putBoolean("save_to_sd", saveToSd).apply();
    }

    public void setUdpInterval(int udpInterval) {
        this.udpInterval = udpInterval;
        preferences.edit().putInt("udp_interval", udpInterval).apply();
    }

    public void setNewSnavVersion(String newSnavVersion) {
        this.newSnavVersion = newSnavVersion;
        preferences.edit().putString("new_snav_version", newSnavVersion).apply();
    }

    public void setFaceFollow(boolean faceFollow) {
        this.faceFollow = faceFollow;
    }

    public boolean isPhotoMute() {

        return photoMute;
    }

    public void setOffsetRssi(int offsetRssi) {
        this.offsetRssi = offsetRssi;
        preferences.edit().putInt("offset_rssi", offsetRssi).apply();

    }

    /**
     * Writes the key that getNewSystemVersion reads; there is no cached field.
     */
    public void setNewSystemVersion(String systemVersion) {

        preferences.edit().putString("new_system_version", systemVersion).apply();
    }

    public void setBodyFollow(boolean bodyFollow) {
        this.bodyFollow = bodyFollow;
    }

    public boolean isPlaneDirection() {

        return planeDirection;
    }

    public void setStrongRssi(int strongRssi) {
        this.strongRssi = strongRssi;
        preferences.edit().putInt("strong_rssi", strongRssi).apply();
    }

    public void setStartFpv(boolean startFpv) {
        this.startFpv = startFpv;
        preferences.edit().putBoolean("start_fpv", startFpv).apply();
    }

    public boolean isSyncNew() {

        return syncNew;
    }

    public int getSurroundDirection() {

        return surroundDirection;
    }

    public void setRssiMaxChange(int rssiMaxChange) {
        this.rssiMaxChange = rssiMaxChange;
        preferences.edit().putInt("rssi_max_change", rssiMaxChange).apply();
    }

    public void setOpenFpv(boolean openFpv) {
        this.openFpv = openFpv;
        preferences.edit().putBoolean("open_fpv", openFpv).apply();
    }

    public float getSurroundRadius() {

        return surroundRadius;
    }

    public void setFollowByteUdp(boolean followByteUdp) {
        this.followByteUdp = followByteUdp;
        preferences.edit().putBoolean("follow_byte_udp", followByteUdp).apply();
    }

    public float getControlYawSensitivity() {

        return controlYawSensitivity;
    }

    public void setUdpMode(boolean udpMode) {
        this.udpMode = udpMode;
        preferences.edit().putBoolean("udp_mode", udpMode).apply();
    }

    public float getControlPitchSensitivity() {

        return controlPitchSensitivity;
    }

    /**
     * Both the field and the store change; isAppLogin returns the field.
     */
    public void setAppLogin(boolean appLogin) {
        this.appLogin = appLogin;
        preferences.edit().putBoolean("app_login", appLogin).apply();
    }

    public float getControlRollSensitivity() {

        return controlRollSensitivity;
    }

    /**
     * isNewLogin reads the stored value, not this field.
     */
    public void setNewLogin(boolean newLogin) {
        this.newLogin = newLogin;
        preferences.edit().putBoolean("new_login", newLogin).apply();
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
        preferences.edit().putBoolean("first_login", firstLogin).apply();
    }

    public boolean isPanoramicPhoto() {

        return panoramicPhoto;
    }

    public boolean isSaveToSd() {

        return saveToSd;
    }

    public boolean isFaceFollow() {

        return faceFollow;
    }

    public boolean isBodyFollow() {

        return bodyFollow;
    }

    public boolean isStartFpv() {

        return startFpv;
    }

    public boolean isOpenFpv() {

        return openFpv;
    }

    public boolean isFollowByteUdp() {

        return followByteUdp;
    }

    public boolean isUdpMode() {

        return udpMode;
    }

    public String getAppToken(){

        return appToken;
    }

    public boolean isAppLogin() {

        return appLogin;
    }

    /**
     * Declared here rather than with the other fields; loaded from "app_login" in the constructor
     * with a default of false.
     */
    private boolean appLogin;

    /**
     * Reads the store on each call and returns true until setNewLogin(false) has been stored.
     */
    public boolean isNewLogin(){

        return preferences.getBoolean("new_login", true);
    }

    /**
     * Kept only in the store; true until setShowGuide(false), with no cached field.
     */
    public boolean isShowGuide() {
        return preferences.getBoolean("show_guide", true);
    }

    public void setShowGuide(boolean showGuide) {
        preferences.edit().putBoolean("show_guide", showGuide).apply();
    }

    /**
     * Same shape as isNewLogin: true until setFirstLogin(false) has been stored.
     */
    public boolean isFirstLogin() {
        return preferences.getBoolean("first_login", true);
    }

    public String getAppPhone() {

        return appPhone;
    }
}
