/*
 * Shows the progress of a JSch SFTP transfer on an Android ProgressBar, with JSch calling init,
 * then count for each chunk, then end. init starts a one-second main-thread ticker
 * (ProgressBarUpdater) that redraws the bar from the shared maxSize and currentSize fields, and
 * end stops it and hands cleanup to ProgressBarFinisher.
 */
package com.gartavio.www.uav.config;

import android.widget.ProgressBar;

import com.jcraft.jsch.SftpProgressMonitor;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ProgressBarMonitor implements SftpProgressMonitor {
    private Subscription timerSubscription;
    ProgressBar progressBar;
    long maxSize;
    long currentSize;
    Subscription finishSubscription;
    private String fileName;

    public ProgressBarMonitor(){}

    public ProgressBarMonitor(ProgressBar progressBar){
        this.progressBar = progressBar;
    }

    public void resetProgress(){
        if(timerSubscription != null && !timerSubscription.isUnsubscribed()){
            timerSubscription.unsubscribe();
            currentSize = 0l;
        }
    }

    public void setMaxSize(long size){
        maxSize = size;
    }

    @Override
    public boolean count(long c) {
        currentSize += c;

        // Returning true lets JSch continue the transfer.
        return true;
    }

    @Override
    public void end() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();

        }
        finishSubscription = Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressBarFinisher(this));

    }



    @Override
    public void init(int op, String src, String dest, long max) {
        this.fileName = src;
        // Keeps the larger of JSch's max and any size set earlier with setMaxSize; e.g.
        // setMaxSize(5000) followed by a max of 3000 gives 5000.
        this.maxSize = max > maxSize ? max : maxSize;
        timerSubscription = Observable.interval(0l, 1l, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressBarUpdater(this));

    }



}
