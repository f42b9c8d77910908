/*
 * Bridges a debounced view click to FileManagerActivity2.onClick; no state is kept beyond the two
 * references and the view is not inspected here, so per-view handling lives in onClick.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FileManagerClickListener32 extends DebouncingOnClickListener {
    final FileManagerActivity2$$ViewBinder binder;
    final FileManagerActivity2 activity;

    FileManagerClickListener32(FileManagerActivity2$$ViewBinder binder, FileManagerActivity2 activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
