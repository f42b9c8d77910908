/*
 * Click listener bound to one FileBean: each click posts that bean on the shared RxBus under the
 * "file_selected" tag, so any subscriber to that tag receives the clicked file.
 */
package com.gartavio.www.uav.ui.adapter;

import android.view.View;

import com.gartavio.www.uav.bean.FileBean;
import com.hwangjr.rxbus.RxBus;

class FileBeanClickListener implements View.OnClickListener {
  final FileListAdapter adapter;
  final FileBean bean;

  FileBeanClickListener(FileListAdapter adapter, FileBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override public void onClick(View v) {
      RxBus.get().post("file_selected",bean);
  }

}
