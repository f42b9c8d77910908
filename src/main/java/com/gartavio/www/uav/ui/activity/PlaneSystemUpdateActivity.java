/*
 * Screen that checks for and installs updates for one of three targets, chosen by the intent extra
 * updateType: 0 shows the app's own version, 1 the drone package and 2 the system package. For 1
 * and 2, updatePlane opens a confirmation dialog whose step depends on status. uploadFile and
 * uploadSftp push the local package to /tmp over SFTP off the main thread, and bus events drive
 * the rest. status becomes 1 on a download-finished or upload-failure event and returns to 0 once
 * an upload completes and the install command is sent. A reply to that command commits the new
 * version as current.
 */
package com.gartavio.www.uav.ui.activity;

import android.os.Bundle;
import android.os.Environment;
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
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.BaseResultBean;
import com.gartavio.www.uav.bean.VersionBean;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.config.ProgressBarMonitor;
import com.gartavio.www.uav.support.NetworkUtil;
import com.gartavio.www.uav.support.ToastUtils;
import com.gartavio.www.uav.net.SftpManager;
import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.gartavio.www.uav.rx.event.SoftUpdateEvent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.jcraft.jsch.SftpException;
import com.yolanda.nohttp.rest.Response;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlaneSystemUpdateActivity extends BaseActivity {


    /**
     * Remote names for the uploaded package in /tmp; onCreate also assigns the matching one to
     * fileName for updateType 1 or 2.
     */
    public static final String SYSTEM_UPDATE_FILE = "update-linaro.zip";
    public static final String DRONE_UPDATE_FILE = "update-snav.zip";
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
    private String path = "";
    /**
     * Read from the intent in onCreate; it selects the branch in onCreate, onClick and uploadSftp,
     * and which command onUploadStatus sends.
     */
    int updateType = 0;
    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    String downloadFileName = "";
    String fileName;
    /**
     * 0 makes updatePlane show the file-check dialog and 1 the upload dialog; any other value
     * makes it do nothing.
     */
    int status;
    /**
     * Created on the first call to uploadSftp and reused for every later upload; a failed upload
     * resets its progress.
     */
    ProgressBarMonitor monitor;

    public void checkPlane(String fileName, String currentVersion) {
        iBtnOfUpdatePlaneSystem.setText(getResources().getString(R.string.checking_version));
        // The check runs on its own thread, and the checking label set above stays on the button
        // until another handler replaces it.
        new Thread(new PlaneUpdateCheckRunnable(this, currentVersion, fileName)).start();
    }

    @Subscribe(tags = {@Tag("drone_update")}, thread = EventThread.MAIN_THREAD)
    public void onDownloadFinished(SoftUpdateEvent softUpdateEvent) {
        iBtnOfUpdatePlaneSystem.setText(getResources().getString(R.string.upload_version_now));
        // Marks the package as ready, so the next press of the update button leads to the upload
        // dialog.
        status = 1;
    }

    /**
     * Set when uploadFile starts and cleared by both the completion case and the error cases of
     * onUploadStatus.
     */
    boolean uploading;

    @Subscribe(tags = {@Tag("sftp_status")}, thread = EventThread.MAIN_THREAD)
    public void onUploadStatus(SftpException sftpException) {
        // Any id not listed leaves status, the button and the progress bar unchanged.
        switch (sftpException.id) {
            // -11: upload done, send the install command to the plane
            case -11:
                status = 0;
                uploading = false;
                // The command depends on updateType: 8008 for 1 and 8009 for any other value;
                // processData reacts to replies that start with 9008 or 9009.
                if (updateType == 1) {
                    sendUdpCommand("8008");
                } else {
                    sendUdpCommand("8009");
                }
                iBtnOfUpdatePlaneSystem.setText(getResources().getString(R.string.check_version));
                break;
            // upload errors
            case 4:
            case 222:
            case 999:
                // Going back to status 1 lets the user retry the upload without passing through
                // the file check again.
                status = 1;
                uploading = false;
                monitor.resetProgress();
                ToastUtils.showResource(R.string.sftp_upload_failed);
                pbOfFileUpload.setVisibility(View.GONE);
                iBtnOfUpdatePlaneSystem.setText(getResources().getString(R.string.upload_version_now));
                break;
        }
    }

    @Subscribe(tags = {@Tag("udp_commond_return")}, thread = EventThread.MAIN_THREAD)
    public void processData(CommandReturnEvent commandReturnEvent) {
        String response = commandReturnEvent.getData();
        // Only the prefix is checked. A 9008 reply commits the pending drone version as current
        // and a 9009 reply commits the pending system version; any other reply is ignored, and
        // neither branch looks at updateType.
        if (response.startsWith("9008")) {
            ToastUtils.showResource(R.string.drone_is_updating);
            AppSettings.getInstance().setSnavVersion(AppSettings.getInstance().getNewSnavVersion());
            tvOfCurrentVersionValue.setText(AppSettings.getInstance().getSnavVersion());
        } else if (response.startsWith("9009")) {
            ToastUtils.showResource(R.string.system_is_updating);
            AppSettings.getInstance().setSystemVersion(AppSettings.getInstance().getNewSystemVersion());
            tvOfCurrentVersionValue.setText(AppSettings.getInstance().getSystemVersion());
        }
    }

    @Override
    @OnClick({R.id.iBtn_of_back, R.id.iBtn_of_update_plane_system})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn_of_back:
                finish();
                break;
            case R.id.iBtn_of_update_plane_system:
                // For 1 and 2, the version currently stored for that target is passed to
                // updatePlane.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_system_update);
        ButterKnife.bind(this);
        // Without the extra, updateType stays 0 and fileName stays null.
        if (getIntent().hasExtra("updateType"))
            updateType = getIntent().getIntExtra("updateType", 0);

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
        iBtnOfUpdatePlaneSystem.setText(getResources().getString(R.string.check_version));
    }

    @Override
    public void onSucceed(int what, Response<BaseResultBean> response) {
        super.onSucceed(what, response);
        // Only a result code of 0 is parsed; for any other code the label is just reset below.
        if (response.get().getCode() == 0) {
            VersionBean versionBean = JSON.parseObject(response.get().getData(), VersionBean.class);
            // The fetched version is stored before the comparison, so it is saved even when no
            // update is offered.
            AppSettings.getInstance().setAppNewVersion(versionBean.getVersion());
            // The dialog appears only when compare returns true for the fetched version against
            // the installed version name.
            if (compare(versionBean.getVersion(), NetworkUtil.getVersionName(this))) {
                showAlertDialog(getResources().getString(R.string.version_update), versionBean.getContent(),
                        new PlaneSystemUpdateDismissListener(this),
                        new PlaneSystemUpdateOpenUrlListener(this, versionBean),
                        true);
                tvOfNewVersionValue.setText(versionBean.getVersion());
            } else {
                ToastUtils.showResource(R.string.version_is_new);
            }
        }
        // Runs for every result, so the button returns to its check label after an offer, an
        // up-to-date message or a non-zero code.
        iBtnOfUpdatePlaneSystem.setText(getResources().getString(R.string.check_version));
    }

    public void updatePlane(String version) {
        switch (status) {
            //检查升级文件
            case 0:
                showAlertDialog(R.string.connect_to_internet,
                        cancelListener,
                        new PlaneUpdateFileCheckListener(this, version));
                break;
            //升级板子
            case 1:
                showAlertDialog(R.string.connect_to_plane_notice,
                        cancelListener,
                        new PlaneUpdateUploadListener(this));
                break;
        }
    }

    public void uploadFile(String localPath) {
        uploading = true;
        // The map step runs on an IO thread, and the subscriber receives its result on the main
        // thread.
        Observable.just(localPath)
                .subscribeOn(Schedulers.io())
                .map(new PlaneSystemUpdateSftpFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlaneUpdateUploadSubscriber(this));
    }

    public Boolean uploadSftp(String sourceFilePath) {
        // Only one transfer may run at a time: while SftpManager reports one in progress, nothing
        // is uploaded and false is returned.
        if (SftpManager.getInstance().isTransferring()) {
            ToastUtils.showResource(R.string.sftp_downloading);
            return false;
        } else {
            File sFile = new File(sourceFilePath);
            if (monitor == null) {
                monitor = new ProgressBarMonitor(pbOfFileUpload);
            }
            if (sFile.exists()) {
                // If the file is missing, the maximum keeps its earlier value. For example, after
                // a 10 MB upload, a retry with a missing file still measures progress against 10
                // MB.
                monitor.setMaxSize(sFile.length());
            }
            // For updateType 0, remoteFileName stays null.
            String remoteFileName = null;
            if (updateType == 1) {
                remoteFileName = DRONE_UPDATE_FILE;
            } else if (updateType == 2) {
                remoteFileName = SYSTEM_UPDATE_FILE;
            }
            // The package goes to /tmp on the remote side under its fixed name, with monitor
            // tracking progress, and the result of uploadTracked is returned unchanged.
            return SftpManager.getInstance().uploadTracked("/tmp", remoteFileName, sourceFilePath, monitor);
        }
    }

}
