/*
 * Splash screen that waits one second after creation, opens ControlActivity and finishes itself.
 * onDestroy removes the pending callback so the jump cannot fire after the activity is gone.
 * Beside this it holds helpers for looping an asset video on a SurfaceView, checking network state
 * and building a sample list of dates padded with placeholder strings. The player is set up only
 * after the surface exists, because setDisplay needs a live holder.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.DateUtils;
import com.gartavio.www.uav.ui.fragment.TestTcpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载跳转页面
 *
 */
public class LoadingActivity extends BaseActivity {

    TestTcpFragment testTcpFragment;
    MediaPlayer mMediaPlayer;
    SurfaceView sv_of_content;
    Handler handler;

    /**
     * Appends size copies of the placeholder text to the given list and returns that same list, so
     * callers may reassign it.
     */
    private List addString(List list, int size) {
        for (int i = 0; i < size; i++) {
            list.add("null string");
        }
        return list;
    }
    /**
     * Each run builds a new MediaPlayer for the asset start.mp4 and starts it once asynchronous
     * preparation ends. When playback completes, the method runs again, which loops the video. Any
     * failure while opening or preparing is printed and otherwise ignored.
     */
    final void initMediaPlayer(){
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.reset();
            AssetFileDescriptor fileDescriptor = this.getAssets().openFd("start.mp4");;
            // The offset and length pick the asset's bytes out of the larger file the descriptor
            // points into, which lets the descriptor be closed once the data source is set.
            mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mMediaPlayer.setDisplay(sv_of_content.getHolder());
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    initMediaPlayer();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSurfaceView(){
        // Surface creation triggers player setup and surface destruction pauses playback, tying
        // the video to the surface's lifetime.
        sv_of_content.getHolder().setKeepScreenOn(true);
        sv_of_content.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                initMediaPlayer();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.pause();
                }
            }
        });
    }

    private void initViews() {
        // sv_of_content must be assigned here before initSurfaceView runs, since that method
        // registers its callback on this view's holder.
        sv_of_content = (SurfaceView) findViewById(R.id.sv_of_content);
        sv_of_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoadingActivity.this, ControlActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(LoadingActivity.this)) {
                    Toast.makeText(LoadingActivity.this, "嘶", Toast.LENGTH_SHORT).show();
                }
            }
        });
        initSurfaceView();
    }

    /**
     * Builds 94 items: five values from DateUtils.parseDate for the same date text. They are
     * followed in turn by 12, 6, 23, 9 and 39 placeholder strings.
     */
    List getDatas() {
        List items = new ArrayList();
        items.add(DateUtils.parseDate("2016年5月23日", "yyyy年MM月dd日"));
        items = addString(items, 12);
        items.add(DateUtils.parseDate("2016年5月23日", "yyyy年MM月dd日"));
        items = addString(items, 6);
        items.add(DateUtils.parseDate("2016年5月23日", "yyyy年MM月dd日"));
        items = addString(items, 23);
        items.add(DateUtils.parseDate("2016年5月23日", "yyyy年MM月dd日"));
        items = addString(items, 9);
        items.add(DateUtils.parseDate("2016年5月23日", "yyyy年MM月dd日"));
        items = addString(items, 39);
        return items;
    }

    /**
     * Returns true at the first network whose state is CONNECTED, printing each network's state
     * and type along the way. A null ConnectivityManager, no networks, or none connected all give
     * false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {

        } else {
            // 如果仅仅是用来判断网络连接，则可以用。getActiveNetworkInfo()
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading2);
        ButterKnife.bind(this);
        // Kept in a field so that onDestroy can cancel the delayed jump.
        handler=new Handler();
        // After 1000 ms the activity starts ControlActivity and finishes, so pressing back from
        // there does not return to this splash.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(LoadingActivity.this, ControlActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including the
        // delayed jump.
        handler.removeCallbacksAndMessages(null);
    }
}
