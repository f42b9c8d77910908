package com.gartavio.www.uav.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavio.www.uav.Callback;
import com.gartavio.www.uav.R;

/**
 * Yes/no dialog: title, message, cancel and OK. The choice goes to the callback as
 * (type, SELECTED_OK) or (type, SELECTED_CANCEL), then the dialog closes. Touching outside closes
 * it without any callback.
 */
public class ChooseDialog extends Dialog implements View.OnClickListener {
    public static final int SELECTED_OK = -1;
    public static final int SELECTED_CANCEL = 0;

    private int type;
    private Callback callback;
    private TextView tvOfTitle;
    private TextView tvOfContent;
    private Button btnOfCancel;

    public ChooseDialog(Context context, int type, Callback callback) {
        super(context, R.style.defaultDialog);
        this.type = type;
        this.callback = callback;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        tvOfTitle = new TextView(context);
        tvOfContent = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        btnOfCancel = new Button(context);
        btnOfCancel.setText(R.string.string_of_cancel);
        btnOfCancel.setOnClickListener(this);
        Button btnOfOk = new Button(context);
        btnOfOk.setText(R.string.string_of_ok);
        btnOfOk.setOnClickListener(this);
        buttons.addView(btnOfCancel);
        buttons.addView(btnOfOk);
        root.addView(tvOfTitle);
        root.addView(tvOfContent);
        root.addView(buttons);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Reported before dismiss().
        callback.callback(type, v == btnOfCancel ? SELECTED_CANCEL : SELECTED_OK);
        dismiss();
    }

    /**
     * Writes to the title view, not the window title; null or empty hides it.
     */
    public void setTitle(String title) {
        tvOfTitle.setText(title);
        tvOfTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setMsg(String msg) {
        tvOfContent.setText(msg);
    }
}
