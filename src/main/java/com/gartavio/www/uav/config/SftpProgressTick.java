/*
 * On each tick, computes and posts the percentage for a SftpProgressReporter, and ends the ticker
 * once it reaches 100.
 */
package com.gartavio.www.uav.config;

import com.gartavio.www.uav.support.LogUtils;
import com.hwangjr.rxbus.RxBus;

import rx.functions.Action1;

class SftpProgressTick implements Action1 {
    final SftpProgressReporter reporter;

    SftpProgressTick(SftpProgressReporter sftpProgressReporter) {
        reporter = sftpProgressReporter;
    }

    public void onTick(Long tick) {
        // A size of 0 counts as done; otherwise 2,048 of 8,192 bytes gives 25.
        int progress = reporter.maxSize == 0 ? 100 : (int) (reporter.currentSize * 100 / reporter.maxSize);
        reporter.progressEvent.setProgress(progress);
        RxBus.get().post("sftp_progress",reporter.progressEvent);
        LogUtils.logErrorMessage("progress = "+progress);
        // The value 100 is therefore posted twice, here and by reportProgress.
        if(progress == 100){
            reporter.reportProgress(100);
        }
    }

    @Override
    public void call(Object o) {
        onTick((Long) o);
    }
}
