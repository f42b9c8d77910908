/*
 * Subscriber that ends a sync run. On completion or on failure it reloads the list from local
 * storage and passes activity.syncSuccess, and a failure first forces that flag to false.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.support.LogUtils;

import rx.Subscriber;

class NetSyncSubscriber extends Subscriber<Boolean> {

  final FileManagerActivity activity;

  NetSyncSubscriber(FileManagerActivity activity) {
    this.activity = activity;
  }

  /**
   * 完成
   */
  @Override
  public void onCompleted() {
    //更新列表
    activity.loadFromLocal(activity.syncSuccess);
    LogUtils.logErrorMessage("fileManager net onCompleted");

  }

  /**
   * 错误
   */
  @Override
  public void onError(Throwable e) {
    e.printStackTrace();
    activity.syncSuccess = false;
    activity.loadFromLocal(activity.syncSuccess);

    LogUtils.logErrorMessage("fileManager net onError");
  }

  /**
   * 事件
   */
  @Override
  public void onNext(Boolean aBoolean) {

    // onNext values are ignored. Only the shared syncSuccess flag decides the outcome, and other
    // steps such as ThumbDownloadFunc may clear it during the run.
    LogUtils.logErrorMessage("fileManager net onNext");
  }
}
