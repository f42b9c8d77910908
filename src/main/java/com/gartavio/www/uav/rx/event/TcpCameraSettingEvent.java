/*
 * Carries a command string and whether it succeeded; the only constructor takes both, and the
 * setters can replace either afterwards.
 */
package com.gartavio.www.uav.rx.event;

public class TcpCameraSettingEvent {
    private String command ;
    private boolean success;
    public String getCommand() {
        return command;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public TcpCameraSettingEvent(String command,boolean success){
        this.command = command;
        this.success =success;
    }
}
