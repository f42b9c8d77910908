/*
 * Receives UpdateManager's download messages on the handler's thread: what 1 redraws the progress
 * bar and what 2 reports a finished file.
 */
package com.gartavio.www.uav.support;

import android.os.Handler;
import android.os.Message;

import com.gartavio.www.uav.rx.event.SoftUpdateEvent;
import com.hwangjr.rxbus.RxBus;

class UpdateHandler extends Handler {
    final UpdateManager manager;

    UpdateHandler(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                manager.progressBar.setProgress(manager.progress);
                break;
            case 2:
                // msg.obj is the saved file name; other files are announced on "drone_update" with
                // progress 100, while APKs go to the installer.
                if (!msg.obj.toString().endsWith(".apk")) {
                    SoftUpdateEvent event = new SoftUpdateEvent();
                    event.setProgress(100);
                    event.setUrl(msg.obj.toString());
                    RxBus.get().post("drone_update", event);
                }else {

                    manager.installApk(msg.obj.toString());
                }

                break;
            default:
                break;
        }
    }
}
