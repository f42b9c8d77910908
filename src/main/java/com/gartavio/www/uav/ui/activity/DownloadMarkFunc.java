/*
 * Map step that marks a FileBean as downloaded when localFile reports a file at path/dir/fileName.
 * It changes the bean in place and returns that same bean.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.bean.FileBean;

class DownloadMarkFunc implements rx.functions.Func1<FileBean, FileBean> {

   final FileManagerActivity activity;

   DownloadMarkFunc(FileManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public FileBean call(FileBean fileBean) {
      if (activity.localFile(activity.path + "/" +
         fileBean.getDir() + "/" + fileBean.getFileName())) {
         fileBean.setDownload(true);
      }
      // Beans with no local match pass through unchanged, so a flag that is already set is never
      // cleared here.
      return fileBean;
   }
}
