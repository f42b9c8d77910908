/*
 * Shows a centered wrap-content dialog naming a file, with a single cancel button. Clicking cancel
 * reports requestCode with SELECTED_CANCEL to the Callback, then dismisses. dismiss is not
 * overridden, so closing by a touch outside reports nothing. setFileName fills the text view bound
 * in the constructor.
 */
package com.gartavio.www.uav.widgets;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.Callback;

public class SyncFileDialog extends Dialog implements View.OnClickListener {
    private Context context;

    @BindView(R.id.iBtn_of_cancel)
    ImageButton iBtnOfCancel;
    @BindView(R.id.tv_of_fileName)
    TextView tvOfFileName;

    private int requestCode;
    private Callback callback;

    public static final int SELECTED_CANCEL  = 0;
    public static final int SELECTED_OK = -1;

    public SyncFileDialog(Context context, int requestCode, Callback call) {
        super(context, R.style.defaultDialog);
        this.context = context;
        this.requestCode = requestCode;
        this.callback = call;
        setContentView(getView());
        // Must follow setContentView, since the views are looked up in the content set just
        // before. setFileName depends on the tvOfFileName field this fills.
        ButterKnife.bind(SyncFileDialog.this);
    }

    private View getView(){
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_of_sync_file, null);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        return v;
    }

    @OnClick(R.id.iBtn_of_cancel)
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iBtn_of_cancel:
                // The callback runs before dismiss, so it fires while the dialog is still showing.
                callback.callback(requestCode, SyncFileDialog.SELECTED_CANCEL);
                dismiss();
                break;
        }
    }

    public void setFileName(String fileName){
        // When the field is null, for example after the bindings are cleared, the name is dropped
        // and only an error is logged.
        if (tvOfFileName != null){
            tvOfFileName.setText(fileName);
        }else{
            Log.e("DeleteFileDialog", "FileName view is null!");
        }
    }
}
