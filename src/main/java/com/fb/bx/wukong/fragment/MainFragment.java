/*
 * Main screen that loads the video categories and shows one VideoFragment per category in a
 * ViewPager with matching tabs. Start-up runs firstOpen, which fetches a uid and pncode from the
 * server on a first open, or otherwise calls getPncodeToSp and getUidToSp. In either case it then
 * posts GET_VIDEO_TYPE to handler. That message starts the profile sync and the category request,
 * whose success posts SET_VIDEO_TYPE to build the pages and cache the list. The category list, the
 * selected tab index and the loading dialog are shared by these steps and the click handlers.
 */
package com.fb.bx.wukong.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.dialog.LoadingDialog;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.activity.LoginActivity;
import com.fb.bx.wukong.activity.MainActivity;
import com.fb.bx.wukong.activity.MessageActivity;
import com.fb.bx.wukong.activity.SearchActivity;
import com.fb.bx.wukong.activity.UpLoadVideoActivity;
import com.fb.bx.wukong.adapter.VpAdapter;
import com.fb.bx.wukong.entry.CategoryListItem;
import com.fb.bx.wukong.entry.FirstLoginClientEntity;
import com.fb.bx.wukong.entry.FirstLoginServiceEntity;
import com.fb.bx.wukong.entry.UserOtherLogin;
import com.fb.bx.wukong.entry.UserOtherLoginClientEntity;
import com.fb.bx.wukong.entry.UserOtherLoginServiceEntity;
import com.fb.bx.wukong.entry.UserSyncInfo;
import com.fb.bx.wukong.entry.UserSyncInfoClient;
import com.fb.bx.wukong.entry.UserSyncInfoService;
import com.fb.bx.wukong.entry.VideoCategoryClientEntity;
import com.fb.bx.wukong.entry.VideoCategoryServiceEntity;
import com.fb.bx.wukong.media.mdplayer.MDPlayer;
import com.fb.bx.wukong.media.mdplayer.MDPlayerManager;
import com.fb.bx.wukong.utils.CacheUtil;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.utils.FeiBaUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面（影视，综艺，动漫等显示界面）
 */

public class MainFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @Bind(R.id.tl_mainAty)
    TabLayout tlMainAty;
    @Bind(R.id.img_search_mainAty)
    ImageView imgSearchMainAty;
    @Bind(R.id.rl_mainAty)
    RelativeLayout rlMainAty;
    @Bind(R.id.vp_mainAty)
    ViewPager vpMainAty;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.img_search)
    ImageView imgSearch;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * One page fragment per entry of videoTypeList, in the same order; setVideoType rebuilds it
     * and onPageSelected indexes it by position.
     */
    private List<Fragment> fragmentList;
    /**
     * Categories from the last successful load, or null before it; the search button does nothing
     * while it is null.
     */
    private List<CategoryListItem> videoTypeList;
    private LoadingDialog loadingDialog;

    private FeiBaApplication app;

    private float oldClickX;

    private float oldClickY;

    private ArrayList<String> resultList;

    /**
     * Index of the page last selected; it starts at 0, the first tab, and picks the category
     * passed to the search screen.
     */
    private int selectTabPosition;

    /**
     * Message codes for handler: GET_VIDEO_TYPE once ids are known, SET_VIDEO_TYPE once categories
     * have arrived.
     */
    private final int SET_VIDEO_TYPE = 2;
    private final int GET_VIDEO_TYPE = 1;

    private final int REQUESTCODE_READ_PHONE_STATE = 123;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, null);
        ButterKnife.bind(this, view);
        initData();
        initWidget();
        return view;
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Shown here; initWidget, which runs next, hides it again below API 19.
        view.setVisibility(View.VISIBLE);
        loadingDialog = new LoadingDialog(getActivity(), getResources().getString(R.string.dialog_loading_dialog));
        fragmentList = new ArrayList<>();
        app = (FeiBaApplication) getContext().getApplicationContext();
        imgSearch.setImageResource(R.mipmap.xiaoxitongzhi);
        imgSearch.setVisibility(View.VISIBLE);

        tvOk.setVisibility(View.GONE);
        imgBack.setImageResource(R.mipmap.shangchuan);

        tvTitle.setText(getResources().getString(R.string.app_name));

        // Starts the chain of requests that ends with setVideoType filling the pager.
        firstOpen();
        vpMainAty.addOnPageChangeListener(this);
    }

    /**
     * 获取主界面List
     */
    private void getVideoType() {
        VideoCategoryClientEntity vcce = new VideoCategoryClientEntity();
        vcce.setUid(app.getUid());
        vcce.setPncode(app.getPncode());

        MyBxHttp.getBXhttp().post(FeiBaUrl.VIDEO_URL, vcce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                VideoCategoryServiceEntity vcse;
                vcse = Parser.getSingleton().getParserServiceEntity(VideoCategoryServiceEntity.class, t);
                // The list is kept here and used only after SET_VIDEO_TYPE passes through handler,
                // which first checks that the view still exists.
                videoTypeList = vcse.getResults();

                Message msg = new Message();
                msg.what = SET_VIDEO_TYPE;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // No categories means no pages; the dialog is closed and the pager is left without
                // an adapter.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 设置条目
     */
    private void setVideoType() {
        fragmentList.clear();

        // All category pages get the same MDPlayer instance, set up with its top controls and
        // gestures turned off.
        MDPlayer mdPlayer = MDPlayerManager.getMDManager().initialize(getActivity());
        mdPlayer.setShowTopControl(false).setSupportGesture(false);
        // When videoTypeList is null, fragmentList stays empty, so the tab loop below never reads
        // the null list.
        if (videoTypeList != null) {
            for (int i = 0; i < videoTypeList.size(); i++) {
                fragmentList.add(VideoFragment.newInstance(getContext(), videoTypeList.get(i).getTypename(),
                        "", 0, mdPlayer));
            }
        }

        VpAdapter vpAdapter = new VpAdapter(getChildFragmentManager(), fragmentList);
        vpMainAty.setAdapter(vpAdapter);
        // setupWithViewPager creates one tab per adapter page; the loop then titles tab i with
        // category i, which holds because both lists were built together.
        tlMainAty.setupWithViewPager(vpMainAty);

        for (int i = 0; i < fragmentList.size(); i++) {
            tlMainAty.getTabAt(i).setText(videoTypeList.get(i).getTypename());
        }
    }

    /**
     * 判断是否是第一次打开
     */
    private void firstOpen() {
        loadingDialog.show();
        // First open: the device has no ids yet, so they come from the server before anything else
        // loads.
        if (app.isFirstOpen()) {
            FirstLoginClientEntity flce = new FirstLoginClientEntity();
            TelephonyManager TelephonyMgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            String szImei = TelephonyMgr.getDeviceId();
            flce.setPhonemodel(szImei);

            MyBxHttp.getBXhttp().post(FeiBaUrl.USER_URL, flce.getHttpParams(), new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    FirstLoginServiceEntity flse = Parser.getSingleton().getParserServiceEntity(FirstLoginServiceEntity.class, t);
                    UserOtherLogin results = flse.getResults();
                    // Only a status accepted by MainActivity.firstIsTwo stores the ids and clears
                    // the first-open mark, so the next start takes the else branch.
                    if (MainActivity.firstIsTwo(flse.getStatus())) {
                        app.setFirstOpen(false);
                        app.setPncode(results.getPncode());
                        app.setUid(results.getUid());

                        app.setUserType(LoginActivity.USERTYPE_YOUKE);
                        Message msg = new Message();
                        msg.what = GET_VIDEO_TYPE;
                        handler.sendMessage(msg);


                    } else if (loadingDialog.isShowing()) {
                        // A refused registration loads nothing, so the spinner goes.
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {
            // Later opens call getPncodeToSp and getUidToSp and go straight to GET_VIDEO_TYPE,
            // skipping the server request.
            app.getPncodeToSp();
            app.getUidToSp();
            Message msg = new Message();
            msg.what = GET_VIDEO_TYPE;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("TAG", "ss");
    }

    /** Back from a QQ or WeChat sign-in, the open key that LoginActivity kept is sent once. */
    @Override
    public void onResume() {
        super.onResume();
        if (!"".equals(app.getOpenKey())) {
            thirdPartyLogin(app.getOpenKey(), app.getUserName(), app.getIconUrl());
            app.setOpenKey("");
        }
    }

    /**
     * 第三方登录
     */
    private void thirdPartyLogin(String openKey, String userName, String userIcon) {
        UserOtherLoginClientEntity uolce = new UserOtherLoginClientEntity();
        uolce.setOpenkey(openKey);

        uolce.setHeadimg(userIcon);
        uolce.setNikename(userName);

        // Only a success updates the ids; a failure leaves the earlier uid and pncode in place.
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_URL, uolce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                UserOtherLoginServiceEntity uolse;
                uolse = Parser.getSingleton().getParserServiceEntity(UserOtherLoginServiceEntity.class, t);
                UserOtherLogin user = uolse.getResults();
                app.setPncode(user.getPncode());
                app.setUid(user.getUid());
            }
        });
    }

    /**
     * 用户信息同步接口
     */
    private void syncUser() {
        UserSyncInfoClient usic = new UserSyncInfoClient();
        usic.setUid(app.getUid());
        usic.setPncode(app.getPncode());
        // A uid of -1 or an empty pncode is treated as missing ids, so firstOpen is forced to
        // fetch new ones instead of syncing.
        if (app.getUid() == -1 || "".equals(app.getPncode())) {
            app.setFirstOpen(true);
            firstOpen();
            // Registration syncs again with the new ids.
            return;
        }

        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_URL, usic.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                UserSyncInfoService usis = Parser.getSingleton().getParserServiceEntity(UserSyncInfoService.class, t);
                UserSyncInfo user = usis.getResults();

                // Copies agreeurl, the head image and nikename onto the app object, sets the login
                // flag and caches the record in CacheUtil.
                app.setAgreeUrl(user.getAgreeurl());
                app.setIconUrl(user.getHeadImgAbb());
                app.setUserName(user.getNikename());

                app.setLoginFLag(true);
                CacheUtil.getInstance().setUserSyncInfo(user);
                setUserInfo();
            }
        });
    }


    /**
     * 设置用户信息
     */
    private void setUserInfo() {
        if ("".equals(app.getIconUrl())) {
        }
    }

    /**
     * 初始化控件
     */
    public void initWidget() {
        // From API 19 the status bar is made translucent; below that the bound view is hidden.
        if (Integer.parseInt(Build.VERSION.SDK) >= 19) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        } else {
            this.view.setVisibility(View.GONE);
        }
        imgSearchMainAty.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens search for the category of the selected tab, passed as the extra "typeName";
            // before categories have loaded the tap is ignored.
            case R.id.img_search_mainAty:
                if (videoTypeList != null) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("typeName", videoTypeList.get(selectTabPosition));
                    startActivity(intent);
                }
                break;
            case R.id.img_back:
                Intent intent;
                // Users of type LoginActivity.USERTYPE_YOUKE go to login, any other type to the
                // upload screen.
                if (app.getUserType() == LoginActivity.USERTYPE_YOUKE) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else {
                    intent = new Intent(getActivity(), UpLoadVideoActivity.class);
                }
                // setFlags replaces the intent's flags; on API 24 and up the intent carries
                // FLAG_GRANT_READ_URI_PERMISSION.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivity(intent);
                break;
            case R.id.img_search:
                // img_search shows the icon set in initData and opens the message screen.
                intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Kept for the search button, which reads the category at this index.
        selectTabPosition = position;
        if (fragmentList.get(selectTabPosition) != null) {
            fragmentList.get(selectTabPosition).onDestroy();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields; the getView() check in handler keeps late messages
        // from using them.
        ButterKnife.unbind(this);
    }

    /**
     * Created with the fragment, so messages run on the looper of the thread that constructed it;
     * the network callbacks hand their results on through it.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The view is gone; a new one loads afresh.
            if (getView() == null) {
                return false;
            }
            switch (message.what){
                case GET_VIDEO_TYPE:
                    // Profile sync and category load start together; neither waits for the other.
                    syncUser();
                    getVideoType();
                    break;
                case SET_VIDEO_TYPE:
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    setVideoType();
                    CacheUtil.getInstance().setVideoTypeList(videoTypeList);
                    break;
                    default:
                        break;
            }
            return false;
        }
    });
}
