/*
 * Shows the photos or videos held on a remote SFTP host as a date-grouped grid, fetches their
 * thumbnails, downloads full videos on demand, and lets the user select, delete and share items.
 * onCreate picks the picture and video roots from settings, sets path and starts getFileData2,
 * which lists remote names on an io thread and maps them through the thumbnail step. loadFromLocal
 * builds entries from the local download tree through a chain of helper objects. Selection lives
 * in selectedImgList, toggled by bus events in updateData and read by sharing and deletion.
 * Dialogs report back through callback by request code, and the helper classes are all constructed
 * with this activity.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.gartavio.www.uav.Callback;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.FileBean;
import com.gartavio.www.uav.bean.FileDateBean;
import com.gartavio.www.uav.net.ImageLoader;
import com.gartavio.www.uav.net.SftpClient;
import com.gartavio.www.uav.net.SftpManager;
import com.gartavio.www.uav.rx.event.ProgressEvent;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.support.NetworkUtil;
import com.gartavio.www.uav.support.ToastUtils;
import com.gartavio.www.uav.ui.adapter.FileListAdapter;
import com.gartavio.www.uav.ui.adapter.HeaderListAdapter;
import com.gartavio.www.uav.widgets.DeleteFileDialog;
import com.gartavio.www.uav.widgets.GridDividerItemDecoration;
import com.gartavio.www.uav.widgets.ImageShowDialog;
import com.gartavio.www.uav.widgets.ShareDialog;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileManagerActivity extends BaseActivity implements Callback, HeaderListAdapter.OnItemClickListener {
    /**
     * Request codes handed to dialogs and returned as msg[0] in callback; DOWNLOAD_FILE carries a
     * ProgressEvent in msg[1].
     */
    private static final int IMAGE_DIALOG = 222;
    private static final int DELETE_FILE = 111;
    private static final int SHARE_REQUEST = 112;
    private static final int DOWNLOAD_FILE = 999;

    /**
     * Local root for downloads, with remote paths appended beneath it: remote
     * /camera_super/pic/d/a.jpg maps to LOCAL_PATH/camera_super/pic/d/a.jpg.
     */
    public static String LOCAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download";
    public static final String SD_PICTURE_PATH = "/media/sdcard/camera_super/pic";
    public static final String SD_VIDEO_PATH = "/media/sdcard/camera_super/vid";
    public static final String PLANE_PICTURE_PATH = "/camera_super/pic";
    public static final String PLANE_VIDEO_PATH = "/camera_super/vid";

    /**
     * Mutable statics reassigned in onCreate between the SD-card and the plain roots. path is
     * compared against PICTURE_PATH to tell picture mode from video mode, so both must hold the
     * same root at that moment.
     */
    public static String PICTURE_PATH = PLANE_PICTURE_PATH;
    public static String VIDEO_PATH = PLANE_VIDEO_PATH;

    /**
     * Thumbnail names insert THUMB_STR before the image suffix: a.jpg becomes a_small.jpg, and for
     * a video a.mp4 becomes a_small.jpg.
     */
    public static String VIDEO_SUFFIX = ".mp4";
    public static String MP4_SUFFIX = ".mp4";
    public static String IMG_SUFFIX = ".jpg";
    public static String THUMB_STR = "_small";

    /**
     * Names a second local file, the full-size path plus this suffix (x.jpg becomes x.jpg_db);
     * each local delete removes it together with the main file.
     */
    public static String TEMP_SUFFIX = "_db";


    @BindView(R.id.iBtn_of_back)
    ImageButton iBtnOfBack;
    @BindView(R.id.iBtn_of_refresh)
    ImageButton iBtnOfRefresh;
    @BindView(R.id.iBtn_of_delete)
    ImageButton iBtnOfDelete;
    @BindView(R.id.iBtn_of_share)
    ImageButton iBtnOfShare;
    @BindView(R.id.iBtn_of_file_mode)
    ImageButton iBtnOfFileMode;

    @BindView(R.id.rv_of_file_list)
    RecyclerView rvOfFileList;
    @BindView(R.id.iv_of_none_file)
    ImageView ivOfNoneFile;

    FileListAdapter fileListAdapter;
    /**
     * Parallel to imgDateList: updateData finds a date's index in imgDateList and reads the same
     * index here, so the two lists must stay aligned.
     */
    List<List<FileBean>> imgTempList;
    List<String> imgDateList;
    List<Object> imgFileList;
    /**
     * Items the user has selected; sharing and deletion read it, and loadDatas empties it.
     */
    List<FileBean> selectedImgList;

    List<FileBean> localFileBeans;
    Platform qq;
    String path;
    SftpClient sftpUtils;
    ShareDialog shareDialog;
    String host = "192.168.1.1", userName = "linaro", password = "<SFTP_PASSWORD>";

    /**
     * Thumbnail names found on the remote side by batchDownLoadSmallFile; emptied on every reload.
     */
    Vector remoteSmallFiles;
    /**
     * Delete target taken from the delete dialog: 0 acts on the remote host, 1 on local files, and
     * any other value on both.
     */
    private int deleteFileLocation;
    /**
     * Time of the last accepted item click, used by the 1-second debounce in onItemClick.
     */
    private long lastTime;
    /**
     * Set false by getFileList when a transfer blocks the listing; loadDatas sets it back to true.
     */
    boolean syncSuccess = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        ButterKnife.bind(this);
        sftpUtils = new SftpClient(host, userName, password);

        imgFileList = new ArrayList<>();
        imgDateList = new ArrayList<>();
        imgTempList = new ArrayList<>();
        selectedImgList = new ArrayList<>();
        remoteSmallFiles = new Vector();
        fileListAdapter = new FileListAdapter(this);
        rvOfFileList.setLayoutManager(new GridLayoutManager(this, 8));
        rvOfFileList.setAdapter(fileListAdapter);
        rvOfFileList.addItemDecoration(new GridDividerItemDecoration(this));
        fileListAdapter.setOnItemClickListener(this);
        ShareSDK.initSDK(this);
        localFileBeans = new ArrayList<>();

        // The roots must be chosen before path is copied from PICTURE_PATH below and before the
        // first load starts.
        if (AppSettings.getInstance().isSaveToSd()) {
            FileManagerActivity.PICTURE_PATH = FileManagerActivity.SD_PICTURE_PATH;
            FileManagerActivity.VIDEO_PATH = FileManagerActivity.SD_VIDEO_PATH;
        } else {
            FileManagerActivity.PICTURE_PATH = FileManagerActivity.PLANE_PICTURE_PATH;
            FileManagerActivity.VIDEO_PATH = FileManagerActivity.PLANE_VIDEO_PATH;
        }
        path = PICTURE_PATH;
        /**
         * 加载文件列表
         */
        getFileData2(path);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.iBtn_of_back, R.id.iBtn_of_refresh, R.id.iBtn_of_delete, R.id.iBtn_of_share, R.id.iBtn_of_file_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn_of_back:
                finish();
                break;
            case R.id.iBtn_of_refresh:
                // Reload from scratch: loadDatas clears all lists and selection before fetching
                // again.
                loadDatas();
                break;
            case R.id.iBtn_of_delete:
                // The title is picked from the current mode; the dialog answers through callback
                // with DELETE_FILE.
                DeleteFileDialog fileDialog = new DeleteFileDialog(this, DELETE_FILE, this);
                fileDialog.show();
                if (path.equals(FileManagerActivity.PICTURE_PATH)) {
                    fileDialog.setTitle(getResources().getString(R.string.picture_file));
                } else {
                    fileDialog.setTitle(getResources().getString(R.string.video_file));
                }
                break;
            case R.id.iBtn_of_share:
                showShareDialog();
                break;
            case R.id.iBtn_of_file_mode:
                // A selected toggle means video mode. The adapter's video mode is the
                // "showing videos" flag that the rest of this class checks, and sharing is hidden
                // for videos.
                if (view.isSelected()) {
                    view.setSelected(false);
                    path = FileManagerActivity.PICTURE_PATH;
                    fileListAdapter.setVideoMode(false);
                    iBtnOfShare.setVisibility(View.VISIBLE);
                } else {
                    view.setSelected(true);
                    path = FileManagerActivity.VIDEO_PATH;
                    fileListAdapter.setVideoMode(true);
                    iBtnOfShare.setVisibility(View.GONE);
                }
                // Switching mode changes path, so the list is rebuilt for the new root.
                loadDatas();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(int position, Object item) {
        // 防止连续点击
        if (System.currentTimeMillis() - lastTime >= 1000L) {
            lastTime = System.currentTimeMillis();
            if (item instanceof FileBean) {
                FileBean fileBean = (FileBean) item;
                if (fileListAdapter.isVideoMode()) {
                    // The remote path is the video root plus the item's directory and name, for
                    // example /camera_super/vid/d/v.mp4.
                    String remoteFile = VIDEO_PATH + "/" + fileBean.getDir() + "/" + fileBean.getFileName();
                    if (fileBean.isDownload()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // A downloaded video is opened from LOCAL_PATH with the remote path
                        // appended, typed as video/mp4.
                        intent.setDataAndType(Uri.parse("file://" + LOCAL_PATH + remoteFile), "video/mp4");
                        startActivity(intent);
                    } else if (SftpManager.getInstance().isTransferring()) {
                        ToastUtils.showResource(R.string.sftp_downloading);
                    } else {
                        // The cell is marked as downloading before the worker thread starts, so
                        // progress events find it already in that state.
                        fileListAdapter.startDownload(position);
                        new Thread(new DownloadRunnable(this, remoteFile, position)).start();
                    }
                } else {
                    ImageShowDialog imageDialog = new ImageShowDialog(this, IMAGE_DIALOG, this);
                    imageDialog.setPosition(position);
                    imageDialog.setFileBean(fileBean);
                    imageDialog.show();
                }
            }
        }
    }


    private void deleteFile(List<FileBean> imgList) {
        // Deletion runs DeleteFunc on an io thread, and the result is delivered to
        // DeleteSubscriber on the main thread.
        Observable.just(imgList)
                .subscribeOn(Schedulers.io())
                .map(new DeleteFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteSubscriber(this));
    }

    private void getFileData2(String filePath) {
        // The progress dialog is shown first. The listing step (FileListLoader) feeds the
        // thumbnail step, which also receives filePath, and the results go to NetSyncSubscriber.
        showDialog(this);
        Observable.just(filePath)
                .subscribeOn(Schedulers.io())
                .compose(listSortedNames())
                .map(new ThumbDownloadFunc(this, filePath))
                .subscribe(new NetSyncSubscriber(this));
    }

    Observable.Transformer<String, String> listSortedNames() {
        return new FileListLoader(this);
    }

    /**
     * Returns null in two cases: when a transfer is active, in which case syncSuccess is cleared
     * and no listing is made, and when listing throws, in which case the SFTP manager is
     * disconnected. Callers must handle null.
     */
    Vector<ChannelSftp.LsEntry> getFileList(String remotePath) {
        Vector<ChannelSftp.LsEntry> list = null;
        try {
            if (SftpManager.getInstance().isTransferring()) {
                syncSuccess = false;
            } else {
                list = SftpManager.getInstance().listFiles(remotePath);// 如果为空，说明目录下无文件
            }
        } catch (SftpException e) {
            e.printStackTrace();
            SftpManager.getInstance().disconnect();
        }

        return list;
    }


    final List<FileBean> delete(List<FileBean> imgList) {
        List<FileBean> tempImgList = new ArrayList<>();
        for (FileBean bean :
                imgList) {
            // The path follows the current mode's root, so deletion only ever touches the folder
            // currently shown.
            String remoteFile = path + "/" + bean.getDir() + "/" + bean.getFileName();

            //删除飞机上的文件，本地没有原文件时一并清理缩略图
            if (deleteFileLocation == 0) {
                if (SftpManager.getInstance().isTransferring()) {
                    runOnUiThread(new DownloadingToastRunnable(this));
                    // break ends the whole batch, not just this item. Beans already handled remain
                    // in the result, and the rest stay selected.
                    break;
                } else {
                    deleteRemoteFile(remoteFile);
                    File smallFile;
                    if (path.equals(FileManagerActivity.PICTURE_PATH)) {
                        // String.replace swaps every occurrence of the suffix:
                        // /camera_super/pic/d/a.jpg becomes /camera_super/pic/d/a_small.jpg.
                        smallFile = new File(FileManagerActivity.LOCAL_PATH + "/" + remoteFile.replace(IMG_SUFFIX, THUMB_STR    + IMG_SUFFIX));
                    } else {
                        smallFile = new File(FileManagerActivity.LOCAL_PATH + "/" + remoteFile.replace(FileManagerActivity.VIDEO_SUFFIX, THUMB_STR    + IMG_SUFFIX));
                    }

                    if (smallFile.exists()) {
                        File bigFile = new File(LOCAL_PATH + "/" + remoteFile);
                        if (!bigFile.exists()) {
                            File tempBigFile = new File(bigFile.getAbsolutePath() + TEMP_SUFFIX);
                            tempBigFile.delete();
                            smallFile.delete();
                            tempImgList.add(bean);
                            imgFileList.remove(bean);
                        }

                    }
                }
            } else if (deleteFileLocation == 1) {

                // Local-only delete skips items still downloading; continue also skips
                // setSelected(false), so those items stay selected.
                if (bean.isDownloading()) {
                    continue;
                } else {
                    deleteLocalFile(tempImgList, bean, remoteFile);
                }

            } else {
                // Delete on both sides: local files go first, then remote. It stops like the
                // remote-only case when a transfer is active.
                if (SftpManager.getInstance().isTransferring()) {
                    runOnUiThread(new DownloadingToastRunnable2(this));
                    break;
                } else {
                    deleteLocalFile(tempImgList, bean, remoteFile);
                    deleteRemoteFile(remoteFile);
                }

            }
            bean.setSelected(false);
        }
        // Holds only the beans whose local thumbnail was removed; those were also taken out of
        // imgFileList.
        return tempImgList;
    }

    /**
     * The cache entry for the full-size path is evicted even when no full file existed. The bean
     * counts as deleted only if a local thumbnail was found and removed.
     */
    private void deleteLocalFile(List<FileBean> tempImgList, FileBean bean, String remoteFile) {
        File bigFile = new File(FileManagerActivity.LOCAL_PATH + "/" + remoteFile);
        if (bigFile.exists()) {
            File tempBigFile = new File(bigFile.getAbsolutePath() + TEMP_SUFFIX);
            bigFile.delete();
            tempBigFile.delete();
        }
        ImageLoader.getInstance(this).removeFromCache(bigFile.getAbsolutePath());
        File smallFile;
        if (path.equals(FileManagerActivity.PICTURE_PATH)) {
            smallFile = new File(FileManagerActivity.LOCAL_PATH + "/" + remoteFile.replace(IMG_SUFFIX, THUMB_STR    + IMG_SUFFIX));
        } else {
            smallFile = new File(FileManagerActivity.LOCAL_PATH + "/" + remoteFile.replace(FileManagerActivity.VIDEO_SUFFIX, THUMB_STR    + IMG_SUFFIX));
        }

        if (smallFile.exists()) {
            smallFile.delete();
            tempImgList.add(bean);
            imgFileList.remove(bean);
        }
        LogUtils.logErrorMessage("fileManager delete local");
    }

    /**
     * Removes the remote full file and then its remote thumbnail, naming the thumbnail by the same
     * suffix rule as the local side.
     */
    private void deleteRemoteFile(String remoteFile) {
        SftpManager.getInstance().deleteFile(remoteFile);
        if (path.equals(FileManagerActivity.PICTURE_PATH)) {
            SftpManager.getInstance().deleteFile(remoteFile.replace(IMG_SUFFIX, THUMB_STR    + IMG_SUFFIX));
        } else {
            SftpManager.getInstance().deleteFile(remoteFile.replace(FileManagerActivity.VIDEO_SUFFIX, THUMB_STR    + IMG_SUFFIX));
        }
        LogUtils.logErrorMessage("fileManager delete remote");
    }

    /**
     * All per-listing state is reset before fetching, so stale selections, dates and thumbnail
     * names cannot mix with the new listing.
     */
    private void loadDatas() {
        imgDateList.clear();
        imgTempList.clear();
        imgFileList.clear();
        localFileBeans.clear();
        selectedImgList.clear();
        syncSuccess = true;
        if (remoteSmallFiles == null) {
            remoteSmallFiles = new Vector();
        } else {
            remoteSmallFiles.clear();
        }
        getFileData2(path);
    }


    /**
     * True for any entry except the "." and ".." entries of a directory listing.
     */
    final Boolean isCurrentFile(ChannelSftp.LsEntry entry) {
        if (!".".equals(entry.getFilename()) && !"..".equals(entry.getFilename())) {
            return true;
        }
        return false;
    }

    /**
     * Matches any name containing "small", not only the THUMB_STR suffix at the end.
     */
    final Boolean isValidFile(File pathname) {
        if (pathname.getName().contains("small")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts from path and runs two levels of listing, sorting and flattening, first for
     * directories and then for files. Because concatMap keeps order, files are emitted directory
     * by directory in sorted order. The two filters follow, useRefresh goes to the last one, and
     * results are observed on the main thread.
     */
    void loadFromLocal(boolean useRefresh) {


        /**
         * 遍历本地
         */

        Observable<String> localFileDirectories = Observable.just(path);
        localFileDirectories.subscribeOn(Schedulers.io())
                .map(new LocalFileFunc(this))
                .filter(new FileExistsFunc(this))
                .map(new ListDirsFunc(this))
                .map(new SortDirsFunc(this))
                .concatMap(new FileArrayToObservableFunc2(this))
                .map(new ListFilesFunc(this))
                .map(new SortFilesFunc(this))
                .concatMap(new FileArrayToObservableFunc(this))
                .filter(new ValidFileFilterFunc(this))
                .filter(new StaleThumbFilterFunc(this, useRefresh))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalFileSubscriber(this));
    }

    public boolean localFile(String fullName) {
        File file = new File(fullName);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    final void setNoneFile() {
        ivOfNoneFile.setVisibility(View.VISIBLE);
    }


    /**
     * Shares every selected item as images, but in video mode only the first URI is passed on.
     */
    public void systemShares(String pkgName, String className) {

        ArrayList<Uri> imageUris = getFilePaths();
        if (NetworkUtil.isAppInstalled(this, pkgName)) {
            if (imageUris.isEmpty()) {
                ToastUtils.showResource(R.string.video_file_not_exist);
            } else {
                if (fileListAdapter.isVideoMode()) {
                    NetworkUtil.shareVideo(this, pkgName, className, imageUris.get(0));
                } else
                    NetworkUtil.shareImages(this, pkgName, className, imageUris);
            }

        } else {
            ToastUtils.showResource(R.string.failed_to_share_target);
        }
    }

    /**
     * Single-item variant: only the first URI is shared, whether image or video.
     */
    public void systemShare(String pkgName, String className) {
        ArrayList<Uri> imageUris = getFilePaths();
        if (NetworkUtil.isAppInstalled(this, pkgName)) {
            if (imageUris.isEmpty()) {
                ToastUtils.showResource(R.string.video_file_not_exist);
            } else {
                if (fileListAdapter.isVideoMode()) {
                    NetworkUtil.shareVideo(this, pkgName, className, imageUris.get(0));
                } else
                    NetworkUtil.shareImage(this, pkgName, className, imageUris.get(0));
            }

        } else {
            ToastUtils.showResource(R.string.failed_to_share_target);
        }

    }

    /**
     * Sends the thumbnail file of every selected item to a fixed component with
     * ACTION_SEND_MULTIPLE. In video mode the .mp4 name is turned into its _small.jpg thumbnail.
     */
    public void shareToWechat() {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");

        ArrayList<Uri> imageUris = new ArrayList();
        for (FileBean img :
                selectedImgList) {
            // This local path shadows the field; this.path is the current remote root.
            String path = LOCAL_PATH + this.path + "/" + img.getDir() + "/" + img.getFileName();
            String smallFilePath;
            if(!fileListAdapter.isVideoMode()){
                smallFilePath = path.replace(FileManagerActivity.IMG_SUFFIX, THUMB_STR + FileManagerActivity.IMG_SUFFIX);
            }else{
                smallFilePath = path.replace(FileManagerActivity.VIDEO_SUFFIX, THUMB_STR + FileManagerActivity.IMG_SUFFIX);
            }
            imageUris.add(Uri.fromFile(new File(smallFilePath)));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

        startActivity(intent);
    }

    /**
     * 微信、sina分享
     */
    public void showShare(String platformName) {

        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);

        oks.setPlatform(platformName);
        oks.disableSSOWhenAuthorize();
        oks.setTitle("随心随行");
        oks.setText("随心随行");
        String filePath = getFilePath();
        if (Wechat.NAME.equals(platformName)) {
            oks.setShareContentCustomizeCallback(new ShareCustomizer(this, filePath));
        } else {
            oks.setImagePath(filePath);
        }

        oks.show(this);
    }

    /**
     * Uses only the first selected item and requires a non-empty selection, which callback checks
     * first. If the full file is missing locally, a picture falls back to its thumbnail path and a
     * video to an empty string.
     */
    public String getFilePath() {

        FileBean img = selectedImgList.get(0);
        String filePath = LOCAL_PATH + path + "/" + img.getDir() + "/" + img.getFileName();
        if (!isFileExit(filePath)) {
            if (fileListAdapter.isVideoMode()) {
                filePath = "";
            } else {
                filePath = filePath.replace(IMG_SUFFIX, THUMB_STR + IMG_SUFFIX);
            }
        }
        return filePath;
    }

    private Boolean isSmallFile(ChannelSftp.LsEntry pathname) {
        String filename = pathname.getFilename();
        if (filename.contains("small")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lists remotePath. A listing of exactly two entries, which for a directory means just "." and
     * "..", deletes remotePath. Otherwise each file entry ending in oldEx but not newEx, with at
     * least 8 digits in its name, is renamed by suffix and downloaded into to unless present
     * locally. For example, 12345678_a.jpg with ".jpg" → "_small.jpg" becomes
     * 12345678_a_small.jpg. Every path returns false, so the names are reported only through
     * remoteSmallFiles.
     */
    public boolean batchDownLoadSmallFile(String remotePath, String to, String oldEx, String newEx) {

        try {
            Vector<ChannelSftp.LsEntry> tempLsEntries = SftpManager.getInstance().listFiles(remotePath);

            if (tempLsEntries.size() == 2) {
                SftpManager.getInstance().deleteFile(remotePath);
            } else if (tempLsEntries.size() > 0) {
                Iterator<ChannelSftp.LsEntry> iterator = tempLsEntries.iterator();
                while (iterator.hasNext()) {
                    ChannelSftp.LsEntry ls = iterator.next();
                    String strName = ls.getFilename();
                    if (!ls.getAttrs().isDir()) {
                        if (oldEx != null && !"".equals(oldEx.trim()))
                            if (strName.endsWith(oldEx) && !strName.endsWith(newEx)) {
                                // Counts the digits in the name; names with fewer than 8 digits
                                // are skipped.
                                if (strName.replaceAll("[^0-9]", "").length() >= 8) {
                                    strName = strName.replace(oldEx, newEx);
                                    //本地判断文件是否存在
                                    if(!localFile(to+"/"+strName)){
                                        SftpManager.getInstance().download(remotePath, strName, to, strName);
                                    }
                                    remoteSmallFiles.add(strName);
                                    LogUtils.logErrorMessage("fileManager " + strName);
                                }
                            }
                    }
                }
                return false;
            }

        } catch (SftpException e) {
            e.printStackTrace();
        }


        return false;
    }

    /**
     * Builds one URI per selected item in selection order, applying the same missing-file fallback
     * as getFilePath.
     */
    public ArrayList<Uri> getFilePaths() {


        ArrayList<Uri> imageUris = new ArrayList<>();

        for (int i = 0; i < selectedImgList.size(); i++) {
            FileBean img = selectedImgList.get(i);
            String filePath = LOCAL_PATH + path + "/" + img.getDir() + "/" + img.getFileName();
            if (!isFileExit(filePath)) {
                if (fileListAdapter.isVideoMode()) {
                    filePath = "";
                } else {
                    filePath = filePath.replace(IMG_SUFFIX, THUMB_STR + IMG_SUFFIX);
                }
            }

            imageUris.add(Uri.fromFile(new File(filePath)));
        }

        return imageUris;
    }

    /**
     * The dialog is created once and reused, and its video flag is refreshed on every show because
     * the mode can change between shows.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, SHARE_REQUEST, this);
        }
        shareDialog.setVideoFile(fileListAdapter.isVideoMode());
        shareDialog.show();
    }


    @Override
    public void callback(Object... msg) {
        // msg[0] is the request code, parsed from its string form so that either a number or a
        // numeric string works.
        switch (Integer.parseInt(msg[0].toString())) {
            case SHARE_REQUEST:
                if (selectedImgList.isEmpty()) {
                    ToastUtils.showResource(R.string.share_content_is_null);
                } else {
                    // msg[1] is the option the share dialog chose. Options 1 to 3 allow a single
                    // item and option 4 allows up to nine; over the limit, a message is shown and
                    // nothing is shared.
                    switch (Integer.parseInt(msg[1].toString())) {
                        case 1:
                            if (selectedImgList.size() > 1)
                                ToastUtils.showResource(R.string.qq_share_too_more);
                            else
                                systemShare("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                            break;
                        case 2:
                            if (selectedImgList.size() > 1)
                                ToastUtils.showResource(R.string.wechat_share_too_more);
                            else
                                showShare(Wechat.NAME);
                            break;
                        case 3:
                            if (selectedImgList.size() > 1)
                                ToastUtils.showResource(R.string.sina_share_too_more);
                            else
                                showShare(SinaWeibo.NAME);
                            break;
                        case 4:
                            if (selectedImgList.size() > 9) {
                                ToastUtils.showResource(R.string.wechat_moments_share_too_more);
                            } else
                                systemShares("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                            break;
                    }
                }
                break;
            case DELETE_FILE:
                // msg[1] equal to -1 confirms the delete, and msg[2] becomes deleteFileLocation
                // before the background delete starts.
                if (Integer.parseInt(msg[1].toString()) == -1) {
                    deleteFileLocation = Integer.parseInt(msg[2].toString());
                    if (selectedImgList != null) {
                        showDialog(this, R.string.deleting);
                        deleteFile(selectedImgList);
                    }
                }
                break;
            case DOWNLOAD_FILE:
                // For this code msg[1] must be a ProgressEvent, otherwise the cast throws.
                ProgressEvent progressEvent = (ProgressEvent) msg[1];
                updateData(progressEvent);
                break;


        }
    }

    @Subscribe(tags = {@Tag("file_selected")}, thread = EventThread.MAIN_THREAD)
    public void updateData(Object item) {
        if (selectedImgList == null) {
            selectedImgList = new ArrayList<>();
        }
        if (item instanceof FileBean) {
            FileBean fileBean = (FileBean) item;
            if (fileBean.isSelected()) {
                fileBean.setSelected(false);
                selectedImgList.remove(fileBean);
            } else {
                fileBean.setSelected(true);
                selectedImgList.add(fileBean);
            }
        } else if (item instanceof FileDateBean) {
            FileDateBean date = (FileDateBean) item;
            int index = imgDateList.indexOf(date.getDate());
            List<FileBean> fileImgs = imgTempList.get(index);
            if (date.isSelected()) {
                date.setSelected(false);
                for (FileBean fileImg :
                        fileImgs) {
                    fileImg.setSelected(false);
                    selectedImgList.remove(fileImg);
                }
            } else {
                date.setSelected(true);
                for (FileBean fileImg :
                        fileImgs) {
                    // Only beans not yet selected are added, so selecting a date after picking
                    // some of its items adds no duplicates.
                    if (!fileImg.isSelected()) {
                        fileImg.setSelected(true);
                        selectedImgList.add(fileImg);
                    }
                }
            }

        }
        fileListAdapter.notifyDataSetChanged();

    }

    @Subscribe(tags = {@Tag("sftp_progress")}, thread = EventThread.MAIN_THREAD)
    public void updateData(ProgressEvent progressEvent) {
        if (fileListAdapter.isVideoMode()) {
            fileListAdapter.startDownload(progressEvent.getPostion());
            fileListAdapter.updateDownloadProgress(progressEvent.getProgress());
            LogUtils.logErrorMessage("update progress = " + progressEvent.getProgress());
        } else {
            if (progressEvent.getProgress() == 100) {
                fileListAdapter.startDownload(progressEvent.getPostion());
                fileListAdapter.updateDownloadProgress(progressEvent.getProgress());


            }
        }

        if (progressEvent.getProgress() == 100) {
            ToastUtils.showMessage("下载成功！");
        }
    }

    @Subscribe(tags = {@Tag("sftp_status")}, thread = EventThread.MAIN_THREAD)
    public void download(SftpException sftpException) {
        // ids 4, 998 and 999 show the download-failed message and id 2 shows the missing-file
        // message. In video mode both reset the cell's progress to -1, and other ids are ignored.
        switch (sftpException.id) {
            case 4:
            case 998:
            case 999:
                ToastUtils.showResource(R.string.sftp_download_failed);
                if (fileListAdapter.isVideoMode()) {
                    fileListAdapter.updateDownloadProgress(-1);
                }
                break;
            case 2:
                ToastUtils.showResource(R.string.no_file_in_plane);
                if (fileListAdapter.isVideoMode()) {
                    fileListAdapter.updateDownloadProgress(-1);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Insertion sort, in descending order, on the first 7 digits of each name: keys 1234568 and
     * 1234567 end up in that order. Every name needs at least 7 digits, or substring throws.
     */
    final File[] sortFiles(File[] files) {
        for (int i = 1; i < files.length; i++) {
            File tempFile = files[i];
            int position = i;
            for (int j = i - 1; j >= 0; j--) {
                String name1 = NetworkUtil.extractDigits(files[j].getName()).substring(0, 7);
                String name2 = NetworkUtil.extractDigits(tempFile.getName()).substring(0, 7);
                if (Long.parseLong(name1) < Long.parseLong(name2)) {
                    files[j + 1] = files[j];
                    LogUtils.logErrorMessage("<");
                    position--;
                    LogUtils.logErrorMessage("i = " + i + " , j = " + j);
                } else {
                    break;
                }
            }
            files[position] = tempFile;
            LogUtils.logErrorMessage("i = " + i);
        }

        return files;
    }

    /**
     * Insertion sort on the first 8 digits, but ascending, since an element is shifted only when
     * the earlier key is larger. Names need at least 8 digits.
     */
    private List<FileBean> sortFileBeans(List<FileBean> files) {
        FileBean tempFile;
        int size = files.size();

        for (int i = 1; i < files.size(); i++) {
            tempFile = files.get(i);
            int position = i;
            for (int j = i - 1; j >= 0; j--) {
                String otherDigits = files.get(j).getFileName();
                otherDigits = otherDigits.replaceAll("\\D", "");
                String otherKey = otherDigits.substring(0, 8);
                String currentDigits = tempFile.getFileName();
                currentDigits = currentDigits.replaceAll("\\D", "");
                String currentKey = currentDigits.substring(0, 8);
                if (Long.parseLong(otherKey) > Long.parseLong(currentKey)) {
                    files.set(j + 1, files.get(j));
                    position--;
                } else {
                    break;
                }
            }
            files.set(position, tempFile);
        }
        return files;
    }

    /**
     * Insertion sort, descending, on the first 8 digits. An entry with fewer digits is never moved
     * forward and gets pushed behind valid ones: [".", "12345678a"] becomes ["12345678a", "."].
     */
    final List<ChannelSftp.LsEntry> sortLsEntrys(List<ChannelSftp.LsEntry> files) {
        ChannelSftp.LsEntry tempFile;
        String otherDigits;
        String currentDigits;
        long currentKey;
        String otherKey;
        int size = files.size();

        for (int i = 1; i < size; i++) {
            tempFile = files.get(i);
            int position = i;
            currentDigits = tempFile.getFilename().replaceAll("\\D", "");
            if (currentDigits.length() < 8) {
                continue;
            }
            currentKey = Long.parseLong(currentDigits.substring(0, 8));
            for (int j = i - 1; j >= 0; j--) {
                otherDigits = files.get(j).getFilename().replaceAll("\\D", "");
                if (otherDigits.length() < 8) {
                    files.set(j + 1, files.get(j));
                    position--;
                    continue;
                }
                otherKey = otherDigits.substring(0, 8);
                if (Long.parseLong(otherKey) < currentKey) {
                    files.set(j + 1, files.get(j));
                    position--;
                } else {
                    break;
                }
            }
            files.set(position, tempFile);
        }

        return files;
    }

    /**
     * Insertion sort of directories, descending by numeric name; every name must parse as a long,
     * or parseLong throws.
     */
    final File[] sortDirs(File[] dirs) {
        for (int i = 1; i < dirs.length; i++) {
            File tempFile = dirs[i];
            int position = i;
            for (int j = i - 1; j >= 0; j--) {

                String name1 = dirs[j].getName();
                String name2 = tempFile.getName();

                if (Long.parseLong(name1) < Long.parseLong(name2)) {
                    dirs[j + 1] = dirs[j];
                    LogUtils.logErrorMessage("<");
                    position--;
                    LogUtils.logErrorMessage("i = " + i + " , j = " + j);
                } else {
                    break;
                }
            }
            dirs[position] = tempFile;
            LogUtils.logErrorMessage("i = " + i);
        }

        return dirs;
    }

    /**
     * Flattens the beans one at a time in list order, passes each through DownloadMarkFunc, and
     * delivers the results to FileUpdateSubscriber on the main thread.
     */
    final void updateFileData(List<FileBean> newBeans) {
        Observable.just(newBeans)
                .concatMap(new FileBeanListToObservableFunc(this))
                .map(new DownloadMarkFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileUpdateSubscriber(this));
    }



}
