/*
 * Event that carries a network name and a password, each null until set. The two setters are
 * independent of each other.
 */
package com.gartavio.www.uav.rx.event;

public class WifiUpdateEvent {
    private String name;
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
