/*
 * Runs the splash screen: it shows an ad, then opens MainActivity and finishes. initData hides the
 * top bar, asks the server for a self-served ad and arms a 3-second timer. When the server returns
 * ads, the first image fills adsRl and a skip label appears; otherwise ssp places a Baidu splash
 * ad there. The move to MainActivity comes from the timer, the skip label, or onResume catching up
 * on a timer that fired while paused, with canJumpImmediately shared so a timed jump waits for the
 * foreground. Back presses are swallowed by dispatchKeyEvent.
 */
package com.fb.bx.wukong.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.entry.AdvertiseClientEntity;
import com.fb.bx.wukong.entry.AdvertiseInfo;
import com.fb.bx.wukong.entry.AdvertiseServiceEntity;
import com.fb.bx.wukong.utils.FeiBaUrl;
import com.squareup.picasso.Picasso;

import euua.uond.hpb.Ts;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends BaseActivity{
    @Bind(R.id.ll_topbar)
    LinearLayout llTopbar;
    @Bind(R.id.adsRl)
    RelativeLayout adsRl;
    @Bind(R.id.tv_end_guanggao)
    TextView tvEndGuanggao;

    /**
     * Created in initData, which schedules the timed jump on it, and cancelled both in onDestroy
     * and by the skip label.
     */
    private Timer timer;
    /**
     * Used as the request code for every permission request here, so onRequestPermissionsResult
     * handles all of them in one case.
     */
    private final int REQUESTCODE_READ_PHONE_STATE =123;

    /**
     * False until the first onResume and again while paused. Whichever of onResume and the timer
     * reaches it first while it is false sets it to true, and whichever comes second, finding it
     * true, performs the jump.
     */
    public boolean canJumpImmediately = false;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_start);
    }

    @Override
    public void initData() {
        super.initData();
        llTopbar.setVisibility(View.GONE);
        timer=new Timer();
        getMySSP();
        // The timer thread calls jumpWhenCanClick after 3000 ms no matter which ad ends up shown,
        // so the splash lasts about three seconds unless the skip label is tapped first.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                jumpWhenCanClick();
            }
        },3000);
    }

    private void getMySSP() {
        AdvertiseClientEntity ace=new AdvertiseClientEntity();
        // The reply arrives later through the callback, so the timer is already running while the
        // ad loads; a slow reply shortens the time the ad stays on screen.
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_URL, ace.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                AdvertiseServiceEntity ase = Parser.getSingleton().getParserServiceEntity(AdvertiseServiceEntity.class, t);
                final List<AdvertiseInfo> advertiseInfoList = ase.getResults();
                // Only the first entry of a non-empty result list is shown. An empty list falls
                // back to the Baidu ad, just as a failed request does.
                if (advertiseInfoList.size()>0) {
                    ImageView img = new ImageView(LaunchActivity.this);
                    // The image view is sized to the whole display in pixels, so the ad covers the
                    // screen inside adsRl.
                    int width = getWindowManager().getDefaultDisplay().getWidth();
                    int height = getWindowManager().getDefaultDisplay().getHeight();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    img.setLayoutParams(layoutParams);
                    // An empty image address skips the Picasso load, but the blank view is still
                    // added and the skip label still appears.
                    if (!"".equals(advertiseInfoList.get(0).getImg())) {
                        Picasso.with(LaunchActivity.this).load(advertiseInfoList.get(0).getImg()).into(img);
                    }
                    adsRl.addView(img);
                    tvEndGuanggao.setVisibility(View.VISIBLE);
                }else {
                    ssp();
                }
            }
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ssp();
            }
        });
    }

    private void ssp() {
        RelativeLayout adsParent = (RelativeLayout) this.findViewById(R.id.adsRl);
        // Each callback only logs, so neither a dismissed nor a failed splash ad moves on to
        // MainActivity; that is left to the timer.
        SplashAdListener listener = new SplashAdListener() {
            @Override
            public void onAdDismissed() {
                Log.i("RSplashActivity", "onAdDismissed");
            }
            public void onAdFailed(String arg0) {
                Log.i("RSplashActivity", "onAdFailed");
            }

            public void onAdPresent() {
                Log.i("RSplashActivity", "onAdPresent");
            }

            public void onAdClick() {
                // 设置开屏可接受点击时，该回调可用
                Log.i("RSplashActivity", "onAdClick");
            }
        };
        String adPlaceId = "YOUR_AD_PLACE_ID";
        new SplashAd(this, adsParent, listener, adPlaceId, true);
        // Permissions are asked for only on the app's first open, as one batch, and
        // onRequestPermissionsResult looks only at the first result.
        if (app.isFirstOpen()) {
            String[] mPermissionList = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS };
            ActivityCompat.requestPermissions(this, mPermissionList, REQUESTCODE_READ_PHONE_STATE);
        }
    }

    /**
     * 判断权限是否打开
     */
    private void open() {
        PackageManager pm = getPackageManager();
        if (app.isFirstOpen()) {
            try {
                String[] permissionStrings = pm.getPackageInfo("com.fb.bx.video", PackageManager.GET_PERMISSIONS).requestedPermissions;
                String[] perData = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_LOGS,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE
                        };
                for (String str : perData) {
                    if (!Arrays.asList(permissionStrings).contains(str)) {
                        ActivityCompat.requestPermissions(this, new String[]{str}, REQUESTCODE_READ_PHONE_STATE);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }else {
            try {
                String[] permissionStrings = pm.getPackageInfo("com.fb.bx.video", PackageManager.GET_PERMISSIONS).requestedPermissions;
                if (Arrays.asList(permissionStrings).contains(Manifest.permission.READ_PHONE_STATE)) {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            jump();
                        }
                    },3000);
                }else {
                    String[] perData = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_PHONE_STATE
                    };
                    for (String str : perData) {
                        if (!Arrays.asList(permissionStrings).contains(str)) {
                            ActivityCompat.requestPermissions(this, new String[]{str}, REQUESTCODE_READ_PHONE_STATE);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();
        tvEndGuanggao.setVisibility(View.GONE);
        // Cancelling the timer before jump stops the pending timed jump from starting MainActivity
        // a second time.
        tvEndGuanggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timer!=null){
                    timer.cancel();
                }
                jump();
            }
        });
    }

    /**
     * Called from the timer thread. When the flag is set, it opens MainActivity and finishes;
     * otherwise it sets the flag so the next onResume performs the jump.
     */
    private void jumpWhenCanClick() {
        Log.d("test", "this.hasWindowFocus():"+this.hasWindowFocus());
        if (canJumpImmediately) {
            startActivity(new Intent(this,MainActivity.class));
            this.finish();
        }else{
            canJumpImmediately = true;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag means a timer firing during the pause only records itself, instead of
        // starting MainActivity while the activity is in the background.
        canJumpImmediately = false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timed jump if the activity goes away before it fires. Calling cancel again
        // after the skip label already did so has no further effect.
        timer.cancel();
    }

    private void jump() {
        startActivity(new Intent(this,MainActivity.class));
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A timed jump that came while paused is taken now.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        // Set after the check so the first onResume only arms the flag; the timer then jumps when
        // it fires.
        canJumpImmediately = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case REQUESTCODE_READ_PHONE_STATE:
                // Only grantResults[0] is checked, so for the batch from ssp the message depends
                // on the first permission in the list alone. An empty result array, as on a
                // cancelled request, shows nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showMessage(getResources().getString(R.string.activity_main_permissions_no));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Ts.start is handed the new base context right after it is attached, before onCreate
        // runs.
        Ts.start(newBase);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of back, without repeats, reaches Ts.a. Back is consumed
        // below; other keys go on as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
            Ts.a(getApplicationContext(), this, 6);

        }
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);// 在框架的基础上禁用返回键
    }
}
