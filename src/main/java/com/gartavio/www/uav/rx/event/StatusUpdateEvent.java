/*
 * Mutable snapshot of status values read and written through plain getters and setters: two int
 * codes, status and droneStatus; battery and the vertical and horizontal distances as floats; and
 * gpsInfo and droneError as strings. Nothing is validated, so a reader sees 0, 0.0f or null for
 * any field the producer never set.
 */
package com.gartavio.www.uav.rx.event;

public class StatusUpdateEvent {

    private int status;
    private int droneStatus;
    private float battery;
    private String gpsInfo;
    private String droneError;
    private float verticalDistance;
    private float horizontalDistance;

    public float getVerticalDistance() {
        return verticalDistance;
    }

    public float getHorizontalDistance() {
        return horizontalDistance;
    }

    public float getBattery() {
        return battery;
    }

    public int getDroneStatus() {
        return droneStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getGpsInfo() {
        return gpsInfo;
    }

    public String getDroneError(){
        return droneError;
    }

    public void setBattery(float battery) {
        this.battery = battery;
    }

    public void setDroneStatus(int droneStatus) {
        this.droneStatus = droneStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setGpsInfo(String gpsInfo) {
        this.gpsInfo = gpsInfo;
    }

    public void setDroneError(String droneError) {
        this.droneError = droneError;
    }

    public void setVerticalDistance(float verticalDistance) {
        this.verticalDistance = verticalDistance;
    }

    public void setHorizontalDistance(float horizontalDistance) {
        this.horizontalDistance = horizontalDistance;
    }
    /**
     * Three int codes, INVAILD 0, ENABLE 1 and DISENABLE -1, reachable as
     * StatusUpdateEvent.GpsStatus.ENABLE; no field in this class is typed or checked against them.
     */
    public class GpsStatus {
        public static final int INVAILD = 0;
        public static final int ENABLE = 1;
        public static final int DISENABLE = -1;
    }
}
