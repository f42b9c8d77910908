/*
 * Pops up a small wrap-content dialog in the top-right corner with four share buttons and reports
 * the choice through Callback when it closes. A button click stores its SELECTED_TO_SHARE code and
 * dismisses, and dismiss then passes requestCode and the stored code on. A touch outside cancels,
 * which also goes through dismiss and so reports whatever code is stored. show resets that code to
 * SELECTED_CANCEL.
 */
package com.gartavio.www.uav.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.Callback;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context context;

    @BindView(R.id.iBtn_of_share1)
    ImageButton iBtnOfWechatShare;
    @BindView(R.id.iBtn_of_share2)
    ImageButton iBtnOfFacebookShare;
    @BindView(R.id.iBtn_of_share3)
    ImageButton iBtnOfYoutobeShare;
    @BindView(R.id.iBtn_of_share4)
    ImageButton iBtnOfUnknowShare;

    boolean isVideoFile;
    private int requestCode;
    private Callback callback;

    private String title = "";
    private String content = "";

    private int resultCode = SELECTED_CANCEL;

    public static final int SELECTED_CANCEL  = 0;
    public static final int SELECTED_TO_SHARE1 = 1;
    public static final int SELECTED_TO_SHARE2 = 2;
    public static final int SELECTED_TO_SHARE3 = 3;
    public static final int SELECTED_TO_SHARE4 = 4;

    public ShareDialog(Context context, int requestCode, Callback callback) {
        super(context, R.style.defaultDialog);
        this.context = context;
        this.requestCode = requestCode;
        this.callback = callback;
        setContentView(getView());
        // Binding must follow setContentView, because the views are looked up in the content set
        // just before. The visibility calls below use the bound fields.
        ButterKnife.bind(ShareDialog.this);

        // This is read during construction; setVideoFile updates which buttons are visible when
        // called later.
        if (isVideoFile){
            iBtnOfYoutobeShare.setVisibility(View.GONE);
            iBtnOfUnknowShare.setVisibility(View.GONE);
        }else{
            // isVideoFile still holds its default false at this point in the constructor, so both
            // buttons start visible.
            iBtnOfYoutobeShare.setVisibility(View.VISIBLE);
            iBtnOfUnknowShare.setVisibility(View.VISIBLE);
        }
    }

    private View getView(){
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_of_share_file, null);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT );
        dialogWindow.setAttributes(lp);

        return v;
    }

    @OnClick({R.id.iBtn_of_share1, R.id.iBtn_of_share2, R.id.iBtn_of_share3, R.id.iBtn_of_share4})
    @Override
    public void onClick(View view) {
        // An id other than the four buttons falls through without touching resultCode or
        // dismissing.
        switch (view.getId()){
            case R.id.iBtn_of_share1:
                resultCode = SELECTED_TO_SHARE1;
                dismiss();
                break;
            case R.id.iBtn_of_share2:
                resultCode = SELECTED_TO_SHARE2;
                dismiss();
                break;

            case R.id.iBtn_of_share3:
                resultCode = SELECTED_TO_SHARE3;
                dismiss();
                break;
            case R.id.iBtn_of_share4:
                resultCode = SELECTED_TO_SHARE4;
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The window closes first, then the callback runs. onClick sets resultCode before calling
        // dismiss, so a button press reports its own code, for example SELECTED_TO_SHARE2 for the
        // second button.
        super.dismiss();

        callback.callback(requestCode, resultCode);
    }

    @Override
    public void show() {
        super.show();
        // Resetting after super.show means that closing without a choice reports SELECTED_CANCEL,
        // not a selection left over from an earlier showing.
        resultCode = SELECTED_CANCEL;
    }

    public boolean isVideoFile() {
        return isVideoFile;
    }

    public void setVideoFile(boolean videoFile) {
        isVideoFile = videoFile;
        iBtnOfYoutobeShare.setVisibility(videoFile ? View.GONE : View.VISIBLE);
        iBtnOfUnknowShare.setVisibility(videoFile ? View.GONE : View.VISIBLE);
    }
}
