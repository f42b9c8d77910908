/*
 * Asks the user to confirm a deletion and reports the answer through Callback, with the request
 * code given at construction. The radio group keeps fileLocation in step with the checked button.
 * The delete button passes that value along with SELECTED_OK, while cancel passes only
 * SELECTED_CANCEL. setMsg and setTitle write into the bound text views.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.Callback;
import com.gartavio.www.uav.R;

/**
 * 删除文件的Dialog
 */

public class DeleteFileDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public static final int SELECTED_OK = -1;
    public static final int SELECTED_CANCEL = 0;

    @BindView(R.id.iv_of_content_bg)
    ImageView ivOfContentBg;
    @BindView(R.id.tv_of_title)
    TextView tvOfTitle;
    @BindView(R.id.tv_of_content)
    TextView tvOfContent;
    @BindView(R.id.btn_of_cancel)
    Button btnOfCancel;
    @BindView(R.id.btn_of_delete)
    Button btnOfDelete;
    @BindView(R.id.cb_of_plane)
    RadioButton cbOfPlane;
    @BindView(R.id.cb_of_local)
    RadioButton cbOfLocal;
    @BindView(R.id.cb_of_all)
    RadioButton cbOfAll;
    @BindView(R.id.rg_of_file_location)
    RadioGroup rgOfFileLocation;

    private String title = "";
    private String content = "";
    //文件位置：1 本地，0 飞机，2 全部
    private int fileLocation = 1;

    private Context context;
    private int requestCode;
    private Callback callback;

    /**
     * callback must be non-null, because both buttons call it before dismissing.
     */
    public DeleteFileDialog(Context context, int requestCode, Callback callback) {
        super(context, R.style.defaultDialog);
        this.context = context;
        this.requestCode = requestCode;
        this.callback = callback;
        setContentView(getView());
        // Binding follows setContentView so the ids resolve inside the inflated layout. The
        // listener is attached afterwards because rgOfFileLocation is null until bind runs.
        ButterKnife.bind(this);
        rgOfFileLocation.setOnCheckedChangeListener(this);
    }

    /**
     * 定制创建自己的Dialog
     *
     * @return 返回定制的视图
     */
    private View getView() {
        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_of_delete_file, null);
        //设置可以点击外边消失
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // WRAP_CONTENT sizes the window to the layout rather than to the screen.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as -1 when the group is cleared, leaves fileLocation at its last
        // value. Before any change it stays 1.
        switch (checkedId) {
            case R.id.cb_of_local:
                fileLocation = 1;
                break;
            case R.id.cb_of_plane:
                fileLocation = 0;
                break;
            case R.id.cb_of_all:
                fileLocation = 2;
                break;
        }
    }

    @OnClick({R.id.btn_of_cancel, R.id.btn_of_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_of_cancel:
                // The callback runs before dismiss, so the caller is notified while the dialog is
                // still showing.
                callback.callback(requestCode, SELECTED_CANCEL);
                dismiss();
                break;
            case R.id.btn_of_delete:
                // Example: with the plane button checked, this calls callback(requestCode, -1, 0).
                callback.callback(requestCode, SELECTED_OK, fileLocation);
                dismiss();
                break;
        }
    }

    public void setMsg(String msg) {
        if (tvOfContent != null) {
            tvOfContent.setText(msg);
        } else {
            Log.e("DeleteFileDialog", "content view is null!");
        }
    }

    /**
     * A String argument selects this overload over Dialog.setTitle(CharSequence), so the text goes
     * into tvOfTitle rather than the window title.
     */
    public void setTitle(String title) {
        if (tvOfTitle != null) {
            tvOfTitle.setText(title);
        } else {
            Log.e("DeleteFileDialog", "title view is null!");
        }
    }
}
