/*
 * Mutable aggregate of flight totals: cumulative distance, cumulative duration and number of
 * flights. All three are stored as long and set or read without checks.
 */
package com.gartavio.www.uav.bean;

public class TotalFlyDataBean {
    private long  total_distance;//累计飞行距离
    private long total_duration;//累计飞行时间
    /**
     * Kept as long like the other totals, so a count beyond int range still fits.
     */
    private long total_nums;//飞行次数

    public long getTotal_distance() {
        return total_distance;
    }

    public long getTotal_duration() {
        return total_duration;
    }

    public long getTotal_nums() {
        return total_nums;
    }

    public void setTotal_distance(long total_distance) {
        this.total_distance = total_distance;
    }

    public void setTotal_duration(long total_duration) {
        this.total_duration = total_duration;
    }

    public void setTotal_nums(long total_nums) {
        this.total_nums = total_nums;
    }
}
