/*
 * Plays a Movie decoded from a raw resource (the gif attribute or setMovieResource) or set
 * directly, scaled to the available width with its aspect ratio kept and centred in the view. Each
 * unpaused onDraw maps the time since movieStartTime onto the movie's duration, draws that frame
 * and requests the next draw. This forms a redraw loop that runs only while the visible flag, kept
 * by the visibility, window and screen callbacks, is set. Pausing freezes movieTime, and resuming
 * back-dates movieStartTime to continue from it.
 */
package com.gartavio.www.uav.widgets.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.gartavio.www.uav.R;

import java.io.IOException;
import java.io.InputStream;

@SuppressLint("NewApi")
public class MyGifView extends View {
    /**
     * Loop length in milliseconds used when the movie reports a duration of 0, so the modulo in
     * updateMovieTime never divides by zero.
     */
    private static final int DEFAULT_MOVIEW_DURATION = 5000;

    private int movieResId;
    private Movie movie;

    private long movieStartTime;
    private int movieTime = 0;
    private float movieX;
    private float movieY;
    private float scale;
    private int viewWidth;
    private int viewHeight;
    private boolean visible = true;
    private volatile boolean paused = false;

    public MyGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs, defStyleAttr);
    }

    public MyGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MyGifView(Context context) {
        this(context, null);
    }

    /**
     * Redraws only while visible, which is what ends the onDraw loop when hidden; on API 16 and up
     * the redraw waits for the next animation frame.
     */
    private void invalidateIfVisible() {
        if (visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    /**
     * The stream is closed whether or not decoding throws, with close errors ignored; if decoding
     * yields null, onDraw and onMeasure treat the view as having no movie.
     */
    private Movie decodeMovie(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            return Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyGifView, defStyleAttr, R.style.Widget_GifView); // 读取配置信息
        movieResId = a.getResourceId(R.styleable.MyGifView_gif, -1);
        paused = a.getBoolean(R.styleable.MyGifView_paused, false);
        a.recycle();

        if (movieResId != -1) {
            movie = decodeMovie(movieResId);
        }
    }

    private void drawFrame(Canvas canvas) {
        movie.setTime(movieTime);
        // The canvas is scaled about its origin, so the draw position is divided by scale to land
        // at movieX, movieY in view pixels, e.g. scale 2 and movieX 20 draw at 10 in scaled units.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(scale, scale);
        movie.draw(canvas, movieX / scale, movieY / scale);
        canvas.restore();
    }

    private void updateMovieTime() {
        long now = SystemClock.uptimeMillis();

        if (movieStartTime == 0L) {
            movieStartTime = now;
        }
        int duration = movie.duration();
        if (duration == 0) {
            duration = DEFAULT_MOVIEW_DURATION;
        }
        // Elapsed time wraps at the duration, e.g. start 10000, now 12350 and duration 1000 give
        // frame time 350.
        movieTime = (int) ((now - movieStartTime) % duration);
    }

    public Movie getMovie() {
        return movie;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            if (!paused) {
                updateMovieTime();
                drawFrame(canvas);
                invalidateIfVisible();
            } else {
                drawFrame(canvas);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        movieX = (getWidth() - viewWidth) / 2f;
        movieY = (getHeight() - viewHeight) / 2f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);

            // Scale maps the movie's width onto the available width, ignoring the height spec and
            // the spec mode, e.g. a 200x100 movie with 400 available gives scale 2 and a 400x200
            // view; a spec size of 0 yields scale and height 0.
            scale = 1f / ((float) movieWidth / (float) maximumWidth);
            viewWidth = maximumWidth;
            viewHeight = (int) (movieHeight * scale);

            setMeasuredDimension(viewWidth, viewHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    public void setMovie(Movie movie) {
        // movieStartTime is kept, so a new movie starts at the elapsed time modulo its own
        // duration; requestLayout recomputes scale and size.
        this.movie = movie;
        requestLayout();
    }

    public void setMovieResource(int movieResId) {
        this.movieResId = movieResId;
        movie = decodeMovie(this.movieResId);
        requestLayout();

    }

    public void setMovieTime(int time) {
        // While playing, the next onDraw overwrites this from the clock, so it only shows while
        // paused; a later setPaused(false) resumes from it.
        movieTime = time;
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Back-dates the start so playback continues from movieTime, e.g. movieTime 350 at
            // uptime 20000 gives start 19650.
            movieStartTime = SystemClock.uptimeMillis() - movieTime;
        }
        invalidate();
    }
}
