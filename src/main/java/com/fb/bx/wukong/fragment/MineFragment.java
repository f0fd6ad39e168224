/*
 * Shows the user's profile header above a list of that user's uploaded videos, which play inline
 * in one shared player. initDatas builds the adapter and header and starts the first fetch.
 * initListeners wires pull-to-refresh and play taps, and getData and syncUser post to the server,
 * then refresh the list and the header. Header taps open the settings, collections, fans/follows,
 * login, image-picker or name-editor screens, and onActivityResult routes their results to an icon
 * upload, a name update or a reload after login. Shared state (dataList, page, lastPostion, the
 * player) links these steps.
 */
package com.fb.bx.wukong.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.activity.CollectActivity;
import com.fb.bx.wukong.activity.LoginActivity;
import com.fb.bx.wukong.activity.MainActivity;
import com.fb.bx.wukong.activity.MyFensActivity;
import com.fb.bx.wukong.activity.SettingActivity;
import com.fb.bx.wukong.activity.UpdataUserNameActivity;
import com.fb.bx.wukong.entry.ImgUploadClientModel;
import com.fb.bx.wukong.entry.ImgUploadServiceModel;
import com.fb.bx.wukong.entry.SendVideoClientEntity;
import com.fb.bx.wukong.entry.SendVideoServiceEntity;
import com.fb.bx.wukong.entry.UserEditInfoClient;
import com.fb.bx.wukong.entry.UserEditInfoService;
import com.fb.bx.wukong.entry.UserSyncInfo;
import com.fb.bx.wukong.entry.UserSyncInfoClient;
import com.fb.bx.wukong.entry.UserSyncInfoService;
import com.fb.bx.wukong.entry.VideoInfo;
import com.fb.bx.wukong.media.VideoListBean;
import com.fb.bx.wukong.media.VideoViewAdapater;
import com.fb.bx.wukong.media.mdplayer.MDPlayer;
import com.fb.bx.wukong.media.mdplayer.MDPlayerManager;
import com.fb.bx.wukong.utils.CacheUtil;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.utils.FeiBaUrl;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class MineFragment extends com.fb.bx.wukong.media.BaseFragment {
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.view)
    View view;
    /**
     * Videos shown below the header; dataList index i sits at adapter position i + 1 because the
     * header takes position 0.
     */
    private List<VideoInfo> dataList = new ArrayList<>();
    private View headView;
    private CircleImageView icon;
    private TextView tv_name;
    /**
     * Request codes that onActivityResult compares against to tell which screen returned: 1 is the
     * image picker, 2 is login and 3 is the name editor.
     */
    private int IMAGE_SELECT_REQUESTCODE = 1;
    private int LOGIN_REQUESTCODE = 2;
    private int UPDATA_USERNAME_REQUESTCODE = 3;
    private int LOGIN = 4;

    /**
     * The context is cast to MainActivity and stored in a field assigned from this static method,
     * so the context must be a MainActivity. Each call replaces the value for every instance.
     */
    public static MineFragment newInstance(Context context) {
        MineFragment fragment = new MineFragment();
        mainActivity = (MainActivity) context;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        // Kept in rootView because initViews looks the recycler view up through this field rather
        // than through its parameter.
        rootView = inflater.inflate(R.layout.activity_scroll_videoview, container, false);
        return rootView;
    }

    @Override
    protected void initDatas() {
        // Needs mainActivity, so newInstance must have run before this.
        mdPlayer = MDPlayerManager.getMDManager().initialize(mainActivity);
        mdPlayer.setShowTopControl(false).setSupportGesture(false);//设置不显示顶部控制栏和不支持滑动手势调节视频
        app = (FeiBaApplication) getContext().getApplicationContext();
        // Icon URL and name are read once here; later changes from syncUser reach the header
        // through setHeadView, not through the adapter.
        adapter = new VideoViewAdapater(getContext(), app.getIconUrl(), app.getUserName());
        adapter.setData(dataList);
        videoRecyclerView.setAdapter(adapter);
        viewId = R.id.adapter_player_control;
        // setHeadView must run first because it assigns headView, which the next line hands to the
        // adapter; the fetch comes last so results land in a ready adapter.
        setHeadView();
        adapter.setHeaderView(headView);
        getData();
    }

    private void setHeadView() {
        // The first call inflates a new header. Later calls, such as from syncUser after the
        // header is attached, reuse the adapter's header so the visible view is updated rather
        // than a detached copy.
        if (adapter.getHeaderView() == null) {
            headView = LayoutInflater.from(getContext()).inflate(R.layout.view_mine_headview, null);
        } else {
            headView = adapter.getHeaderView();
        }
        headView.findViewById(R.id.rl).getLayoutParams().height = BxUtil.dip2px(getContext(), 220);//设置TopView高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headView.findViewById(R.id.ll_more).getLayoutParams();
        layoutParams.setMargins(0, 0, 0, BxUtil.dip2px(getContext(), 10));
        icon = (CircleImageView) headView.findViewById(R.id.icon_headView);
        TextView tv_collect_nums = (TextView) headView.findViewById(R.id.tv_collectNums_headView);
        TextView tv_fens_nums = (TextView) headView.findViewById(R.id.tv_videoNums_headView);
        TextView tv_guanzhu_nums = (TextView) headView.findViewById(R.id.tv_guanzhuNums_headView);
        TextView tv_ok = (TextView) headView.findViewById(R.id.tv_ok);
        TextView tv_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_name = (TextView) headView.findViewById(R.id.tv_name_headView);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tv_name.getLayoutParams();
        layoutParams1.setMargins(0, BxUtil.dip2px(getContext(), 10), 0, 0);
        LinearLayout ll_collect = (LinearLayout) headView.findViewById(R.id.ll_collect_headView);
        LinearLayout ll_fens = (LinearLayout) headView.findViewById(R.id.ll_fens_headview);
        LinearLayout ll_guanzhu = (LinearLayout) headView.findViewById(R.id.ll_guanzhu_headview);
        // The header carries its own copy of the top bar, so both the header's copy and the
        // fragment's own tvOk/tvTitle get the same texts. Then both back buttons, the header's top
        // bar and the fragment title are hidden.
        tv_ok.setText(getResources().getString(R.string.view_mine_setting));
        tv_title.setText(getContext().getResources().getString(R.string.activity_main_rb_4));
        tvOk.setText(getResources().getString(R.string.view_mine_setting));
        tvTitle.setText(getContext().getResources().getString(R.string.activity_main_rb_4));
        headView.findViewById(R.id.img_back).setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        headView.findViewById(R.id.rl_top).setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        // Counts come from the cached sync info. Adding "" makes each one a String, so setText
        // shows the number instead of treating an int as a resource id.
        tv_fens_nums.setText(CacheUtil.getInstance().getUserSyncInfo().getFans() + "");
        tv_collect_nums.setText(CacheUtil.getInstance().getUserSyncInfo().getCollectnum() + "");
        tv_guanzhu_nums.setText(CacheUtil.getInstance().getUserSyncInfo().getFocuse() + "");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CollectActivity.class));
            }
        });
        // Fans and follows open the same screen, told apart by the "type" extra: 2 for this row
        // and 1 for the follow row below.
        ll_fens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyFensActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        ll_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyFensActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        // Name and icon share MyCLick, which branches on the tapped view's id.
        tv_name.setOnClickListener(new MyCLick());
        icon.setOnClickListener(new MyCLick());
        // The picture is loaded only when the stored URL is non-empty; otherwise the layout's own
        // image stays.
        if (!"".equals(app.getIconUrl())) {
            Picasso.with(getContext()).load(app.getIconUrl()).into(icon);
        }
        tv_name.setText(app.getUserName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that carry no data Intent are ignored, including a login result, but the
        // superclass still receives every result.
        if (data != null) {
            if (requestCode == IMAGE_SELECT_REQUESTCODE) {
                // Only the first path is used; the picker is opened with a limit of one, so at
                // most one path comes back.
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                if (resultList == null || resultList.size() < 1) {
                    return;
                }
                updataUserIcon(resultList.get(0));
            } else if (requestCode == UPDATA_USERNAME_REQUESTCODE) {
                updataUserName(data.getStringExtra(UpdataUserNameActivity.USERNAME_KEY));
            } else if (requestCode == LOGIN_REQUESTCODE) {
                // After login, both the video list and the profile are refetched so the header
                // shows the new account.
                getData();
                syncUser();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The new name is shown at once, before the server replies; type 2 (the nickname) with the
     * name as content is what this request sends for a name edit.
     */
    private void updataUserName(String newUserName) {
        tv_name.setText(newUserName);
        UserEditInfoClient ueic = new UserEditInfoClient();
        ueic.setPncode(app.getPncode());
        ueic.setUid(app.getUid());
        ueic.setType(2);
        ueic.setContent(newUserName);
        // Name edits, icon uploads and profile sync all post to the same USER_URL and differ only
        // in the params each client model builds.
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_URL, ueic.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                UserEditInfoService ueis = Parser.getSingleton().getParserServiceEntity(UserEditInfoService.class, t);
                BxUtil.showMessage(getContext(), ueis.getMessage());
            }
        });
    }

    private void updataUserIcon(String filePath) {
        // The picked image is shown locally right away; the server's reply only produces a
        // message.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        icon.setImageBitmap(bitmap);
        ImgUploadClientModel iucm = new ImgUploadClientModel();
        iucm.setPncode(app.getPncode());
        iucm.setUid(app.getUid());
        HttpParams httpParams = iucm.getHttpParams();
        // The picked file is added under the key "image" on top of the model's uid/pncode params.
        httpParams.put("image", new File(filePath));
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_URL, httpParams, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ImgUploadServiceModel iusm = Parser.getSingleton().getParserServiceEntity(ImgUploadServiceModel.class, t);
                BxUtil.showMessage(getActivity(), iusm.getMessage());
            }
        });
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        videoRecyclerView = (RecyclerView) rootView.findViewById(R.id.videoRecyclerView);
        mLayoutManager = new LinearLayoutManager(mainActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoRecyclerView.setLayoutManager(mLayoutManager);
        // The full-screen container is looked up in the activity's layout, not the fragment's.
        fullScreen = (RelativeLayout) mainActivity.findViewById(R.id.rl_video);
        // On API 19 and up the status bar becomes translucent and the bound spacer view stays
        // visible to pad beneath it; older versions hide the spacer. Build.VERSION.SDK is a
        // String, hence parseInt.
        if (Integer.parseInt(Build.VERSION.SDK) >= 19) {
            getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The fragment's own top-bar button goes through MyCLick, which acts only when the id
        // matches one of its three cases.
        tvOk.setOnClickListener(new MyCLick());
        ((VideoViewAdapater) adapter).setPlayClick(new VideoViewAdapater.onPlayClick() {
            @Override
            public void onPlayclick(int position, RelativeLayout image) {
                // Adapter position 0 is the header, so taps there are ignored. Otherwise postion
                // is the dataList index: tapping row 3 plays dataList[2] and looks up the view
                // holder at 3.
                if (position != 0) {
                    int postion = position - 1;
                    image.setVisibility(View.GONE);
                    // Tapping the item that is already playing does nothing.
                    if (mdPlayer.isPlaying() && lastPostion == postion) {
                        return;
                    }
                    // The local postion shadows the field, so it is written out explicitly.
                    MineFragment.this.postion = postion;
                    // A paused player on a different item is stopped and released before it moves
                    // to the new row.
                    if (mdPlayer.getVideoStatus() == MDPlayer.STATUS_PAUSE) {
                        if (postion != lastPostion) {
                            mdPlayer.stopPlayVideo();
                            mdPlayer.release();
                        }
                    }
                    if (lastPostion != -1) {
                        mdPlayer.showView(R.id.adapter_player_control);
                    }
                    mdPlayer.setTitle(dataList.get(postion).getTitle());
                    FrameLayout frameLayout = (FrameLayout) videoRecyclerView.findViewHolderForAdapterPosition(postion + 1).itemView.findViewById(R.id.adapter_super_video);
                    mdPlayer.setMineFlag(true);
                    // The target row's frame is cleared, then the player is placed into it and
                    // started.
                    frameLayout.removeAllViews();
                    mdPlayer.showView(R.id.adapter_player_control);
                    frameLayout.addView(mdPlayer);
                    mdPlayer.play(dataList.get(postion).getVideourl());
                    // Recorded so the next tap can tell a repeat tap from a tap on a new item.
                    lastPostion = postion;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes getData replace the list instead of appending to it.
                page = 1;
                getData();
                syncUser();
            }
        });
    }

    private void syncUser() {
        UserSyncInfoClient usic = new UserSyncInfoClient();
        usic.setUid(app.getUid());
        usic.setPncode(app.getPncode());
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_URL, usic.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // On success the profile is copied into the application object and the cache, and
                // the login flag is set. setHeadView then redraws the existing header from those
                // new values.
                UserSyncInfoService usis = Parser.getSingleton().getParserServiceEntity(UserSyncInfoService.class, t);
                UserSyncInfo user = usis.getResults();
                app.setAgreeUrl(user.getAgreeurl());
                app.setIconUrl(user.getHeadImgAbb());
                app.setUserName(user.getNikename());
                app.setLoginFLag(true);
                CacheUtil.getInstance().setUserSyncInfo(user);
                setHeadView();
            }
        });
    }

    @Override
    public void getData() {
        SendVideoClientEntity svce = new SendVideoClientEntity();
        svce.setUid(app.getUid());
        svce.setPncode(app.getPncode());
        svce.setPages(page);
        svce.setSearch("");
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_SEND, svce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The view is gone; a new one loads afresh.
                if (getView() == null) {
                    return;
                }
                SendVideoServiceEntity svse = Parser.getSingleton().getParserServiceEntity(SendVideoServiceEntity.class, t);
                // Page 1 replaces dataList with the reply's list, while later pages are appended
                // to both the adapter and dataList.
                if (page == 1) {
                    dataList = svse.getResults();
                    adapter.setData(dataList);
                } else {
                    adapter.addData(svse.getResults());
                    dataList.addAll(svse.getResults());
                }
                // A full page of 10 sets addFlag. A shorter page, for example 7, leaves addFlag as
                // it was.
                if (svse.getResults().size() == 10) {
                    addFlag = true;
                }
                adapter.notifyDataSetChanged();
                // Stops the refresh spinner whether the fetch came from a pull or from another
                // path.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // The view is gone; a new one loads afresh.
                if (getView() == null) {
                    return;
                }
                // On failure the list is left unchanged; only the message is shown and the spinner
                // stopped.
                BxUtil.showMessage(getContext(), strMsg);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private List<VideoListBean> setData() {
        dataList.clear();
        return null;
    }

    /**
     * Pauses the shared player on demand. The null check covers calls made before initDatas has
     * created the player.
     */
    public void pauseToPlay() {
        if (mdPlayer != null) {
            mdPlayer.onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mdPlayer != null) {
            mdPlayer.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mdPlayer != null) {
            mdPlayer.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mdPlayer != null) {
            mdPlayer.onDestroy();
        }
    }

    public void onBackPressed() {
        if (mdPlayer != null && (mdPlayer.onBackPressed())) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife binds after the superclass has built the view, filling refreshLayout and
        // view through the generated binder.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Through the generated binder, this sets refreshLayout and view to null when the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    class MyCLick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_ok:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case R.id.icon_headView:
                    int userType = app.getUserType();
                    // user type 1: not logged in yet
                    if (userType == LoginActivity.USERTYPE_YOUKE) {
                        startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_REQUESTCODE);
                    } else {
                        // Logged-in users pick one image; max_select_count 1 matches the single
                        // path read in onActivityResult.
                        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                        intent.putExtra("max_select_count", 1);
                        intent.putExtra("select_count_mode", 0);
                        startActivityForResult(intent, IMAGE_SELECT_REQUESTCODE);
                    }
                    break;
                case R.id.tv_name_headView:
                    // Name editing opens only for phone or third-party users; for any other user
                    // type the tap does nothing.
                    if (app.getUserType() == LoginActivity.USERTYPE_PHONE || app.getUserType() == LoginActivity.USERTYPE_THIRD) {
                        Intent intent = new Intent(getActivity(), UpdataUserNameActivity.class);
                        startActivityForResult(intent, UPDATA_USERNAME_REQUESTCODE);
                    }
                    break;
            }
        }
    }
}
