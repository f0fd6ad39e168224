package com.fb.bx.wukong.media.mdplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.fb.bx.wukong.R;

/**
 * The video player a screen's lists share (MDPlayerManager hands it out), on Android's VideoView.
 * It moves between list rows and the full-screen container; a tap pauses or resumes it.
 */
public class MDPlayer extends FrameLayout {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_COMPLETED = 3;
    /** Paused: the video is still in hand. */
    public static final int STATUS_PAUSE = 4;

    private final VideoView videoView;
    private final TextView title;
    private ProgressBar progressBar;
    private Runnable onComplete;
    private int status = STATUS_IDLE;
    private boolean showTopControl = true;
    private boolean supportGesture = true;
    private boolean fullScreenOnly;
    private boolean fullScreen;
    private boolean mineFlag;
    private float downX;

    public MDPlayer(Context context) {
        super(context);
        setBackgroundColor(0xff000000);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        title = new TextView(context);
        title.setTextColor(0xffffffff);
        title.setPadding(16, 8, 16, 8);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(GONE);
                status = STATUS_PLAYING;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                status = STATUS_COMPLETED;
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressBar.setVisibility(GONE);
                status = STATUS_IDLE;
                return true;
            }
        });
        updateControls();
    }

    /** Loads the address and starts it, with the progress bar showing until it plays. */
    public void play(String url) {
        progressBar.setVisibility(VISIBLE);
        if (url == null || url.isEmpty()) {
            return;
        }
        status = STATUS_LOADING;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void start() {
        videoView.start();
        status = STATUS_PLAYING;
    }

    public void stop() {
        videoView.pause();
        if (status == STATUS_PLAYING || status == STATUS_LOADING) {
            status = STATUS_PAUSE;
        }
    }

    public void release() {
        videoView.stopPlayback();
        progressBar.setVisibility(GONE);
        status = STATUS_IDLE;
    }

    /** Stops the video and shows the row's own controls again in its place. */
    public void stopPlayVideo() {
        release();
        showView(mineFlag ? R.id.adapter_player_control : R.id.show_layout);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getVideoStatus() {
        return status;
    }

    /** Takes the player out of the list row it is in and shows that row's view with this id again. */
    public void showView(int viewId) {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        for (ViewParent p = parent; p instanceof View; p = p.getParent()) {
            View v = ((View) p).findViewById(viewId);
            if (v != null) {
                v.setVisibility(VISIBLE);
                return;
            }
        }
    }

    public void onComplete(Runnable callback) {
        onComplete = callback;
    }

    public MDPlayer setShowTopControl(boolean show) {
        showTopControl = show;
        updateControls();
        return this;
    }

    public void setSupportGesture(boolean support) {
        supportGesture = support;
    }

    public void setFullScreenOnly(boolean fullScreenOnly) {
        this.fullScreenOnly = fullScreenOnly;
        updateControls();
    }

    /** Whether the player sits in a row of the Mine, collect or user lists (else a feed row). */
    public void setMineFlag(boolean mineFlag) {
        this.mineFlag = mineFlag;
    }

    /** Shows this progress bar instead of the player's own while loading. */
    public void setProgressBar(ProgressBar bar) {
        progressBar.setVisibility(GONE);
        progressBar = bar;
    }

    /** Switches the controls between the row (portrait) and full screen (landscape). */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateControls();
    }

    private void updateControls() {
        title.setVisibility(showTopControl || fullScreen || fullScreenOnly ? VISIBLE : GONE);
    }

    public void onPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            status = STATUS_PAUSE;
        }
    }

    public void onResume() {
        if (status == STATUS_PAUSE) {
            start();
        }
    }

    public void onDestroy() {
        release();
    }

    /** Full screen leaves full screen and takes the back press; otherwise it is not taken. */
    public boolean onBackPressed() {
        if (fullScreen && !fullScreenOnly && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    /** A tap pauses or resumes; with gestures on, a sideways drag seeks. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (supportGesture && Math.abs(dx) > getWidth() / 10f && videoView.getDuration() > 0) {
                videoView.seekTo(Math.max(0, videoView.getCurrentPosition() + (int) (dx / getWidth() * videoView.getDuration())));
            } else if (videoView.isPlaying()) {
                videoView.pause();
                status = STATUS_PAUSE;
            } else if (status == STATUS_PAUSE) {
                start();
            }
        }
        return true;
    }
}
