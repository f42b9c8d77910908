/*
 * Screen that checks for and installs one of three updates, chosen by the updateType intent extra:
 * 0 for the app, 1 for update-snav.zip and 2 for update-linaro.zip. onCreate fills the current and
 * new version labels from AppSettings and picks the file name. The update button either calls
 * checkUpdate for type 0, or runs updatePlane. updatePlane acts on status: at 0 it checks whether
 * the network is reachable, and at 1 it starts the SFTP upload. Event-bus callbacks for
 * sftp_status, drone_update and udp_commond_return move status between these steps, send the UDP
 * upgrade command and store the new version.
 */
package com.gartavio.www.uav.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.BaseResultBean;
import com.gartavio.www.uav.bean.VersionBean;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.config.ProgressBarMonitor;
import com.gartavio.www.uav.net.SftpManager;
import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.gartavio.www.uav.rx.event.SoftUpdateEvent;
import com.gartavio.www.uav.support.NetworkUtil;
import com.gartavio.www.uav.support.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.jcraft.jsch.SftpException;
import com.yolanda.nohttp.rest.Response;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 软件升级界面
 */
public class PlaneSystemUpdateActivity2 extends BaseActivity {

    /**
     * These are the remote names written under /tmp by uploadSftp, and also the local names under
     * external storage, since startUpload uploads filePath + fileName.
     */
    public static final String SYSTEM_UPDATE_FILE = "update-linaro.zip";
    public static final String DRONE_UPDATE_FILE = "update-snav.zip";

    /**
     * Created lazily by the first uploadSftp call and reused after that; it feeds pbOfFileUpload
     * and is reset when an upload fails.
     */
    ProgressBarMonitor monitor;
    @BindView(R.id.iBtn_of_back)
    Button iBtnOfBack;
    @BindView(R.id.bg_of_new_system)
    ImageView bgOfNewSystem;
    @BindView(R.id.tv_of_current_version_value)
    TextView tvOfCurrentVersionValue;
    @BindView(R.id.tv_of_new_version_value)
    TextView tvOfNewVersionValue;
    @BindView(R.id.iBtn_of_update_plane_system)
    Button iBtnOfUpdatePlaneSystem;
    @BindView(R.id.activity_plane_system_update)
    RelativeLayout activityPlaneSystemUpdate;
    @BindView(R.id.pb_of_file_upload)
    ProgressBar pbOfFileUpload;
    /**
     * Set by uploadFile and cleared by onUploadStatus on both failure and completion.
     */
    boolean uploading;
    private String path = "";
    /**
     * 0 is the app, 1 the drone and 2 the plane system; the value is read from the intent extra
     * and defaults to 0.
     */
    int updateType = 0;

    @OnClick({R.id.iBtn_of_back, R.id.iBtn_of_update_plane_system})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iBtn_of_back:
                finish();
                break;
            case R.id.iBtn_of_update_plane_system:
                // Type 0 only checks the app version; types 1 and 2 pass the version currently
                // stored for that component into updatePlane.
                switch (updateType) {
                    case 0:
                        checkUpdate();
                        break;
                    case 1:
                        updatePlane(AppSettings.getInstance().getSnavVersion());
                        break;
                    case 2:
                        updatePlane(AppSettings.getInstance().getSystemVersion());
                        break;
                }
                break;
        }
    }

    /**
     * Step used by updatePlane: 0 checks reachability next and 1 uploads next. onDownloadFinished
     * and an upload failure set it to 1; a finished upload sets it back to 0.
     */
    int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_system_update);
        ButterKnife.bind(this);
        // Without the extra, updateType stays 0 and the screen behaves as the app update.
        if (getIntent().hasExtra("updateType")) {
            updateType = getIntent().getIntExtra("updateType", 0);
        }
        // For type 0, fileName stays null; onClick never calls updatePlane for that type.
        switch (updateType) {
            case 0:
                iBtnOfBack.setText(R.string.app_update);
                tvOfCurrentVersionValue.setText(NetworkUtil.getVersionName(this));
                tvOfNewVersionValue.setText(AppSettings.getInstance().getAppNewVersion());
                break;
            case 1:
                tvOfCurrentVersionValue.setText(AppSettings.getInstance().getSnavVersion());
                tvOfNewVersionValue.setText(AppSettings.getInstance().getNewSnavVersion());
                iBtnOfBack.setText(R.string.drone_update);
                fileName = DRONE_UPDATE_FILE;
                break;
            case 2:
                fileName = SYSTEM_UPDATE_FILE;
                tvOfCurrentVersionValue.setText(AppSettings.getInstance().getSystemVersion());
                tvOfNewVersionValue.setText(AppSettings.getInstance().getNewSystemVersion());
                iBtnOfBack.setText(R.string.system_update);
                break;
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        super.onFailed(what, url, tag, exception, responseCode, networkMillis);
        // Puts back the check-version label, for example after checkPlane switched it to
        // "checking".
        iBtnOfUpdatePlaneSystem.setText(getResources().getString(R.string.check_version));
    }

    @Override
    public void onSucceed(int what, Response<BaseResultBean> response) {
        super.onSucceed(what, response);

        // A reply with a non-zero code changes nothing except the button label below.
        if (response.get().getCode() == 0) {
            VersionBean versionBean = JSON.parseObject(response.get().getData(), VersionBean.class);
            // The server version is stored even when it turns out not to be newer than the
            // installed one.
            AppSettings.getInstance().setAppNewVersion(versionBean.getVersion());
            //进行版本比较
            if (compare(versionBean.getVersion(), NetworkUtil.getVersionName(this))) {
                showAlertDialog(getResources().getString(R.string.version_update),
                        versionBean.getContent(),
                        new PlaneSystemUpdate2DismissListener(this),
                        new PlaneSystemUpdate2OpenUrlListener(this, versionBean), true);
                tvOfNewVersionValue.setText(versionBean.getVersion());
            } else {
                ToastUtils.showResource(R.string.version_is_new);
            }
        }
        // The label is reset on every reply, whatever the code or the comparison result.
        iBtnOfUpdatePlaneSystem.setText(getResources().getString(R.string.check_version));
    }

    @Subscribe(tags = {@Tag("udp_commond_return")}, thread = EventThread.MAIN_THREAD)
    public void processData(CommandReturnEvent event) {
        String resultCode = event.getData();

        // The result is matched by prefix: 9008 is taken as the drone update and 9009 as the
        // system update, and the stored current version is then replaced by the new one. Any other
        // code is ignored.
        if (resultCode.startsWith("9008")) {
            ToastUtils.showResource(R.string.drone_is_updating);
            AppSettings.getInstance().setSnavVersion(AppSettings.getInstance().getNewSnavVersion());
            tvOfCurrentVersionValue.setText(AppSettings.getInstance().getSnavVersion());

        } else if (resultCode.startsWith("9009")) {
            ToastUtils.showResource(R.string.system_is_updating);
            AppSettings.getInstance().setSystemVersion(AppSettings.getInstance().getNewSystemVersion());
            tvOfCurrentVersionValue.setText(AppSettings.getInstance().getSystemVersion());
        }
    }

    public void checkPlane(String fileName, String currentVersion) {

        iBtnOfUpdatePlaneSystem.setText(getResources().getString(R.string.checking_version));
        // The fetch runs on a new plain thread, so the main thread is not blocked.
        new Thread(new VersionInfoFetchTask(this, currentVersion, fileName)).start();
    }

    /**
     * 更新无人机
     */
    public void updatePlane(String currentVersion) {
        // Any status other than 0 or 1 does nothing.
        switch (status) {
            case 0:       //网络是否可达
                // Only flyStatus 0 or 7 go on to the reachability check, which is mapped on the io
                // scheduler and reported on the main thread. Any other value shows the
                // connect-to-internet dialog.
                if (App.flyStatus == 0 || App.flyStatus == 7) {
                    Observable.just(1).observeOn(Schedulers.io())
                            .map(new ServerReachableFunc(this))
                            .doOnError(new ErrorLogAction(this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ConnectionCheckAction(this, currentVersion));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setPositiveButton(R.string.string_of_ok, null);
                    builder.setMessage(R.string.connect_to_internet);
                    builder.show();
                }
                break;
            case 1:
                // When flyStatus is not 7, the user must confirm a dialog whose positive listener
                // starts the upload; at 7 the upload starts immediately.
                if (App.flyStatus != 7)
                    showAlertDialog(R.string.connect_to_plane_notice,
                            cancelListener,
                            new StartUploadListener(this));
                else {
                    startUpload();
                }
                break;
        }
    }

    public void uploadFile(String localPath) {
        uploading = true;
        // The path is mapped on the io scheduler and the subscriber receives the result on the
        // main thread, where it can update views.
        Observable.just(localPath)
                .subscribeOn(Schedulers.io())
                .map(new PlaneSystemUpdate2SftpFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadSubscriber(this));
    }

    /**
     * Root of external storage with a trailing slash, so for updateType 1 the upload path becomes
     * that root followed by update-snav.zip.
     */
    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    String downloadFileName = "";

    /**
     * 传输状态监控
     */
    @Subscribe(tags = {@Tag("sftp_status")}, thread = EventThread.MAIN_THREAD)
    public void onUploadStatus(SftpException event) {
        // Ids 4, 222 and 999 are handled as a failed upload and -11 as a finished one; other ids
        // are ignored.
        switch (event.id) {
            case 4:
            case 222:
            case 999:
                // With status 1, the next button press retries the upload without checking the
                // network again.
                status = 1;
                uploading = false;
                monitor.resetProgress();
                ToastUtils.showResource(R.string.sftp_upload_failed);
                pbOfFileUpload.setVisibility(View.GONE);
                iBtnOfUpdatePlaneSystem.setText(getResources().getString(R.string.upload_version_now));
                break;
            case -11:  //进行升级操作
                // Status goes back to 0, so a later update starts from the reachability check
                // again. The UDP command is 8008 for type 1 and 8009 for any other type.
                status = 0;
                uploading = false;
                if (updateType == 1) {
                    sendUdpCommand("8008");
                } else {
                    sendUdpCommand("8009");
                }
                //Udp升级
                iBtnOfUpdatePlaneSystem.setText(getResources().getString(R.string.check_version));
                break;
        }
    }

    /**
     * 升级到无人机
     */
    @Subscribe(tags = {@Tag("drone_update")}, thread = EventThread.MAIN_THREAD)
    public void onDownloadFinished(SoftUpdateEvent event) {
        // After a finished download, the next button press goes straight to the upload step.
        iBtnOfUpdatePlaneSystem.setText(getResources().getString(R.string.upload_version_now));
        status = 1;
    }

    /**
     * Local file name, set in onCreate; it is null for updateType 0.
     */
    String fileName;


    /**
     * 开始文件升级
     */
    final void startUpload() {
        if (uploading) {
            ToastUtils.showResource(R.string.uploading_version);
        }
        iBtnOfUpdatePlaneSystem.setText(getResources().getString(R.string.uploading_version));
        // Builds the local path from the storage root and the name chosen in onCreate.
        uploadFile(filePath + fileName);
    }

    /**
     * 上传文件
     */
    public Boolean uploadSftp(String path) {
        // Returns false and uploads nothing while SftpManager reports that a transfer is already
        // in progress.
        if (SftpManager.getInstance().isTransferring()) {
            ToastUtils.showResource(R.string.sftp_downloading);
            return false;
        }
        File local = new File(path);
        if (monitor == null)
            monitor = new ProgressBarMonitor(pbOfFileUpload);
        // The progress maximum is the local file size in bytes; if the file is missing, the
        // previous maximum is kept.
        if (local.exists()) {
            monitor.setMaxSize(local.length());
        }
        String upFile = null;
        // The remote name is chosen from updateType, not taken from the local path.
        if (updateType == 1) {
            upFile = DRONE_UPDATE_FILE;
        } else if (updateType == 2) {
            upFile = SYSTEM_UPDATE_FILE;
        }
        return SftpManager.getInstance().uploadTracked("/tmp", upFile, path, monitor);
    }

}
