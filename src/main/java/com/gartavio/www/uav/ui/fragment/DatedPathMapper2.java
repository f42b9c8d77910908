/*
 * Turns each date-named folder in FileListTransformer32's stream into its remote path under
 * FileListFragment2.picturePath, recording a date header in that fragment's lists first.
 */
package com.gartavio.www.uav.ui.fragment;

import com.gartavio.www.uav.bean.FileDateBean;
import com.gartavio.www.uav.support.DateUtils;

//input obj type : String
//output obj type : String
class DatedPathMapper2 implements rx.functions.Func1 {

    final FileListTransformer32 parent;

    DatedPathMapper2(FileListTransformer32 parent) {
        this.parent = parent;
    }

    public String toDatedPath(String dir) {
        // The folder name is read as yyyyMMdd and relabelled with year, month and day markers;
        // that one bean then joins both dateList and fileList.
        FileDateBean dateBean = new FileDateBean(
                DateUtils.formatDate(DateUtils.parseDate(dir, "yyyyMMdd"), "yyyy年MM月dd日")
        );
        parent.fragment.dateList.add(dateBean);
        parent.fragment.fileList.add(dateBean);

        return FileListFragment2.picturePath + "/" + dir;
    }

    public Object call(Object obj) {
        return toDatedPath((String) obj);
    }
}
