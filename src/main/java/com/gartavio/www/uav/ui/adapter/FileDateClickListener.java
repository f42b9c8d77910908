/*
 * Click listener bound to one list item: each click casts the item to FileDateBean and posts it on
 * the shared RxBus under the "file_selected" tag; an item of another type fails the cast at click
 * time.
 */
package com.gartavio.www.uav.ui.adapter;

import android.view.View;

import com.gartavio.www.uav.bean.FileDateBean;
import com.hwangjr.rxbus.RxBus;

class FileDateClickListener implements View.OnClickListener {
  final FileListAdapter adapter;
  final Object item;

  FileDateClickListener(FileListAdapter adapter, Object item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override public void onClick(View v) {
    RxBus.get().post("file_selected",(FileDateBean) item);
  }
}
