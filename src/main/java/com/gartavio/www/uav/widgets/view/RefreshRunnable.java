/*
 * Redraws the given ColorPregressBar when run; invalidate() has to run on the UI thread.
 */
package com.gartavio.www.uav.widgets.view;

class RefreshRunnable implements Runnable {
    final ColorPregressBar view;

    RefreshRunnable(ColorPregressBar view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
