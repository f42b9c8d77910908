/*
 * Rx transformer that turns remote directory paths into sorted entry names. It lists each path,
 * drops null listings, keeps only current entries, collects them into one list, sorts it and emits
 * the file names.
 */
package com.gartavio.www.uav.ui.activity;

import rx.Observable;

class FileListLoader implements Observable.Transformer<String, String> {
   final FileManagerActivity activity;

   FileListLoader(FileManagerActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public Observable<String> call(Observable<String> observable) {
      // toList waits for the upstream to complete, so no name is emitted until every path has been
      // listed, and entries from all paths are sorted together.
      return observable
         .map(new FileListFetchFunc(this))
         .filter(new NonNullFilterFunc(this))
         .flatMap(new VectorToObservableFunc(this))
         .filter(new CurrentFileFilterFunc(this))
         .toList()
         .map(new SortEntriesFunc(this))
         .concatMap(new ListToObservableFunc(this))
         .map(new LsEntryNameFunc(this));

   }
}
