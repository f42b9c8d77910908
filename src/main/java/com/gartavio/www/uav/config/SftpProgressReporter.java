/*
 * Reports SFTP transfer progress as a ProgressEvent on the RxBus tag "sftp_progress" instead of
 * drawing it. init records the size, creates an event carrying the item position and starts a
 * one-second main-thread ticker (SftpProgressTick). JSch's count calls add to currentSize, which
 * the ticker reads, and reportProgress posts a final value and stops the ticker.
 */
package com.gartavio.www.uav.config;

import com.gartavio.www.uav.rx.event.ProgressEvent;
import com.gartavio.www.uav.support.LogUtils;
import com.hwangjr.rxbus.RxBus;
import com.jcraft.jsch.SftpProgressMonitor;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SftpProgressReporter implements SftpProgressMonitor {
    private Subscription timerSubscription;
    long maxSize;
    long currentSize;
    ProgressEvent progressEvent;
    private String remoteName;
    /**
     * Copied into each event so subscribers can tell which transfer the event belongs to.
     */
    private int position;

    public SftpProgressReporter(int pos){
        this.position = pos;
    }

    public void reportProgress(int progress){
        // If this runs before init, the event it creates has no position set.
        if(progressEvent == null){
            progressEvent = new ProgressEvent();
        }
        progressEvent.setProgress(progress);
        RxBus.get().post("sftp_progress",progressEvent);
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();

        }
    }

    @Override
    public boolean count(long c) {
        currentSize += c;

        return true;
    }

    @Override
    public void end() {
        LogUtils.logErrorMessage(remoteName+"download end"+"downlaod size = "+currentSize+"maxSize = "+maxSize);

    }

    @Override
    public void init(int op, String src, String dest, long max) {
        this.remoteName = src;
        this.maxSize = max;
        progressEvent = new ProgressEvent();
        progressEvent.setPostion(position);
        timerSubscription = Observable.interval(0l, 1l, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SftpProgressTick(this));
    }



}
