package com.gartavio.www.uav.bean;

/**
 * A server reply: code 0 is success, 3 an ended session; data is JSON text.
 */
public class BaseResultBean {
    private int code;
    private String info;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
