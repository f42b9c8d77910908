/*
 * Rx mapping function that takes a directory path and returns the absolute path of the first entry
 * whose name contains "update-snav.zip". It returns null when no entry matches.
 */
package com.gartavio.www.uav.ui.activity;

import java.io.File;

import rx.functions.Func1;

class UpdateZipFindFunc implements Func1 {
  final SettingActivity activity;
  UpdateZipFindFunc(SettingActivity activity) {
    this.activity = activity;
  }
  public String findUpdateZip(String dir) {
    String update = null;
    File file = new File(dir);
    File[] children = file.listFiles();
    // listFiles gives null when the path is not a readable directory, so that case returns null
    // instead of throwing.
    if (children == null) {
      return null;
    }
    for (File child : children) {
      if (child.getName().contains("update-snav.zip")) {
        update = child.getAbsolutePath();
        break;
      }
    }
    return update;
  }

  @Override public Object call(Object o) {
    return findUpdateZip((String) o);
  }
}
