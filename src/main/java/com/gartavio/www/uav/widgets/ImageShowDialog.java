/*
 * Shows a full-screen picture loaded through ImageLoader and acts as the SftpProgressMonitor
 * handed to it. show calls updateImg, which starts no load while SftpManager reports a transfer in
 * progress. During a transfer, init resets the counters and count turns the bytes received into a
 * percentage on the bar. end then posts a finished ProgressEvent on RxBus and hands off to
 * DownloadEndHandler on the main thread. With no FileBean set, updateImg does nothing.
 */
package com.gartavio.www.uav.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.Callback;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.FileBean;
import com.gartavio.www.uav.net.ImageLoader;
import com.gartavio.www.uav.net.SftpManager;
import com.gartavio.www.uav.rx.event.ProgressEvent;
import com.gartavio.www.uav.support.ToastUtils;
import com.gartavio.www.uav.ui.activity.FileManagerActivity;
import com.hwangjr.rxbus.RxBus;
import com.jcraft.jsch.SftpProgressMonitor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 图片显示的Dialog
 */

public class ImageShowDialog extends Dialog implements View.OnClickListener, SftpProgressMonitor {
    public static final int SELECTED_CANCEL = 0;
    public static final int SELECTED_TO_WECHAT = 1;
    public static final int SELECTED_TO_FACEBOOK = 2;
    public static final int SELECTED_TO_YOUTOBE = 3;
    public static final int SELECTED_TO_OTHER = 4;

    @BindView(R.id.iv_of_img)
    ImageView ivOfImg;
    @BindView(R.id.pb_of_img)
    ProgressBar pbOfImg;

    /**
     * Bytes received so far and the total expected; init resets both.
     */
    private long downloadSize, maxImg;
    private FileBean fileBean;
    private int position;

    private String title = "";
    private String content = "";

    private Context context;
    private int requestCode;
    private Callback callback;

    public ImageShowDialog(Context context, int requestCode, Callback callback) {
        super(context, R.style.imgDialog);
        this.context = context;
        this.requestCode = requestCode;
        this.callback = callback;
        setContentView(getView());
        ButterKnife.bind(this);
    }

    /**
     * 定制创建自己的Dialog
     *
     * @return 返回定制的视图
     */
    private View getView() {
        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_of_image_show, null);
        //设置可以点击外边消失
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        return dialog;
    }

    private void updateImg() {
        // While another transfer runs, a toast is shown, the bar is hidden and no load starts.
        if (SftpManager.getInstance().isTransferring()) {
            ToastUtils.showResource(R.string.sftp_downloading);
            pbOfImg.setVisibility(View.GONE);
        } else if (fileBean != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // The local path is LOCAL_PATH with this whole remote path appended, so the local
            // files mirror the remote layout.
            String remotePath = stringBuilder.append(FileManagerActivity.PICTURE_PATH).append("/").append(fileBean.getDir()).toString();
            // Clearing the builder lets the same instance build the local path.
            stringBuilder.delete(0, stringBuilder.length());
            String localPath = stringBuilder.append(FileManagerActivity.LOCAL_PATH).append(remotePath).toString();
            ivOfImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Passes this dialog as the progress monitor argument.
            ImageLoader.getInstance(getContext()).display(ivOfImg, remotePath, fileBean.getFileName(), localPath, R.mipmap.load_big_img_failed, this);
        }
    }

    @OnClick(R.id.iv_of_img)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_of_img:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        updateImg();
    }

    /**
     * Called once per transfer, on the transfer thread; max is the expected size used as the
     * divisor in count. The bar is shown on the main thread, as end hides it.
     */
    @Override
    public void init(int op, String src, String dest, long max) {
        pbOfImg.setProgress(0);
        pbOfImg.post(new Runnable() {
            @Override
            public void run() {
                pbOfImg.setVisibility(View.VISIBLE);
            }
        });
        // count divides by maxImg, so init must run first with a positive max. The counters
        // restart at zero for each transfer.
        maxImg = max;
        downloadSize = 0;
    }

    @Override
    public boolean count(long count) {
        // count receives the byte increment, not a running total, so the increments are summed.
        // Example: with max 2048 and two increments of 512, the sum is 1024, and 1024 * 100 / 2048
        // = 50 percent. Multiplying before dividing keeps the whole-number percentage exact in
        // long arithmetic. Returning true lets the transfer continue.
        downloadSize += count;
        pbOfImg.setProgress((int) (downloadSize * 100 / maxImg));
        return true;
    }

    @Override
    public void end() {
        ProgressEvent event = new ProgressEvent();
        event.setProgress(100);
        // The position lets subscribers to the "sftp_progress" tag tell which item reached 100.
        event.setPostion(position);
        RxBus.get().post("sftp_progress", event);
        // The remaining work is moved to the main thread by observing a single value there.
        Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadEndHandler(this));
    }

    public void setFileBean(FileBean fileBean) {
        this.fileBean = fileBean;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
