/*
 * Plays one stream full screen: the URL and title arrive as intent extras under KEY_URL and
 * KEY_TITLE. The MDPlayer obtained from MDPlayerManager is moved into this screen's container,
 * told the orientation is landscape, set to full-screen-only and given immersive system UI flags.
 * It is stopped on pause and released on destroy, and back closes the screen.
 */
package com.fb.bx.wukong.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.media.mdplayer.MDPlayer;
import com.fb.bx.wukong.media.mdplayer.MDPlayerManager;

/**
 * 全屏播放视频的界面
 */
public class MediaPlayActivity extends Activity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";

    @Bind(R.id.ll_video)
    RelativeLayout llVideo;
    @Bind(R.id.pb_activity)
    ProgressBar pbActivity;

    //流媒体播放
    private MDPlayer md;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so initData can already use the bound
        // views.
        setContentView(R.layout.activity_mediaplay);
        ButterKnife.bind(this);
        initData();
        super.onCreate(savedInstanceState);
    }

    private void initData() {
        // Build.VERSION.SDK is the API level as a string; the translucent status flag is applied
        // only from API 19 up.
        if (Integer.parseInt(Build.VERSION.SDK) >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        pbActivity.setVisibility(View.VISIBLE);
        String url = getIntent().getStringExtra(KEY_URL);
        String title = getIntent().getStringExtra(KEY_TITLE);
        md = MDPlayerManager.getMDManager().initialize(this);
        md.play(url);
        md.setTitle(title);
        md.setProgressBar(pbActivity);
        // A view can have only one parent, so the player is detached from any earlier container
        // before addView below; removeAllViews clears every child of that container, not just the
        // player.
        ViewGroup viewGroup = (ViewGroup) md.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        Configuration configuration = new Configuration();
        // The player is told the orientation is landscape regardless of the device's actual
        // orientation.
        configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
        md.onConfigurationChanged(configuration);
        llVideo.addView(md);
        md.setFullScreenOnly(true);
        int mHideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        llVideo.setSystemUiVisibility(mHideFlags);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (md != null) {
            md.release();
            // Undoes the full-screen-only mode set in initData.
            md.setFullScreenOnly(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (md != null) {
            md.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back closes the screen and is reported as handled; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }
}
