/*
 * Span-size lookup for a grid showing a FileListAdapter: positions of view type 0 or 2 take the
 * whole row and every other position takes one cell, so with a span count of 4 a type-2 row gets
 * 4.
 */
package com.gartavio.www.uav.ui.adapter;

import android.support.v7.widget.GridLayoutManager;

class FileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final FileListAdapter adapter;
  final GridLayoutManager layoutManager;

  FileSpanSizeLookup(FileListAdapter adapter, GridLayoutManager layoutManager) {
    this.adapter = adapter;
    this.layoutManager = layoutManager;
  }

  @Override
  public int getSpanSize(int position) {
    return (adapter.getItemViewType(position) == 0 || adapter.getItemViewType(position)==2)
        ? layoutManager.getSpanCount() : 1;
  }
}
