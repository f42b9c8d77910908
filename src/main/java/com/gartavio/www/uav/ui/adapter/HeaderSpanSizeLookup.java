/*
 * Span-size lookup that gives the header (view type 0 of a HeaderListAdapter) the grid's full span
 * count and every other position a single cell, so the header fills its own row.
 */
package com.gartavio.www.uav.ui.adapter;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final HeaderListAdapter adapter;
  final GridLayoutManager layoutManager;

  HeaderSpanSizeLookup(HeaderListAdapter adapter, GridLayoutManager layoutManager) {
    this.adapter = adapter;
    this.layoutManager = layoutManager;
  }

  @Override public int getSpanSize(int position) {
    return (adapter.getItemViewType(position) == 0) ? layoutManager.getSpanCount() : 1;
  }
}
