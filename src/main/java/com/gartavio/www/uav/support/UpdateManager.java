/*
 * Downloads a file over HTTP into the external storage root behind a full-screen progress dialog.
 * download shows the dialog and starts a DownloadThread. The thread updates the shared progress
 * field and sends UpdateHandler message 1 after each read, then message 2 with the file name at
 * end of stream, and the handler redraws the bar or installs an APK from savePath. The thread
 * dismisses the dialog on success and failure alike.
 */
package com.gartavio.www.uav.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.widgets.view.ColorPregressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateManager {
    private Context context;
    private String downloadUrl = "";
    private Dialog progressDialog;
    /**
     * Checked after each written chunk; when true the loop stops without sending message 2.
     */
    private boolean cancelled = false;
    /**
     * Percent of the body read so far, written by the download thread and read by UpdateHandler.
     */
    int progress;
    ColorPregressBar progressBar;

    public UpdateManager(Context context) {
        this.context = context;
    }

    private void showProgressDialog() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_progress, null);
        progressDialog = new AlertDialog.Builder(context).create();
        // Neither the back key nor an outside touch can close it, so only the download thread's
        // dismiss does.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressBar = (ColorPregressBar) view
                .findViewById(R.id.update_progressbar);

        progressDialog.show();
        Window window = progressDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = App.getInstance().getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.heightPixels;
        window.setAttributes(layoutParams);
        // Set after show() so it replaces the content the AlertDialog installs when shown.
        window.setContentView(view);
    }

    /**
     * Built through the no-argument Handler constructor, so UpdateManager must be created on a
     * thread with a Looper, such as the main thread, where the messages are then handled.
     */
    private Handler handler = new UpdateHandler(this);

    /**
     * savePath must already be set by a DownloadThread; the method returns quietly if the file is
     * missing.
     */
    final void installApk(String fileName) {

        File apkfile = new File(savePath, fileName);
        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public void download(String url) {
        download(url, null);
    }

    /**
     * Each call shows a new dialog and starts another thread; downloadUrl, progressDialog and
     * savePath are shared fields, so an overlapping call replaces them.
     */
    public void download(String url, String fileName) {
        showProgressDialog();
        downloadUrl = url;
        if (TextUtils.isEmpty(fileName)) {
            // Takes the last path segment of the URL, e.g. a URL ending in "/files/app.apk" gives
            // "app.apk".
            String[] strs = downloadUrl.split("/");
            fileName = strs[strs.length - 1];
        }

        new DownloadThread(fileName).start();

    }

    private String savePath;

    private class DownloadThread extends Thread {
        private String fileName;

        public DownloadThread(String file) {
            fileName = file;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream ins = null;
            FileOutputStream fos = null;
            try {
                // When external storage is not mounted, nothing is downloaded and no message 2 is
                // sent.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    savePath = Environment.getExternalStorageDirectory()
                            .getAbsolutePath();
                    URL url = new URL(downloadUrl);
                    conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    ins = conn.getInputStream();

                    File file = new File(savePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkfile = new File(savePath, fileName);

                    if (apkfile.exists()) {
                        apkfile.delete();
                    }

                    fos = new FileOutputStream(apkfile);
                    int count = 0;
                    byte[] buf = new byte[1024];

                    while (true) {
                        int numRead = ins.read(buf);
                        if (numRead > 0)
                            count += numRead;
                        if (length > 0)
                            progress = (int) (((float) count / length) * 100);
                        handler.sendEmptyMessage(1);
                        // At end of stream, message 2 carries the file name so the handler can
                        // tell an APK from other files.
                        if (numRead <= 0) {
                            Message message = Message.obtain();
                            message.obj = fileName;
                            message.what = 2;
                            handler.sendMessage(message);
                            break;
                        }

                        fos.write(buf, 0, numRead);

                        if (cancelled)
                            break;
                    }
                    fos.close();
                    ins.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fos);
                closeQuietly(ins);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            progressDialog.dismiss();

        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
