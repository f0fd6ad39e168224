/*
 * Hosts the app's home screen: a pager of three fragments switched by a four-button radio bar,
 * with an interstitial ad and a version check started when data is initialised. The version check
 * posts to the server, keeps the parsed reply in vuse and, when the status begins with 2 and the
 * installed version name differs, shows an update dialog. Confirming it asks for storage
 * permission; the grant handler opens the progress dialog pd and runs DownLoaderAsyncTask with
 * vuse's download URL. The task streams the package to app storage, reports percent progress into
 * pd, checks the package's name and signature against this app, and hands a matching file to the
 * installer.
 */
package com.fb.bx.wukong.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.adapter.MyPageAdapter;
import com.fb.bx.wukong.entry.VersionUpdateClientEntity;
import com.fb.bx.wukong.entry.VersionUpdateServiceEntity;
import com.fb.bx.wukong.fragment.CollectFragment;
import com.fb.bx.wukong.fragment.MainFragment;
import com.fb.bx.wukong.fragment.MineFragment;
import com.fb.bx.wukong.utils.FeiBaUrl;
import com.fb.bx.wukong.weight.lianghanzhen.LazyViewPager;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面，包含三个Fragment，启动时检测版本更新并初始化页面，默认加载第一个Fragment
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Sent with the storage permission request and matched in onRequestPermissionsResult, which
     * ignores results carrying any other code.
     */
    public static final int REQUESTCODE_PERMISSIONS = 111;

    /**
     * File name of the downloaded package inside getExternalFilesDir(null); each download
     * overwrites the previous file of this name.
     */
    public static final String APKNMAE = "wk.apk";

    @Bind(R.id.vp_mainAty)
    LazyViewPager vpMainAty;

    @Bind(R.id.rb1_main)
    RadioButton rb1Main;
    @Bind(R.id.rb2_main)
    RadioButton rb2Main;
    @Bind(R.id.rb3_main)
    RadioButton rb3Main;
    @Bind(R.id.rb4_main)
    RadioButton rb4Main;
    @Bind(R.id.rg_main)
    RadioGroup rgMain;
    @Bind(R.id.activity_main)
    RelativeLayout activityMain;
    @Bind(R.id.ll_topbar)
    LinearLayout llTopbar;
    @Bind(R.id.rl_video)
    public RelativeLayout rlVideo;
    /**
     * Kept from the version reply because the download URL is needed later, when the permission
     * result arrives; it stays null until the request succeeds.
     */
    private VersionUpdateServiceEntity vuse;

    /**
     * Interstitial ad, created on the first call to getIAD and reused afterwards.
     */
    InterstitialAD iad;
    //==========================本类接口=================================================================
    public interface MyTouchListener {
        void onKeyDownBack();

        boolean onTouchEvent(MotionEvent event);
    }

    private MyTouchListener listener;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_before);
    }

    @Override
    public void initData() {
        super.initData();
        // The ad and the version request are both asynchronous, so the pager is set up without
        // waiting for either.
        showAD();
        getVersion();
        // Fragment order fixes the page indices: 0 MainFragment, 1 CollectFragment, 2
        // MineFragment, which onCheckedChanged relies on.
        List<Fragment> list = new ArrayList<>();
        list.add(MainFragment.newInstance());
        list.add(CollectFragment.newInstance());
        list.add(MineFragment.newInstance(this));
        MyPageAdapter adapter = new MyPageAdapter(getSupportFragmentManager(), list);
        // 隐藏顶部栏
        llTopbar.setVisibility(View.GONE);
        vpMainAty.setAdapter(adapter);
        vpMainAty.setScanScroll(false);
        rgMain.getChildAt(0).performClick();
        setRadionGroup();
    }


    private void showAD() {
        getIAD().setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO2",
                        String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                                error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                Log.i("AD_DEMO2", "onADReceive");
                // Shown as soon as loading finishes; a failed load is only logged in onNoAD.
                iad.show();
            }
        });
        // Reads the field directly because getIAD above has already assigned it.
        iad.loadAD();
    }

    /**
     * 获取插屏广告实例
     */
    private InterstitialAD getIAD() {
        if (iad == null) {
            iad = new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
        }
        return iad;
    }

    private void setRadionGroup() {
        // Icon edge is one fifteenth of the display width; on a 1080 px wide screen that is 72 px.
        int leftSize = getWindowManager().getDefaultDisplay().getWidth() / 15;
        Drawable leftOne = getResources().getDrawable(R.drawable.selector_btn_home_mainactivity);
        leftOne.setBounds(0, 0, leftSize, leftSize);
        Drawable leftTwo = getResources().getDrawable(R.drawable.selector_btn_siren_mainactivity);
        leftTwo.setBounds(0, 0, leftSize, leftSize);

        Drawable middle = getResources().getDrawable(R.drawable.selector_btn_anli_mainactivity);
        // The third icon keeps the width but is shorter: 72 / 1.5 gives 48 px at the same 1080 px
        // width.
        middle.setBounds(0, 0, leftSize, (int) (leftSize / 1.5));


        Drawable rightOne = getResources().getDrawable(R.drawable.selector_btn_mine_mainactivity);
        rightOne.setBounds(0, 0, leftSize, leftSize);


        //设置单选按钮图标
        rb1Main.setCompoundDrawables(null, leftOne, null, null);
        // setCompoundDrawables draws each icon at the bounds already set on it, which is why every
        // drawable gets setBounds first; each icon sits above its button's text.
        rb2Main.setCompoundDrawables(null, leftTwo, null, null);

        rb3Main.setCompoundDrawables(null, middle, null, null);

        rb4Main.setCompoundDrawables(null, rightOne, null, null);
    }


    //=============================业务逻辑===============================================================
    //=============================检测版本更新===============================================================

    /**
     * 请求服务器获取最新版本信息
     */
    private void getVersion() {
        VersionUpdateClientEntity vuce = new VersionUpdateClientEntity();
        vuce.setFlag("2");
        // Success parses the reply and checks the version; failure only shows the server's
        // message.
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_SEND, vuce.getHttpParams(), new HttpCallBack() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Stored in the field as well as passed on, because the permission handler later
                // reads the download URL from it.
                vuse = Parser.getSingleton().getParserServiceEntity(VersionUpdateServiceEntity.class, response);
                setVersionBugger(vuse);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showMessage(strMsg);
            }
        });
    }

    /**
     * 状态码首位是2时比较本地版本号，不一致则弹出更新对话框
     */
    private void setVersionBugger(VersionUpdateServiceEntity vuse) {

        // Only the version name is compared, by plain string equality, so any difference shows the
        // dialog: status "200" with local "1.0.2" and server "1.0.3" opens it. Errors reading the
        // package info are printed and no dialog appears.
        if (firstIsTwo(vuse.getStatus())) {
            try {
                if (!getVersionName().equals(vuse.getVersion())) {
                    showBuggerDialog(vuse);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // versionName comes from the installed package's manifest; getPackageInfo throws
        // NameNotFoundException for an unknown name, which the caller catches.
        return packInfo.versionName;
    }


    /**
     * 显示是否更新版本的对话框，确定后申请存储权限
     */
    private AlertDialog buggerDialog;

    private void showBuggerDialog(final VersionUpdateServiceEntity vuse) {
        buggerDialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView so the custom layout replaces the content the dialog
        // builds when first shown; the findViewById calls below need that layout in place.
        buggerDialog.show();
        buggerDialog.setContentView(R.layout.dialog_bugger);
        Window window = buggerDialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Widening the window to the full display width lets the layout span the screen; the
        // transparent background leaves only the layout's own drawing visible.
        p.width = wm.getDefaultDisplay().getWidth();
        window.setAttributes(p);     //设置生效
        window.setBackgroundDrawableResource(android.R.color.transparent);
        buggerDialog.setCancelable(false);//用户点击“返回键”或“对话框以外区域”，不会消失
        TextView tv_ok = (TextView) buggerDialog.findViewById(R.id.tv_ok_bugger);
        TextView tv_cancel = (TextView) buggerDialog.findViewById(R.id.tv_cancel_bugger);
        TextView tv_title = (TextView) buggerDialog.findViewById(R.id.tv_title_bugger);
        TextView tv_content = (TextView) buggerDialog.findViewById(R.id.tv_content_bugger);
        tv_title.setText("版本更新(" + vuse.getVersion() + ")");
        tv_content.setText(vuse.getContent());
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download does not start here; it begins in onRequestPermissionsResult once
                // the grant arrives, and that handler also dismisses this dialog.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE_PERMISSIONS);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buggerDialog.dismiss();
            }
        });
    }


    /**
     * Progress dialog for the download; DownLoaderAsyncTask reads it in onProgressUpdate and
     * onPostExecute, so it must be assigned before the task is executed.
     */
    private ProgressDialog pd;

    //=============================业务逻辑===============================================================
    @Override
    public void initWidget() {
        super.initWidget();
        // Routes each radio selection to onCheckedChanged.
        rgMain.setOnCheckedChangeListener(this);


    }


    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean matchesAppSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        // A file that is unreadable, unsigned or built for another package is rejected before any
        // signature comparison.
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element and in order, so
            // both the count and each signature must match.
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    protected void installApk(File file) {
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 在新任务中启动
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The file is handed to the system installer by file URI with the package-archive MIME
        // type.
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        startActivity(intent);
        // killProcess on the current pid ends this app's process right after the installer is
        // launched.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Four buttons map onto three pages: rb1 to 0, rb2 and rb3 both to 1, rb4 to 2; any other
        // id leaves the page unchanged.
        switch (id) {
            case R.id.rb1_main:
                vpMainAty.setCurrentItem(0);
                break;
            case R.id.rb2_main:
                vpMainAty.setCurrentItem(1);
                break;
            case R.id.rb3_main:
                vpMainAty.setCurrentItem(1);
                break;
            case R.id.rb4_main:
                vpMainAty.setCurrentItem(2);
                break;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as handled whichever branch runs; other keys return whatever the
        // default handling returns.
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://拦截返回键
                int orientation = this.getResources().getConfiguration().orientation;

                // In landscape, back only returns the screen to portrait; the double-press exit is
                // reached only from portrait.
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    this.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                } else {
                    exitBy2Click();
                }

                break;

            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    // ==========主类方法===========
    //--------------------------------------退出程序需要------------------------
    private static volatile Boolean isExit = false;

    /*两次点击，退出程序*/
    private void exitBy2Click() {
        // isExit is static, so the pending-exit state is shared by every instance of this
        // activity. The first press sets it, shows a hint and schedules a reset after 2000 ms on a
        // Timer thread, and volatile makes that reset visible to the UI thread; a second press
        // within those 2 s exits.
        if (!isExit) {
            isExit = true; // 准备退出
            BxUtil.showMessage(this, "再按一次退出程序");
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有再次按下返回键，则取消退出
        } else {
            app.exitActivity();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUESTCODE_PERMISSIONS) {
            // An empty grantResults array, as delivered when the request is interrupted, counts as
            // a refusal and takes the exit branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Created before the dialog so the cancel button's listener can capture it.
                final DownLoaderAsyncTask down = new DownLoaderAsyncTask();
                // Without a stored version reply there is no URL, and nothing happens.
                if (vuse != null) {
                    if (buggerDialog != null) {
                        buggerDialog.dismiss();
                    }

                    pd = new ProgressDialog(this);
                    pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    // Non-cancelable, so only the layout's cancel button closes it, and that
                    // button also stops the task.
                    pd.setCancelable(false);
                    pd.setTitle("正在更新");
                    pd.show();
                    // Set after show() for the same reason as in showBuggerDialog; the layout must
                    // contain tv_cancel and update_progress, looked up here and in
                    // onProgressUpdate.
                    pd.setContentView(R.layout.dialog_updata);
                    Window window = pd.getWindow();
                    WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                    WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    p.width = wm.getDefaultDisplay().getWidth();
                    window.setAttributes(p);     //设置生效
                    pd.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pd.dismiss();
                            // cancel(true) asks the task to stop and may interrupt the worker
                            // thread.
                            down.cancel(true);
                        }
                    });
                    down.execute(vuse.getDownloadUrl());
                }
            } else {
                // A refusal shows a message and then calls app.exitActivity(), the same call the
                // double-back exit uses.
                showMessage(getResources().getString(R.string.activity_main_permissions_no));
                app.exitActivity();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through MainActivity$$ViewBinder once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * i goes straight to setVisibility, so it takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setVi(int i) {
        rgMain.setVisibility(i);

    }

    /**
     * 状态码首位是2，返回true
     */
    public static boolean firstIsTwo(String test) {
        // Example: "200" gives true, while "404" and "" give false.
        if ("".equals(test)) {
            return false;
        } else {
            return test.startsWith("2");
        }
    }

    /**
     * Downloads the package to the app's own folder on external storage and publishes percent
     * progress. Returns the file path on success and null on any failure.
     */
    private class DownLoaderAsyncTask extends AsyncTask<String, Integer, String> {
        /**
         * Progress bar inside pd's layout, looked up on the first progress update and reused after
         * that.
         */
        private ProgressBar pb;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println("调用doInBackground()方法--->开始执行异步任务");

            try {
                // 判断是否有外部存储设备sdcard
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    URL url = new URL(params[0]);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Connecting gives up after 5000 ms, and the exception path then returns null.
                    conn.setConnectTimeout(5000);
                    InputStream is = conn.getInputStream();

                    File file = new File(getExternalFilesDir(null), APKNMAE);
                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        // 更新下载进度, when the server gives the length
                        if (conn.getContentLength() > 0) {
                            double ratio = (double) total / conn.getContentLength();
                            this.publishProgress((int) (100.0 * ratio));
                        }

                    }
                    fos.close();
                    bis.close();
                    is.close();
                    // A package that fails the name and signature check is deleted and reported as
                    // a failure, so onPostExecute never installs it.
                    if (!matchesAppSignature(file)) {
                        file.delete();
                        return null;
                    }
                    return file.getPath();
                }
            } catch (Exception e) {
                // Any error while connecting, reading or writing yields null, which onPostExecute
                // treats as no package.
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // 下载失败时没有安装包
            if (result != null) {
                installApk(new File(result));
            }
            // The dialog is dismissed whether or not a package was produced.
            pd.dismiss();
            Log.v("TAG", "调用onPostExecute()方法--->" + result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.v("TAG", values[0] + "");
            if (pb == null) {
                pb = (ProgressBar) pd.findViewById(R.id.update_progress);
            }
            // values[0] is the percent computed in doInBackground, 0 to 100.
            pb.setProgress(values[0]);
        }

        @Override
        protected void onCancelled() {
            // AsyncTask runs this after cancel(true) in place of onPostExecute; the cancel button
            // has already dismissed pd.
            super.onCancelled();
        }
    }

}
