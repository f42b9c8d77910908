/*
 * Click listener that forwards a click to the adapter's registered OnItemClickListener with the
 * data index and item captured when the row was bound.
 */
package com.gartavio.www.uav.ui.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
  final HeaderListAdapter adapter;
  final int position;
  final Object item;

  ItemClickListener(HeaderListAdapter adapter, int position, Object item) {
    this.adapter = adapter;
    this.position = position;
    this.item = item;
  }

  @Override public void onClick(View v) {
    adapter.itemClickListener.onItemClick(position, item);
  }

}
