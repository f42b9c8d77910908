/*
 * A selectable list entry with a date string that is fixed when it is built.
 */
package com.gartavio.www.uav.bean;

public class FileDateBean extends SelectableBean {
    private String date;

    public FileDateBean(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
