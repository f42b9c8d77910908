/*
 * Base for list entries that carry a selected flag, which is false until set.
 */
package com.gartavio.www.uav.bean;

public class SelectableBean {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
