package com.gartavio.www.uav;

/**
 * Answers from dialogs and views to their screen: data[0] is the request code.
 */
public interface Callback {
    void callback(Object... data);
}
