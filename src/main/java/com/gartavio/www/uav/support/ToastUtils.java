/*
 * Shows short toasts with a custom layout near the bottom of the screen, reusing one Toast object
 * and suppressing repeats of the same text.
 */
package com.gartavio.www.uav.support;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;

public class ToastUtils {

    private static Toast toast = null;
    private static long lastShowTime = 0;
    private static String lastMessage = "";

    /**
     * 显示toast
     */
    public static void showResource(int resId) {
        showMessage(App.getInstance().getString(resId));
    }

    /**
     * 显示toast，相同内容2秒内不重复显示
     */
    public static void showMessage(String message) {
        long currSystemTime = System.currentTimeMillis();
        // Skipped when the text matches the last one shown within 2,000 ms, e.g. shown at 1,000 ms
        // and again at 2,500 ms; a clock that moved backwards lets it through.
        if (message == null || message.equals(lastMessage) && currSystemTime
                >= lastShowTime && currSystemTime - lastShowTime <= 2000) {
            return;
        }
        lastMessage = message;
        lastShowTime = currSystemTime;

        if (toast == null) {
            toast = new Toast(App.getInstance());
        }

        LayoutInflater inflater = LayoutInflater.from(App.getInstance());
        // A fresh view is inflated each time and set on the shared Toast.
        View layout = inflater.inflate(R.layout.comm_toast_view, null);
        TextView txt = (TextView) layout.findViewById(R.id.xl_toast_txt);
        txt.setText(message);

        toast.setView(layout);
        int y = DensityUtil.dp2px(App.getInstance(), 60f);
        toast.setGravity(Gravity.BOTTOM, 0, y);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
