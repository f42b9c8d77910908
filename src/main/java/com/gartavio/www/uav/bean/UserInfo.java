/*
 * A user's nickname and signature as plain strings. Both are null until set, so any code that
 * shows them must handle null.
 */
package com.gartavio.www.uav.bean;

public class UserInfo {
    private String nickname;
    private String signature;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
