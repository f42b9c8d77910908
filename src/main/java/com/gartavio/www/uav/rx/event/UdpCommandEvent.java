/*
 * Event that carries one command string, which is null until set.
 */
package com.gartavio.www.uav.rx.event;

public class UdpCommandEvent {
    private String command;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
