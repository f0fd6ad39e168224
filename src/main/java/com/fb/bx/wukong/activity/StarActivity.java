/*
 * Shows another user's page, with a header of their profile and a paged list of their videos.
 * initData reads the MyFocuseInfo extra, builds the header and loads page one. initWidget wires a
 * single shared MDPlayer that is moved between row containers and the full-screen layout. For
 * video type 1 the address is loaded in a hidden WebView, and injected script returns the page
 * HTML to InJavaScriptLocalObj. That class pulls out the video source and hands it to
 * myStartVideoHandler to play. initWidget relies on starSendAdapter, which initData creates, so
 * initData must run first.
 */
package com.fb.bx.wukong.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.adapter.StarSendAdapter;
import com.fb.bx.wukong.entry.MyFocuseInfo;
import com.fb.bx.wukong.entry.UserFocuserClientEntity;
import com.fb.bx.wukong.entry.UserFocuserServiceEntity;
import com.fb.bx.wukong.entry.VideoClientEntity;
import com.fb.bx.wukong.entry.VideoItem;
import com.fb.bx.wukong.entry.VideoServiceEntity;
import com.fb.bx.wukong.media.mdplayer.MDPlayer;
import com.fb.bx.wukong.media.mdplayer.MDPlayerManager;
import com.fb.bx.wukong.utils.FeiBaUrl;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class StarActivity extends BaseActivity {
    /**
     * The value stored under this key must be a Serializable MyFocuseInfo, because initData casts
     * the extra to that type.
     */
    public final static String KEY_INFO = "info";     //明星信息Key

    @Bind(R.id.videoRecyclerView)
    RecyclerView videoRecyclerView;         //视频RecyclerView

    private StarSendAdapter starSendAdapter;              //数据适配器
    @Bind(R.id.full_screen)
    RelativeLayout fullScreen;   //全屏布局

    /**
     * Data index of the video last chosen, not counting the header; its adapter position is
     * postion + 1. -1 means none has been chosen yet.
     */
    private int postion = -1;                      //当前播放的位置
    /**
     * Data index of the video last started, compared with a new click to decide whether to resume
     * the player or load a new source.
     */
    private int lastPostion = -1;
    private MDPlayer mdPlayer;     //视频播放器
    private LinearLayoutManager mLayoutManager;

    /**
     * 1-based page sent to the server: page 1 replaces the list, and any later page appends to it.
     */
    private int page = 1;


    @Bind(R.id.in)
    LinearLayout in;

    private View headView;

    private MyFocuseInfo info;

    @Bind(R.id.ll_topbar)
    LinearLayout llTopbar;

    @Bind(R.id.img_back)
    public ImageView imgBack;         //Toolbar回退按钮

    @Bind(R.id.tv_title)
    public TextView tvTitle;          //Toolbar标题

    @Bind(R.id.tv_ok)
    public TextView tvOk;          //Toolbar关注按钮

    @Bind(R.id.img_search)
    public ImageView imgSearch;       //Toolbar搜索按钮

    @Bind(R.id.rl_top)
    public RelativeLayout rlTop;       //顶部布局

    @Bind(R.id.view_line)
    View viewLine;        //底部线


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_star);
    }

    /**
     * Indexed by the click handler with adapter position minus one. It is replaced by the server's
     * list on page 1 and grown with addAll on later pages.
     */
    private List<VideoItem> dataList = new ArrayList<>();

    /**
     * True only when the last page came back with exactly 10 items. onScrolled clears it as soon
     * as it requests the next page.
     */
    private boolean addFlag;


    @Override
    public void initData() {
        super.initData();
        //获得明星信息
        info = (MyFocuseInfo) getIntent().getSerializableExtra(KEY_INFO);
        starSendAdapter = new StarSendAdapter(this);
        if (info != null) {
            starSendAdapter.setIconAndName(info.getHeadimg(), info.getUsername());
        }

        starSendAdapter.setData(dataList);
        videoRecyclerView.setAdapter(starSendAdapter);

        // Inflated without a parent and handed to the adapter as its header row, so its views are
        // found through headView rather than the activity.
        headView = LayoutInflater.from(this).inflate(R.layout.view_mine_headview, null);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.alphblack));

        if (info != null) {
            CircleImageView icon = (CircleImageView) headView.findViewById(R.id.icon_headView);
            TextView tv_collect_nums = (TextView) headView.findViewById(R.id.tv_collectNums_headView);
            TextView tvVideoNums = (TextView) headView.findViewById(R.id.tv_videoNums_headView);
            ImageView img_vip = (ImageView) headView.findViewById(R.id.img_vip_headView);
            TextView tv_ok = (TextView) headView.findViewById(R.id.tv_ok);
            TextView tvTitle = (TextView) headView.findViewById(R.id.tv_title);
            tvTitle.setText("Ta的主页");
            this.tvTitle.setText("Ta的主页");
            // The header carries its own copy of the top bar; hiding it leaves only the activity's
            // bar visible.
            headView.findViewById(R.id.rl_top).setVisibility(View.GONE);

            tv_collect_nums.setText("" + info.getFousenum());

            // A follow state of 0 puts the activity_main_rb_3 label on both buttons; any other
            // value puts the _ok label on both.
            if (info.getFousestate() == 0) {
                tvOk.setText(getResources().getString(R.string.activity_main_rb_3));
                tv_ok.setText(getResources().getString(R.string.activity_main_rb_3));
            } else {
                tv_ok.setText(getResources().getString(R.string.activity_main_rb_3_ok));
                this.tvOk.setText(getResources().getString(R.string.activity_main_rb_3_ok));
            }

            // The header button decides from the activity's tvOk text rather than its own. It then
            // sets both labels, so the two stay in step: flag 1 is sent when tvOk shows rb_3,
            // otherwise flag 0.
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getResources().getString(R.string.activity_main_rb_3).equals(tvOk.getText().toString())) {
                        agreementUser(info, 1);
                        tv_ok.setText(getResources().getString(R.string.activity_main_rb_3_ok));
                        tvOk.setText(getResources().getString(R.string.activity_main_rb_3_ok));
                    } else {
                        agreementUser(info, 0);
                        tv_ok.setText(getResources().getString(R.string.activity_main_rb_3));
                        tvOk.setText(getResources().getString(R.string.activity_main_rb_3));
                    }
                }
            });


            // Types 1 to 3 each pick a badge image; any other type leaves the image from the
            // layout.
            if (info.getType() == 1) {
                img_vip.setImageResource(R.mipmap.putong);
            } else if (info.getType() == 2) {
                img_vip.setImageResource(R.mipmap.baijin);
            } else if (info.getType() == 3) {
                img_vip.setImageResource(R.mipmap.zuanshi);
            }

            headView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            TextView tv_name = (TextView) headView.findViewById(R.id.tv_name_headView);

            // An empty head image string skips loading and leaves the icon as laid out.
            if (!"".equals(info.getHeadimg())) {
                Picasso.with(this).load(info.getHeadimg()).into(icon);
            }
            tv_name.setText(info.getUsername());
            starSendAdapter.setHeaderView(headView);
            // Called only inside the info check, because getVideoList reads info.getUid().
            getVideoList();
        }
    }

    /**
     * Posts flag 1, type 1, the user's uid and the current page to VIDEO_URL. On success a page-1
     * reply replaces the adapter data and dataList, and any later page appends to both. A reply of
     * exactly 10 results arms addFlag for the next scroll to the bottom.
     */
    public void getVideoList() {

        VideoClientEntity vce = new VideoClientEntity();
        vce.setFlag(1);
        vce.setType(1);
        vce.setUid(info.getUid());
        vce.setPages(page);

        MyBxHttp.getBXhttp().post(FeiBaUrl.VIDEO_URL, vce.getHttpParams(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        VideoServiceEntity vse = Parser
                                .getSingleton().getParserServiceEntity(
                                        VideoServiceEntity.class, t);
                        if (page == 1) {
                            starSendAdapter.setData(vse.getResults());
                            dataList = vse.getResults();
                        } else {
                            starSendAdapter.addData(vse.getResults());
                            dataList.addAll(vse.getResults());
                        }

                        // Only a full page of exactly 10 arms further paging. A page of, say, 7
                        // leaves addFlag false, so scrolling stops requesting.
                        if (vse.getResults().size() == 10) {
                            addFlag = true;
                        }
                    }
                });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        viewLine.setVisibility(View.GONE);
        // getLastVisiblePosition casts the layout manager to LinearLayoutManager, so it depends on
        // this one being set.
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoRecyclerView.setLayoutManager(mLayoutManager);
        // One player instance serves every row; the code below moves it between containers instead
        // of creating new ones.
        mdPlayer = MDPlayerManager.getMDManager()
                .initialize(this);
        mdPlayer.setShowTopControl(false).setSupportGesture(false);
        // Routes taps on the activity's follow button to onClick(View) below.
        tvOk.setOnClickListener(this);


        starSendAdapter.setPlayClick(new StarSendAdapter.onPlayClick() {
            @Override
            public void onPlayclick(final int position, RelativeLayout image) {
                // position is an adapter position, and 0 is the header row.
                if (position == 0) {
                    //跳过头部（HeaderView）的点击事件
                    return;
                }

                // Converts to a data index, for example adapter position 3 to dataList index 2.
                final int index = position - 1;
                adapterRl = image;

                // Swaps the row's play button for its progress bar while the video loads.
                image.findViewById(R.id.play_btn).setVisibility(View.GONE);
                image.findViewById(R.id.pb_item).setVisibility(
                        View.VISIBLE);
                //打开新视频的时候，将上一次点击的关闭
                if (lastAdapterRl != null && lastAdapterRl != image) {
                    lastAdapterRl.findViewById(R.id.play_btn)
                            .setVisibility(View.VISIBLE);
                    lastAdapterRl.findViewById(R.id.pb_item)
                            .setVisibility(View.GONE);
                }
                //记录上一次点击的rl
                lastAdapterRl = image;

                //如果播放器正在播放并且位置是同一个，则直接返回
                if (mdPlayer.isPlaying() && lastPostion == index) {
                    return;
                }

                postion = index;
                //如果播放的位置不是同一个，停止播放
                if (mdPlayer.getVideoStatus() == MDPlayer.STATUS_PAUSE && index != lastPostion) {
                    mdPlayer.stopPlayVideo();
                    mdPlayer.release();
                }

                //设置上一次播放位置旧的播放控件显示
                if (lastPostion != -1) {


                    mdPlayer.showView(R.id.adapter_player_control);
                }

                //更新数据、状态值
                mdPlayer.setTitle(dataList.get(index).getTitle());
                // Sizes the clicked row's player frame to the screen width minus 10 dp, clears it,
                // and places the shared player there. The row is found at adapter position index +
                // 1.
                FrameLayout frameLayout = (FrameLayout) videoRecyclerView.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.adapter_super_video);
                int width = getWindowManager().getDefaultDisplay().getWidth();
                frameLayout.getLayoutParams().width = width - BxUtil.dip2px(StarActivity.this, 10);
                frameLayout.removeAllViews();

                mdPlayer.setMineFlag(true);
                mdPlayer.showView(R.id.adapter_player_control);
                frameLayout.addView(mdPlayer);

                // Same index as the last start while not playing (paused): start() resumes the
                // loaded source instead of reloading it.
                if (lastPostion == index) {
                    mdPlayer.start();
                    lastPostion = index;
                    image.setVisibility(View.GONE);
                    return;
                }
                title = dataList.get(index).getTitle();

                if (dataList.get(index) instanceof VideoItem) {
                    // Type 1 addresses are pages, not streams. The WebView loads the page,
                    // MyWebViewClient injects script when the expected page finishes, and
                    // showSource passes the found source to myStartVideoHandler. The row overlay
                    // stays until that handler hides it.
                    if (dataList.get(index).getVideoType() == 1) {

                        wb.getSettings().setJavaScriptEnabled(true);
                        wb.addJavascriptInterface(new InJavaScriptLocalObj(myStartVideoHandler, index),
                                "local_obj");
                        wb.setWebViewClient(new MyWebViewClient(dataList.get(index).getVideourl()));
                        wb.loadUrl(dataList.get(index).getVideourl());

                    } else {
                        mdPlayer.setTitle(title);
                        mdPlayer.play(dataList.get(index).getVideourl());
                        image.setVisibility(View.GONE);
                        lastPostion = index;
                    }
                } else {
                    mdPlayer.setTitle(title);
                    mdPlayer.play(dataList.get(index).getVideourl());
                    lastPostion = index;
                }
                // Set on every path, including the WebView path before the page has been parsed.
                lastPostion = index;
            }


        });

        // When playback ends, the player's container is emptied and the row's control overlay is
        // shown again. The container's parent is taken as the row view.
        mdPlayer.onComplete(new Runnable() {
            @Override
            public void run() {
                ViewGroup last = ((ViewGroup) mdPlayer.getParent());
                if (last != null && last.getChildCount() > 0) {
                    last.removeAllViews();

                    View itemView = (View) last.getParent();
                    if (itemView != null) {
                        itemView.findViewById(R.id.adapter_player_control)
                                .setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        videoRecyclerView
                .addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        // This is an adapter position, so it is compared with postion + 1.
                        int index = videoRecyclerView.getChildAdapterPosition(view);
                        View controlview = view.findViewById(R.id.adapter_player_control);

                        if (controlview != null) {
                            view.findViewById(R.id.adapter_player_control)
                                    .setVisibility(View.VISIBLE);
                            // Adapter positions count the header; postion is a data index.
                            if (index == postion + 1) {
                                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id
                                        .adapter_super_video);
                                frameLayout.removeAllViews();

                                // A row coming back while its video is playing or paused keeps its
                                // control overlay hidden.
                                if (mdPlayer != null && (mdPlayer.isPlaying() || mdPlayer
                                        .getVideoStatus() == MDPlayer.STATUS_PAUSE)) {

                                    view.findViewById(R.id.adapter_player_control)
                                            .setVisibility(View.GONE);
                                }

                                // Only a paused player is put back into the returning row. It is
                                // detached from its current parent first, because a view can have
                                // just one parent.
                                if (mdPlayer.getVideoStatus() == MDPlayer.STATUS_PAUSE) {

                                    if (mdPlayer.getParent() != null) {
                                        ((ViewGroup) mdPlayer.getParent()).removeAllViews();
                                    }
                                    frameLayout.addView(mdPlayer);
                                }
                            }
                        }
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                        int index = videoRecyclerView.getChildAdapterPosition(view);
                        // When the row holding the chosen video scrolls out, the player is stopped
                        // and released and its controls are reset.
                        if (index == postion + 1 && mdPlayer != null) {
                            mdPlayer.stop();
                            mdPlayer.release();
                            mdPlayer.showView(R.id.adapter_player_control);
                        }
                    }
                });

        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑到底部时加载下一页
                int lastVisiblePosition = getLastVisiblePosition();
                // True when the last row is visible. For example, with a header and 10 videos the
                // count is 11, so the last visible position must be 10.
                if ((lastVisiblePosition + 1) == starSendAdapter.getItemCount()) {
                    if (addFlag) {
                        page++;
                        getVideoList();
                        // Cleared right after the request, so further scroll events during the
                        // request do not ask for the same page again.
                        addFlag = false;
                    }
                }

                //Toolbar渐变
                if (in == null || starSendAdapter.getHeaderView() == null)
                    return;
                int heigh = starSendAdapter.getHeaderView().getHeight();

                // Sums every dy since the activity started, so allDy tracks the list's total
                // vertical offset.
                allDy = allDy + dy;

                if (heigh < allDy) {
                    in.setBackgroundColor(Color.argb(255, 255, 255, 255));
                } else {
                    // Alpha grows linearly over the header height. For example, a height of 400
                    // and an offset of 100 give 255 / 400 * 100 = 63.75, which is drawn as 63.
                    float a = 255 / (float) heigh;
                    float alpha = a * allDy;
                    if (alpha > 255) alpha = 255;
                    else if (alpha < 0) alpha = 0;
                    in.setBackgroundColor(Color.argb((int) (alpha), 255, 255, 255));
                }

            }
        });

    }

    /**
     * Play overlay of the row clicked most recently; myStartVideoHandler hides it once a
     * WebView-derived source starts.
     */
    private RelativeLayout adapterRl;
    /**
     * Overlay of the previous click, used to restore its play button when another row is chosen.
     */
    private RelativeLayout lastAdapterRl;
    /**
     * Running scroll offset used for the top bar fade; it is never reset.
     */
    private int allDy;

    /**
     * 处理点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ok:

                // Same toggle rule as the header button, but only the activity's label changes
                // here; the header's label is left as it was.
                if (getResources().getString(R.string.activity_main_rb_3).equals(tvOk.getText().toString())) {
                    agreementUser(info, 1);
                    tvOk.setText(getResources().getString(R.string.activity_main_rb_3_ok));
                } else {
                    agreementUser(info, 0);
                    tvOk.setText(getResources().getString(R.string.activity_main_rb_3));
                }

                break;
        }
    }

    /**
     * 获取最后一个被显示的Item
     *
     * @return int
     */
    private int getLastVisiblePosition() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) videoRecyclerView
                .getLayoutManager();
        return linearLayoutManager.findLastVisibleItemPosition();
    }

    /**
     * 处理全屏小屏切换
     *
     * @param newConfig Configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mdPlayer != null) {
            mdPlayer.onConfigurationChanged(newConfig);
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //隐藏全屏布局，显示列表
                fullScreen.setVisibility(View.GONE);
                fullScreen.removeAllViews();
                videoRecyclerView.setVisibility(View.VISIBLE);
                //播放位置仍在可见范围内，则将播放器恢复到小屏播放
                if (postion + 1 <= mLayoutManager.findLastVisibleItemPosition()
                        && postion + 1 >= mLayoutManager.findFirstVisibleItemPosition()) {
                    try {
                        //转移播放容器到原容器
                        FrameLayout frameLayout = (FrameLayout) videoRecyclerView.findViewHolderForAdapterPosition(postion + 1).itemView.findViewById(R.id.adapter_super_video);

                        int width = getWindowManager().getDefaultDisplay().getWidth();
                        frameLayout.getLayoutParams().width = width - BxUtil.dip2px(this, 10);

                        frameLayout.removeAllViews();

                        ViewGroup last = (ViewGroup) mdPlayer.getParent();
                        if (last != null) {
                            last.removeAllViews();
                        }
                        frameLayout.addView(mdPlayer);
                    } catch (NullPointerException e) {

                    }
                }

                // Keeps the stable, full-screen layout flags but drops the hiding flags, so the
                // status and navigation bars come back.
                int mShowFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                fullScreen.setSystemUiVisibility(mShowFlags);

                in.setVisibility(View.VISIBLE);
            } else {
                //显示全屏布局，并将播放器添加到该布局
                ViewGroup viewGroup = (ViewGroup) mdPlayer.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }

                fullScreen.addView(mdPlayer);

                fullScreen.setVisibility(View.VISIBLE);

                int mHideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                fullScreen.setSystemUiVisibility(mHideFlags);

                in.setVisibility(View.GONE);
            }
        } else {
            fullScreen.setVisibility(View.GONE);
            in.setVisibility(View.VISIBLE);
        }
        super.onConfigurationChanged(newConfig);
    }

    //关注用户、明星
    private void agreementUser(MyFocuseInfo info, int flag) {
        UserFocuserClientEntity ufce = new UserFocuserClientEntity();
        ufce.setUid(app.getUid());
        ufce.setPncode(app.getPncode());
        ufce.setFlag(flag);
        ufce.setFllowid(info.getUid());
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_SEND,
                ufce.getHttpParams(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        UserFocuserServiceEntity parserServiceEntity = Parser.
                                getSingleton().getParserServiceEntity(UserFocuserServiceEntity.class, t);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        BxUtil.showMessage(StarActivity.this, strMsg);
                    }
                });
    }

    /**
     * 暂停播放
     */
    public void pauseToPlay() {
        if (mdPlayer != null) {
            mdPlayer.onPause();
        }
    }

    /**
     * Activity生命周期管理
     */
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

    private String title;
    /**
     * Created as a field of the activity, so handleMessage runs on the thread that built the
     * activity. showSource, which is called from script, reaches the player only through this
     * handler.
     */
    Handler myStartVideoHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (adapterRl != null) {
                adapterRl.setVisibility(View.GONE);
                adapterRl.findViewById(R.id.play_btn).setVisibility(View.VISIBLE);
                adapterRl.findViewById(R.id.pb_item).setVisibility(
                        View.GONE);
            }

            // Reads the title field, which holds the title from the click that started the WebView
            // load.
            mdPlayer.setTitle(title);
            mdPlayer.play((String) msg.getData().get("url"));

            return false;
        }

    });


    //解析数据
    class InJavaScriptLocalObj {
        private final Handler handler;
        private final int position;

        public InJavaScriptLocalObj(Handler handler, int position) {
            this.handler = handler;
            this.position = position;
        }

        @JavascriptInterface
        public void showSource(String html) {
            Document doc = Jsoup.parse(html);
            Element element = doc.getElementsByTag("video").first();
            Element titleElement = doc.getElementsByTag("title").first();
            doc.getElementsByAttributeValue("name", "description");

            // Needs both a video and a title element, and a title of at least 5 characters so that
            // the trim below cannot go negative.
            if (element != null && titleElement != null && titleElement.text().length() >= 5) {
                //去掉标题末尾的5个字符后与当前视频标题比较
                String titleInfo = titleElement.text().substring(0, titleElement.text().length() -
                        5);

                // Only a page whose trimmed title matches the chosen video's title is played, so a
                // page left over from an earlier click is ignored.
                if (titleInfo.equals(title)) {
                    String videoUrl = element.attr("src");

                    //将解析出的视频地址交给Handler播放
                    Message message = new Message();
                    message.what = 1;
                    message.getData().putString("url", videoUrl);
                    handler.sendMessage(message);
                    // Written from the script call, so the resume check in the click handler sees
                    // this index.
                    lastPostion = position;
                }
            }
        }
    }

    /**
     * Keeps navigation inside the WebView and, once the expected page finishes, injects script
     * that passes the page HTML to showSource.
     */
    final class MyWebViewClient extends WebViewClient {

        /**
         * The video address from the clicked item, used to recognise the expected page.
         */
        private String url;

        public MyWebViewClient(String url) {
            this.url = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("WebView", "onPageStarted");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The page expected is the address with its host's first letter made "www.t", for
            // http and https alike; the address kept stays as given.
            int host = this.url.indexOf("//") + 2;
            String before = this.url.substring(0, host);
            String end = this.url.substring(host + 1, this.url.length());

            if (url.equals(before + "www.t" + end)) {
                Log.d("WebView", "onPageFinished ");
                // The injected script wraps the html element's inner HTML in head tags and passes
                // it to local_obj.showSource.
                view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                super.onPageFinished(view, url);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields of this activity after the superclass onCreate.
        ButterKnife.bind(this);
    }

    @Bind(R.id.wb)
    WebView wb;      //解析网页用web
}
