/*
 * Lists the drone's SFTP picture folder into an eight-column grid. onCreate sets up the
 * SftpClient, the empty lists and the RxBus registration, which onDestroy undoes. Subfolders load
 * through loadFolder, and image clicks download on io and finish on the main thread.
 * "file_selected" events toggle bean selection and redraw the adapter. dateList and tempList stay
 * index-aligned: tempList at i holds the beans for the date at i.
 */
package com.gartavio.www.uav.ui.fragment;

import android.app.Fragment;
import android.content.Context;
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
import com.gartavio.www.uav.bean.ImgFileBean;
import com.gartavio.www.uav.bean.VideoFileBean;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.net.SftpClient;
import com.gartavio.www.uav.support.DateUtils;
import com.gartavio.www.uav.ui.adapter.FileListAdapter;
import com.gartavio.www.uav.ui.adapter.HeaderListAdapter.OnItemClickListener;
import com.gartavio.www.uav.widgets.GridDividerItemDecoration;
import com.gartavio.www.uav.widgets.LoadingDialog;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Same SFTP grid as FileListFragment, but the first load goes through loadFolders and the *2
 * helper classes.
 */
public class FileListFragment2 extends Fragment implements OnItemClickListener {
    public static String localPicturePath = "sdcard/download/uav/picture";
    /**
     * Remote picture folder; loadFolder adds "/" and the folder name to it.
     */
    public static String picturePath = "/qcamvid/pic";
    @BindView(R.id.rv_of_file_list)
    RecyclerView rvOfFileList;

    /**
     * Built once in onCreate; every listing reaches the server through getFileList using this
     * client.
     */
    SftpClient sftpUtils;
    /**
     * Captured when the fragment object is constructed, not when it connects.
     */
    String host = AppSettings.getInstance().getDroneAddress();
    String userName = "linaro";
    String password = "linaro";
    String remotePath = "/qcamvid";
    String videoPath = "/qcamvid/vid";
    List fileList;
    /**
     * Shares its indexes with tempList; updateData relies on both lists having the same order.
     */
    List<FileDateBean> dateList;
    private List<String> date;
    private List<ImgFileBean> imgList;
    List<List> tempList;
    FileListAdapter fileListAdapter;

    // Pads the list with the given number of placeholder entries.
    private List addString(List list, int count) {
        for (int i = 0; i < count; i++) {
            list.add("null string");
        }
        // Appends to and returns the caller's own list, so the chained names in getDatas all refer
        // to one object.
        return list;
    }

    /**
     * Produces 94 sample rows: five parsed dates, each followed by 12, 6, 23, 9 and 39
     * placeholders in turn (89 in all).
     */
    List getDatas() {
        List list = new ArrayList<>();
        String date = "2016年5月23日";
        String pattern = "yyyy年MM月dd日";
        list.add(DateUtils.parseDate(date, pattern));
        List list1 = addString(list, 12);
        list1.add(DateUtils.parseDate(date, pattern));
        List list2 = addString(list1, 6);
        list2.add(DateUtils.parseDate(date, pattern));
        List list3 = addString(list2, 23);
        list3.add(DateUtils.parseDate(date, pattern));
        List list4 = addString(list3, 9);
        list4.add(DateUtils.parseDate(date, pattern));
        List list5 = addString(list4, 39);
        return list5;
    }


    private LoadingDialog loadingDialog;

    /**
     * The dialog is created lazily with the first context and then reused, so the context of later
     * calls is ignored.
     */
    void showDialog(Context context){
        if (loadingDialog==null){
            loadingDialog=new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if showDialog was never called.
     */
    void dismissDialog(){
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sftpUtils = new SftpClient(host,userName,password);
        fileList = new ArrayList<>();
        dateList = new ArrayList<>();
        tempList = new ArrayList<>();
        // From here until onDestroy, events tagged "file_selected" are delivered to updateData.
        RxBus.get().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching updateData and its adapter after destroy.
        RxBus.get().unregister(this);
        dismissDialog();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fileListAdapter = new FileListAdapter(getActivity());
        rvOfFileList.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        rvOfFileList.setAdapter(fileListAdapter);
        rvOfFileList.addItemDecoration(new GridDividerItemDecoration(getActivity()));
        fileListAdapter.setOnItemClickListener(this);
        showDialog(getActivity());
        // Loads the picture root through listEntries. loadFolders has no observeOn, so
        // FileListSubscriber22 runs on io.
        loadFolders(picturePath);
    }




    /**
     * Each factory builds a fresh transformer that holds a reference to this fragment.
     */
    Observable.Transformer<String, Vector<ChannelSftp.LsEntry>> listDatedEntries() {
        return new FileListTransformer32(this);
    }

    Observable.Transformer<String, String> listNames() {
        return new FileNameListTransformer2(this);
    }

    Observable.Transformer<String, Vector<ChannelSftp.LsEntry>> listEntries(){
        return new FileListTransformer2(this);
    }

    /**
     * Lists the subfolder on io and switches to the main thread before FolderFileSubscriber2
     * receives the listing and the folder name.
     */
    void loadFolder(String folderName){
        Observable.just(picturePath+"/"+folderName)
                .subscribeOn(Schedulers.io())
                .compose(listEntries())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FolderFileSubscriber2(this,folderName));
    }

    void loadFolders(String path){
         Observable.just(path)
                 .subscribeOn(Schedulers.io())
                 .compose(listEntries())
                 .subscribe(new FileListSubscriber22(this));
    }


    @Override
    public void onItemClick(int position, Object data) {
        if (data instanceof ImgFileBean) {
            ImgFileBean item = (ImgFileBean) data;

             Observable.just(item)
                    .subscribeOn(Schedulers.io())
                    .map(new ImageDownloadFunc2(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BackgroundUpdateAction(this));

        }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("file_selected")
            }
    )
    public void updateData(Object data) {
        if (data instanceof ImgFileBean || data instanceof VideoFileBean) {
            ImgFileBean item = (ImgFileBean) data;
            if (item.isSelected()) {
                item.setSelected(false);
            } else {
                item.setSelected(true);
            }
        } else if (data instanceof FileDateBean) {
            FileDateBean item = (FileDateBean) data;
            // If the date bean is absent from dateList, index is -1 and tempList.get throws
            // IndexOutOfBoundsException.
            int index = dateList.indexOf(item);
            List<ImgFileBean> dateFiles = tempList.get(index);
            if (item.isSelected()) {
                item.setSelected(false);
                for (ImgFileBean fileBean : dateFiles) {
                    fileBean.setSelected(false);
                }
            } else {
                item.setSelected(true);
                for (ImgFileBean fileBean : dateFiles) {
                    fileBean.setSelected(true);
                }
            }
        }
        fileListAdapter.notifyDataSetChanged();
    }


    /**
     * Treats every entry except "." and ".." as a file to show; for example "b.mp4" returns true.
     */
    final Boolean isCurrentFile(ChannelSftp.LsEntry lsEntry){
        if (".".equals(lsEntry.getFilename())||"..".equals(lsEntry.getFilename())){
            return false;
        }else
            return true;
    }

    /**
     * Each call connects before listing. An SftpException is printed and yields an empty Vector,
     * so a failed listing looks like an empty folder.
     */
    Vector<ChannelSftp.LsEntry> getFileList(String path){
        Vector<ChannelSftp.LsEntry> lsFiles;
        sftpUtils.connect();
        try {
            lsFiles=sftpUtils.listFiles(path);
        } catch (SftpException e) {
            e.printStackTrace();
            lsFiles=new Vector<>();
        }
        return lsFiles;
    }

    /**
     * Passes args through setArguments, so they survive when the platform recreates the fragment.
     */
    public static FileListFragment2 newInstance(Bundle args) {

        FileListFragment2 fragment = new FileListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
