/*
 * Shows the entries of an SFTP picture folder on the drone address in an eight-column grid, with a
 * loading dialog. onCreate builds the SftpClient and the empty lists and registers with RxBus.
 * onViewCreated then binds the grid, shows the dialog and starts getFileData. Listings run on the
 * io scheduler and reach the server through getFileList. An image click downloads on io and
 * reports back on the main thread, and "file_selected" bus events toggle selection before
 * redrawing the adapter. dateList and tempList are read as parallel lists: the date at index i
 * owns the beans held in tempList at index i.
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
import com.gartavio.www.uav.support.LogUtils;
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

public class FileListFragment extends Fragment implements OnItemClickListener {
    public static String localPicturePath = "sdcard/download/uav/picture";
    /**
     * Remote picture folder; loadFolder builds subfolder paths from it, e.g. "abc" becomes
     * "/qcamvid/pic/abc".
     */
    public static String picturePath = "/qcamvid/pic";
    @BindView(R.id.rv_of_file_list)
    RecyclerView rvOfFileList;

    /**
     * Created once in onCreate and shared by every listing that goes through getFileList.
     */
    SftpClient sftpUtils;
    /**
     * Read when the fragment object is constructed, so a drone address changed later reaches only
     * fragments created afterwards.
     */
    String host = AppSettings.getInstance().getDroneAddress();
    String userName = "linaro";
    String password = "linaro";
    String remotePath = "/qcamvid";
    String videoPath = "/qcamvid/vid";
    List fileList;
    /**
     * Index-aligned with tempList; updateData finds a date's position here and uses the same
     * position in tempList.
     */
    List<FileDateBean> dateList;
    private List<String> date;
    private List<ImgFileBean> imgList;
    List<List> tempList;
    FileListAdapter fileListAdapter;
    List<ChannelSftp.LsEntry> lsEntries;

    // Pads the list with the given number of placeholder entries.
    private List addString(List list, int count) {
        for (int i = 0; i < count; i++) {
            list.add("null string");
        }
        // Returns the list it was given, not a copy, so callers that chain the result keep
        // appending to one object.
        return list;
    }

    /**
     * Builds sample rows: five parsed dates, followed in turn by 12, 6, 23, 9 and 39 placeholders.
     * The one shared list ends with 5 + 89 = 94 entries.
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
     * Creates the dialog on first use and reuses it after that, so the context passed to later
     * calls is ignored.
     */
    void showDialog(Context context){
        if (loadingDialog==null){
            loadingDialog=new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if showDialog has never run.
     */
    void dismissDialog(){
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is built before any view exists, so the first load in onViewCreated can use
        // it.
        sftpUtils = new SftpClient(host,userName,password);
        fileList = new ArrayList<>();
        dateList = new ArrayList<>();
        tempList = new ArrayList<>();
        // Paired with the unregister in onDestroy; while registered, "file_selected" events reach
        // updateData.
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
        // Once unregistered, bus events no longer reach updateData, which touches fileListAdapter.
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
        // The dialog is shown before the load starts, so it is visible while picturePath is
        // listed.
        showDialog(getActivity());
        getFileData(picturePath);
        lsEntries=new ArrayList<>();
    }

    /**
     * Runs on the io scheduler with no observeOn, so FileListSubscriber runs off the main thread.
     * The order matters: listNames yields the String names that listDatedEntries lists.
     */
    private void getFileData(String path) {
          Observable.just(path)
                .subscribeOn(Schedulers.io())
                .compose(listNames())
                .compose(listDatedEntries())
                .flatMap(new EntryListToObservable(this))
                .filter(new CurrentFileFilter2(this))
                .subscribe(new FileListSubscriber(this));
    }




    /**
     * Each of these three factories returns a new transformer bound to this fragment.
     */
    Observable.Transformer<String, Vector<ChannelSftp.LsEntry>> listDatedEntries() {
        return new FileListTransformer(this);
    }

    Observable.Transformer<String, String> listNames() {
        return new FileNameListTransformer(this);
    }

    Observable.Transformer<String, Vector<ChannelSftp.LsEntry>> listEntries(){
        return new FileListTransformer22(this);
    }

    /**
     * Lists one subfolder of picturePath on io, then hands the result and the folder name to
     * FolderFileSubscriber on the main thread.
     */
    void loadFolder(String folderName){
        Observable.just(picturePath+"/"+folderName)
                .subscribeOn(Schedulers.io())
                .compose(listEntries())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FolderFileSubscriber(this,folderName));
    }

    /**
     * Has no observeOn, so FileListSubscriber2 receives the listing on the io thread.
     */
    void loadFolders(String path){
         Observable.just(path)
                 .subscribeOn(Schedulers.io())
                 .compose(listEntries())
                 .subscribe(new FileListSubscriber2(this));
    }


    @Override
    public void onItemClick(int position, Object data) {
        if (data instanceof ImgFileBean) {
            ImgFileBean item = (ImgFileBean) data;

             Observable.just(item)
                    .subscribeOn(Schedulers.io())
                    .map(new ImageDownloadFunc(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FileBackgroundUpdateAction(this));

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
            // The date must be present in dateList; otherwise indexOf returns -1 and tempList.get
            // throws IndexOutOfBoundsException.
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
     * Returns false only for the "." and ".." entries, which stand for the folder itself and its
     * parent; for example "a.jpg" gives true.
     */
    final Boolean isCurrentFile(ChannelSftp.LsEntry lsEntry){
        if (".".equals(lsEntry.getFilename())||"..".equals(lsEntry.getFilename())){
            return false;
        }else
            return true;
    }

    /**
     * Connects, then lists the path. A failed listing is printed and replaced by an empty Vector,
     * so callers see no entries rather than an SftpException.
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
     * Stores args through setArguments, so the platform can restore them when it recreates the
     * fragment.
     */
    public static FileListFragment newInstance(Bundle args) {

        FileListFragment fragment = new FileListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only writes each entry's filename through LogUtils.logErrorMessage and changes no state.
     */
    final void updateFileData(List<ChannelSftp.LsEntry> lsEntries){
        for (int i=0;i<lsEntries.size();i++){
            LogUtils.logErrorMessage("lsEntries : "+lsEntries.get(i).getFilename());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
