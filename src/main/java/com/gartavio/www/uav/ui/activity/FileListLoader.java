package com.gartavio.www.uav.ui.activity;

import rx.Observable;

/**
 * Turns a remote path into entry names. The stages run in this order: fetch the listing, reject
 * null, flatten, isCurrentFile check, sort, flatten, then filename.
 */
class FileListLoader implements Observable.Transformer<String, String> {
   final FileManagerActivity activity;

   FileListLoader(FileManagerActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public Observable<String> call(Observable<String> observable) {
      return observable
         .e(new FileListFetchFunc(this))
         .b(new NonNullFilterFunc(this))
         .c(new VectorToObservableFunc(this))
         .b(new CurrentFileFilterFunc(this))
         .d()
         .e(new SortEntriesFunc(this))
         .a(new ListToObservableFunc(this))
         .e(new LsEntryNameFunc(this));

   }
}
