/*
 * Shows picture or video files from the drone in an eight-column grid and lets the user select,
 * delete and share them. onCreate binds views, registers on RxBus and connects over SFTP on an io
 * thread, then refreshes the list on the main thread. The mode button switches the remote folder
 * in path between pictures and videos and reloads. "file_selected" bus events toggle single files
 * or whole date groups in selectedImgList. Dialogs answer through callback() with a request code
 * and a result, which trigger deletion of every selected file or sharing of the first one through
 * ShareSDK.
 */
package com.gartavio.www.uav.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gartavio.www.uav.Callback;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.FileBean;
import com.gartavio.www.uav.bean.FileDateBean;
import com.gartavio.www.uav.bean.VideoFileBean;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.net.SftpClient2;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.support.ToastUtils;
import com.gartavio.www.uav.ui.adapter.FileListAdapter;
import com.gartavio.www.uav.ui.adapter.HeaderListAdapter;
import com.gartavio.www.uav.widgets.DeleteFileDialog;
import com.gartavio.www.uav.widgets.GridDividerItemDecoration;
import com.gartavio.www.uav.widgets.ImageShowDialog;
import com.gartavio.www.uav.widgets.LoadingDialog;
import com.gartavio.www.uav.widgets.ShareDialog;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileManagerActivity2 extends Activity implements PlatformActionListener, Callback, HeaderListAdapter.OnItemClickListener {
	/**
	 * These request codes go into the dialogs and come back as object[0] in callback().
	 */
	private static final int DELETE_FILE = 111;
	private static final int SHARE_REQUEST = 112;
	private static final int IMAGE_DIALOG = 222;

	/**
	 * share() joins these into a local path, e.g. "/sdcard/download/camera_super/pic/<dir>/<name>"
	 * in picture mode.
	 */
	public static String LOCAL_PATH = "/sdcard/download";
	public static String PICTURE_PATH = "/camera_super/pic";
	public static String VIDEO_PATH = "/camera_super/vid";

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
	@BindView(R.id.iv_of_none_file)
	ImageView ivOfNoneFile;
	@BindView(R.id.rv_of_file_list)
	RecyclerView rvOfFileList;

	FileListAdapter fileListAdapter;
	private List<String> date;
	private List<FileBean> imgList;
	List<FileBean> selectedImgList;

	Platform platform;

	//转成万能集合类型
	List imgFileList;
	/**
	 * imgDateList and imgTempList run in parallel: the position of a date in imgDateList picks
	 * that date's file group in imgTempList.
	 */
	List<List> imgTempList;
	List<String> imgDateList;

	/**
	 * One ShareParams object serves every share, so values set for one share, such as the share
	 * type, carry over to later ones.
	 */
	Platform.ShareParams sp = new Platform.ShareParams();

	/**
	 * Whether sftp is null decides which pipeline getFileData builds, and getFileList returns null
	 * while it is null.
	 */
	ChannelSftp sftp;
	SftpClient2 sftpUtils2;
	List<ChannelSftp.LsEntry> lsEntries;

	String host = AppSettings.getInstance().getDroneAddress();
	String userName = "linaro";
	String password = "YOUR_SFTP_PASSWORD";

	/**
	 * path is the current remote folder; only the mode button changes it, and delete titles,
	 * placeholders and share paths all read it.
	 */
	String path = PICTURE_PATH;
	private boolean videoFile;
	int count = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_manager);
		// Binding must come before the RecyclerView setup below, which uses rvOfFileList.
		ButterKnife.bind(this);
		sftpUtils2 = new SftpClient2(host, userName, password);
		imgFileList = new ArrayList<>();
		imgDateList = new ArrayList<>();
		imgTempList = new ArrayList<>();
		// Registration lets updateData receive "file_selected" events until onDestroy unregisters.
		RxBus.get().register(this);

		fileListAdapter = new FileListAdapter(this);
		rvOfFileList.setLayoutManager(new GridLayoutManager(this, 8));
		rvOfFileList.setAdapter(fileListAdapter);
		rvOfFileList.addItemDecoration(new GridDividerItemDecoration(this));
		fileListAdapter.setOnItemClickListener(this);

		ShareSDK.initSDK(FileManagerActivity2.this);


		//初始化连接、获取数据
		lsEntries = new ArrayList<>();

		// Connecting runs on an io thread and its result is handed to the main thread, so the UI
		// is never blocked by the network.
		Observable.just(sftpUtils2)
				.subscribeOn(Schedulers.io())
				.map(new SftpAcquirer(this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new FileDataRefresher(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RxBus.get().unregister(this);
		// The loading dialog is dismissed here so it does not outlive the activity's window.
		dismissDialog();
	}

	@Override
	public void onItemClick(int position, Object object) {
		// Only FileBean items open a preview, and only when the adapter is not in video mode.
		if (object instanceof FileBean) {
			FileBean bean = (FileBean) object;
			if (!fileListAdapter.isVideoMode()) {
				ImageShowDialog imageShowDialog = new ImageShowDialog(this, IMAGE_DIALOG, this);
				imageShowDialog.setFileBean(bean);
				imageShowDialog.show();
			}
		}
	}


	@OnClick({R.id.iBtn_of_back, R.id.iBtn_of_refresh, R.id.iBtn_of_delete, R.id.iBtn_of_share, R.id.iBtn_of_file_mode})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iBtn_of_back:
				finish();
				break;
			case R.id.iBtn_of_refresh:
				loadDatas();
				break;
			case R.id.iBtn_of_delete:
				DeleteFileDialog deleteFileDialog = new DeleteFileDialog(this, DELETE_FILE, this);
				deleteFileDialog.show();
				// The title is set after show() and follows the current folder, pictures or
				// videos.
				if (path.equals(PICTURE_PATH)) {
					deleteFileDialog.setTitle(getResources().getString(R.string.picture_file));
				} else
					deleteFileDialog.setTitle(getResources().getString(R.string.video_file));
				break;
			case R.id.iBtn_of_share:
				showShareDialog();
				break;
			case R.id.iBtn_of_file_mode:
				// A selected button means the video folder with video mode on. The path must
				// change before loadDatas() so the reload reads the new folder.
				if (view.isSelected()) {
					view.setSelected(false);
					path = PICTURE_PATH;
					fileListAdapter.setVideoMode(false);
				} else {
					view.setSelected(true);
					path = VIDEO_PATH;
					fileListAdapter.setVideoMode(true);
				}
				loadDatas();
				break;
		}
	}

	@Override
	public void callback(Object... object) {
		// object[0] holds the request code and object[1] the result; both are parsed from
		// toString(), so Integer or String values both work. For example, (112, 2) picks the
		// Wechat platform and share type 2.
		switch (Integer.parseInt(object[0].toString())) {
			case SHARE_REQUEST:
				switch (Integer.parseInt(object[1].toString())) {
					case 1:
						platform = ShareSDK.getPlatform(QQ.NAME);
						share();
						break;
					case 2:
						platform = ShareSDK.getPlatform(Wechat.NAME);
						sp.setShareType(2);
						share();
						break;
					case 3:
						platform = ShareSDK.getPlatform(SinaWeibo.NAME);
						share();
						break;
					case 4:
						platform = ShareSDK.getPlatform(WechatMoments.NAME);
						share();
						break;
				}
				break;
			case DELETE_FILE:
				// Only RESULT_OK from the delete dialog deletes anything.
				if (Integer.parseInt(object[1].toString()) == Activity.RESULT_OK) {
					deleteFiles();
				}
				break;
		}
	}

	@Subscribe(tags = {@Tag("file_selected")}, thread = EventThread.MAIN_THREAD)
	public void updateData(Object file) {
		if (selectedImgList == null)
			selectedImgList = new ArrayList<>();
		// A VideoFileBean is handled through the FileBean cast, so it must be a FileBean instance.
		if (file instanceof FileBean || file instanceof VideoFileBean) {
			FileBean fileBean = (FileBean) file;
			if (fileBean.isSelected()) {
				fileBean.setSelected(false);
				selectedImgList.remove(fileBean);
			} else {
				fileBean.setSelected(true);
				selectedImgList.add(fileBean);
			}
		} else if (file instanceof FileDateBean) {
			FileDateBean dateBean = (FileDateBean) file;
			// A date missing from imgDateList gives index -1, and the get below then throws.
			int index = imgDateList.indexOf(dateBean.getDate());
			List dateFiles = imgTempList.get(index);
			if (dateBean.isSelected()) {
				dateBean.setSelected(false);
				for (Object item : dateFiles) {
					((FileBean) item).setSelected(false);
					selectedImgList.remove(item);
				}
			} else {
				dateBean.setSelected(true);
				for (Object item : dateFiles) {
					((FileBean) item).setSelected(true);
					// The contains check keeps files that were already picked one by one from
					// being added twice when their whole date is selected.
					if (!selectedImgList.contains(item))
						selectedImgList.add((FileBean) item);
				}
			}
		}
		// The whole adapter is refreshed because a date toggle can change many cells at once.
		fileListAdapter.notifyDataSetChanged();
	}

	private void deleteFiles() {
		if (selectedImgList != null) {
			// Each selected file gets its own io-thread pipeline; the list itself is not cleared
			// here.
			for (FileBean fileBean : selectedImgList) {
				deleteLocalFile(fileBean);
			}
		}
	}

	private void deleteLocalFile(FileBean fileBean) {
		Observable.just(fileBean)
				.subscribeOn(Schedulers.io())
				.map(new FileDeleter(this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new FileBeanRefresher(this));

	}


	//================use for get files===============================
	final void getFileData(String path) {
		// The loading dialog is shown on the calling thread before the work moves to an io thread.
		showDialog(this);

		// With sftp null the path goes through the file-based mapping and filtering steps;
		// otherwise the remote folder is listed, flattened to single entries and filtered. Both
		// pipelines feed the same getFileAction subscriber.
		if (sftp == null) {
			Observable.just(path)
					.subscribeOn(Schedulers.io())
					.map(new PathToFileMapper(this))
					.filter(new FileExistsFilter(this))
					.map(new FilterEntriesFunc(this))
					.concatMap(new FileArrayToObservable(this))
					.map(new MapEntriesFunc(this))
					.concatMap(new FileArrayEmitter(this))
					.subscribe(getFileAction);
		} else
			Observable.just(path)
					.subscribeOn(Schedulers.io())
					.compose(listNames())
					.compose(listFolderEntries())
					.concatMap(new EntryVectorToObservable(this))
					.filter(new CurrentFileFilter(this))
					.filter(new LargeFileFilter(this))
					.subscribe(getFileAction);
	}

	final Boolean isCurrentFile(ChannelSftp.LsEntry lsEntry) {
		// Despite its name this returns true for every entry except "." and "..", so real entries
		// pass the filter.
		return !".".equals(lsEntry.getFilename()) && !"..".equals(lsEntry.getFilename());
	}

	final Boolean isSmallFile(ChannelSftp.LsEntry lsEntry) {
		// Any occurrence of "small" in the name counts, e.g. "a_small.jpg" returns true.
		if (lsEntry.getFilename().contains("small"))
			return true;
		else
			return false;
	}

	/**
	 * One subscriber instance is built with the activity and shared by every getFileData call.
	 */
	Subscriber getFileAction = new FileListSubscriber(this);

	/**
	 * Cached lists and selectedImgList are emptied before reloading.
	 */
	private void loadDatas() {
		// The selection and every cached list are emptied so that no stale bean survives into the
		// reloaded data; refresh and the mode button both come here.
		if (selectedImgList != null)
			selectedImgList.clear();
		imgDateList.clear();
		imgTempList.clear();
		imgFileList.clear();
		lsEntries.clear();
		getFileData(path);
	}


	final void setNoneFile() {
		ivOfNoneFile.setVisibility(View.VISIBLE);
		// The placeholder image matches the folder that turned out empty.
		if (path.equals(PICTURE_PATH)) {
			ivOfNoneFile.setBackgroundResource(R.mipmap.icon_of_default_photo);
		} else
			ivOfNoneFile.setBackgroundResource(R.mipmap.icon_of_defalut_video);
	}

	private void share() {
		// A null or empty selection shows a toast instead of sharing.
		if (selectedImgList == null || selectedImgList.size() == 0) {
			ToastUtils.showResource(R.string.share_content_is_null);
		} else {
			//使用第一个文件测试。
			FileBean fileBean = selectedImgList.get(0);
			// The local path shadows the field, so the folder is read through
			// FileManagerActivity2.this.path.
			String path = LOCAL_PATH + FileManagerActivity2.this.path + "/" + fileBean.getDir() + "/" + fileBean.getFileName();
			sp.setTitle("测试分享的标题");
			sp.setTitleUrl("http://sharesdk.cn");
			sp.setText("测试分享的文本");
			sp.setImagePath(path);
			// platform is always the one that callback() set just before calling share().
			platform.setPlatformActionListener(FileManagerActivity2.this);
			platform.share(sp);
		}
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		ToastUtils.showResource(R.string.share_success);

	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		ToastUtils.showMessage(throwable.getMessage());
		LogUtils.logErrorMessage("errorCode = " + i);
		LogUtils.logError(throwable);
	}

	@Override
	public void onCancel(Platform platform, int i) {
		ToastUtils.showResource(R.string.share_cancel);
	}

	private LoadingDialog loadingDialog;

	void showDialog(Context context) {
		// The dialog is created once and reused by later loads.
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
	}

	void dismissDialog() {
		// This is null until a load has shown it, so there may be nothing to dismiss.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	private void showShareDialog() {
		ShareDialog shareDialog = new ShareDialog(this, SHARE_REQUEST, this);
		shareDialog.show();
	}

	final void updateFileData(List<ChannelSftp.LsEntry> lsEntries) {
		// Each entry is emitted on its own and observed on the main thread by an
		// ImageListSubscriber.
		Observable.from(lsEntries)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ImageListSubscriber(this));
	}

	Observable.Transformer<String, Vector<ChannelSftp.LsEntry>> listEntries() {
		return new RemoteFileListTransformer(this);
	}


	Observable.Transformer<String, String> listNames() {
		return new FileListLoader2(this);
	}

	Observable.Transformer<String, Vector<ChannelSftp.LsEntry>> listFolderEntries() {
		return new RemoteFileListLoader(this);
	}


	/**
	 * Returns the ls result for path, or null when there is no sftp channel or ls throws
	 * SftpException; the stack trace is printed and callers must handle null.
	 */
	Vector<ChannelSftp.LsEntry> getFileList(String path) {
		try {
			if (sftp != null)
				return sftp.ls(path);
		} catch (SftpException e) {
			e.printStackTrace();
		}
		return null;
	}
}
