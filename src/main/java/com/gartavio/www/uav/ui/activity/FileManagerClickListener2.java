/*
 * Butter Knife click listener with debouncing that forwards each click to
 * FileManagerActivity.onClick with the clicked view. The binder reference is kept but not read.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FileManagerClickListener2 extends DebouncingOnClickListener {
  final FileManagerActivity$$ViewBinder binder;

  final FileManagerActivity activity;

  FileManagerClickListener2(FileManagerActivity$$ViewBinder binder, FileManagerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
