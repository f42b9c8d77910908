/*
 * Mutable record of one flight's statistics (date, distance, duration, height, photo count and
 * video count), exposed through getter and setter pairs that store values unchanged.
 */
package com.gartavio.www.uav.bean;

public class FlyDataBean {
/**
 * The date is kept as a plain int, so its encoding is set by whoever fills it; nothing here
 * converts or checks it.
 */
private int fly_date;//飞行日期
/**
 * Distance and duration are long, while height and the counts are int.
 */
private long  fly_distance;//飞行距离
private long fly_duration;//飞行时间
private int fly_height;//飞行高度
private int fly_pic;//照片数目
private int fly_video;//视频数目

    public FlyDataBean(){
        super();
    }

    public int getFly_date() {
        return fly_date;
    }

    public long getFly_distance() {
        return fly_distance;
    }

    public long getFly_duration() {
        return fly_duration;
    }

    public int getFly_height() {
        return fly_height;
    }

    public int getFly_pic() {
        return fly_pic;
    }

    public int getFly_video() {
        return fly_video;
    }

    public void setFly_date(int fly_date) {
        this.fly_date = fly_date;
    }

    public void setFly_distance(long fly_distance) {
        this.fly_distance = fly_distance;
    }

    public void setFly_duration(long fly_duration) {
        this.fly_duration = fly_duration;
    }

    public void setFly_height(int fly_height) {
        this.fly_height = fly_height;
    }

    public void setFly_pic(int fly_pic) {
        this.fly_pic = fly_pic;
    }

    public void setFly_video(int fly_video) {
        this.fly_video = fly_video;
    }
}
