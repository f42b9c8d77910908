/*
 * Plays the bundled start.mp4 asset on a SurfaceView. onCreate only keeps the screen on and
 * registers a surface callback on the holder; it does not call initMediaPlayer, which needs that
 * holder for setDisplay. Prepared and completion events go to listener objects that hold this
 * activity.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceView;

import com.gartavio.www.uav.R;

public class StartActivity extends BaseActivity {

    MediaPlayer mMediaPlayer;
    SurfaceView sv_of_content;

    /**
     * 初始化mediaplayer
     */
    final void initMediaPlayer() {
        // Any failure, such as a missing asset, is only printed, and mMediaPlayer may be left
        // unprepared.
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.reset();
            AssetFileDescriptor fd = getAssets().openFd("start.mp4");
            try {
                mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                // MediaPlayer allows the descriptor to be closed once setDataSource has returned.
                fd.close();
            }
            mMediaPlayer.setDisplay(sv_of_content.getHolder());
            // prepareAsync returns at once; work that needs a prepared player belongs in the
            // prepared listener.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
            mMediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSurfaceView() {
        sv_of_content.getHolder().setKeepScreenOn(true);
        sv_of_content.getHolder().addCallback(new StartSurfaceCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        sv_of_content = (SurfaceView) findViewById(R.id.sv_of_content);
        initSurfaceView();
    }

}
