/*
 * Shows the entries of a remote picture directory in an eight-column grid. onCreate builds the
 * SFTP client, and onCreateView inflates the layout and binds the RecyclerView. onViewCreated then
 * installs the adapter and calls loadGroupedFiles. That method builds two transformer chains over
 * the picture path, zips them on an IO thread and passes the result to a subscriber on the main
 * thread. getFileList is the blocking step: it connects and lists a path, and falls back to an
 * empty vector on an SFTP error.
 */
package com.gartavio.www.uav.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.FileDateBean;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.DateUtils;
import com.gartavio.www.uav.net.SftpClient;
import com.gartavio.www.uav.ui.adapter.FileListAdapter;
import com.gartavio.www.uav.widgets.GridDividerItemDecoration;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.GroupedObservable;
import rx.schedulers.Schedulers;

/**
 * Lists entries of the picture directory on the drone's SFTP host and shows them in an eight-column
 * grid.
 */
public class FileListFragment3 extends Fragment {

    /**
     * The address is read once, when the fragment object is built, so a later change in
     * AppSettings does not reach this instance.
     */
    String host = AppSettings.getInstance().getDroneAddress();
    String userName = "linaro";
    String password = "SFTP_PASSWORD";
    String localPath = "sdcard/download/";
    String remotePath = "/qcamvid";
    String picturePath = "/qcamvid/pic";
    String videoPath = "/qcamvid/vid";

    private List<String> date;

    private List<FileDateBean> dateList;
    @BindView(R.id.rv_of_file_list)
    RecyclerView rvOfFileList;

    SftpClient sftpUtils;

    FileListAdapter fileListAdapter;

    private List fileList;

    // Picture directory entries, grouped by key
    Observable<GroupedObservable<String, ChannelSftp.LsEntry>> group = Observable.just(picturePath)
            .compose(listFolderEntries())
            .flatMap(new VectorToObservable(this))
            .filter(new CurrentFileFilter(this))
            .groupBy(new DateKeyMapper(this));

    /**
     * Nothing runs until subscribe at the end; subscribeOn puts the work of both chains on an IO
     * thread, away from the main thread.
     */
    void loadGroupedFiles() {
        Observable entryGroups = Observable.just(picturePath)
                .compose(listCurrentEntries());

        Observable folderEntries = Observable.just(picturePath).compose(listFolderEntries());

        // Combines both streams of the picture directory and hands the result to the subscriber
        Observable.zip(entryGroups, folderEntries, new FileDateListCombiner(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileListSubscriber3(this));
    }

    /**
     * Returns false for the . and .. entries that an SFTP listing includes for the directory
     * itself and its parent, and true for every other name.
     */
    final Boolean isCurrentFile(ChannelSftp.LsEntry entry) {
        if (".".equals(entry.getFilename()) || "..".equals(entry.getFilename())) {
            return false;
        }
        return true;
    }

    /**
     * Builds a list of 94 items: a parsed date value, 12 copies of "null string", the date again,
     * 6 copies, the date, 23, the date, 9, the date, 39. That is 5 dates and 89 filler strings.
     * addString appends to the list it is given and returns that same list, so strings through
     * strings5 are one object.
     */
    List getDatas() {
        List strings = new ArrayList<>();
        strings.add(DateUtils.parseDate("2016年5月23日", "yyyy年MM月dd日"));
        List strings1 = addString(strings, 12);
        strings1.add(DateUtils.parseDate("2016年5月23日", "yyyy年MM月dd日"));
        List strings2 = addString(strings1, 6);
        strings2.add(DateUtils.parseDate("2016年5月23日", "yyyy年MM月dd日"));
        List strings3 = addString(strings2, 23);
        strings3.add(DateUtils.parseDate("2016年5月23日", "yyyy年MM月dd日"));
        List strings4 = addString(strings3, 9);
        strings4.add(DateUtils.parseDate("2016年5月23日", "yyyy年MM月dd日"));
        List strings5 = addString(strings4, 39);
        return strings5;
    }

    private List addString(List strings, int num) {
        for (int i = 0; i < num; i++) {
            strings.add("null string");
        }
        return strings;
    }

    /**
     * The bundle is stored with setArguments, so the framework hands it back if it recreates the
     * fragment.
     */
    public static FileListFragment3 newInstance(Bundle args) {
        FileListFragment3 fragment = new FileListFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Connects before every listing. An SftpException is printed and turned into an empty vector,
     * so callers get no entries instead of an error.
     */
    Vector<ChannelSftp.LsEntry> getFileList(String remotePath) {
        sftpUtils.connect();
        Vector<ChannelSftp.LsEntry> fileList;
        try {
            fileList = sftpUtils.listFiles(remotePath);
        } catch (SftpException e) {
            e.printStackTrace();
            fileList = new Vector<>();
        }
        return fileList;
    }

    Observable.Transformer<String, ChannelSftp.LsEntry> listCurrentEntries() {
        return new ObservableFileChain(FileListFragment3.this);
    }

    Observable.Transformer<String, Vector<ChannelSftp.LsEntry>> listEntries() {
        return new NonNullFileListTransformer(FileListFragment3.this);
    }

    /**
     * Used both by the group field initializer and by loadGroupedFiles; each call returns a new
     * transformer holding this fragment.
     */
    Observable.Transformer<String, Vector<ChannelSftp.LsEntry>> listFolderEntries() {
        return new FileListTransformer3(FileListFragment3.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is created here, which the Fragment lifecycle runs before onViewCreated
        // starts loading.
        sftpUtils = new SftpClient(host, userName, password);
        fileList = new ArrayList();
        dateList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fileListAdapter = new FileListAdapter(getActivity());
        // The layout manager and adapter are set before loadGroupedFiles, so results delivered on
        // the main thread find them in place.
        rvOfFileList.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        rvOfFileList.setAdapter(fileListAdapter);
        rvOfFileList.addItemDecoration(new GridDividerItemDecoration(getActivity()));

        loadGroupedFiles();
    }
}
