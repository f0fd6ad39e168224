/*
 * Shows the user's collected videos in a paged, pull-to-refresh list and plays a tapped item
 * inline with one shared MDPlayer, which is moved between row frames, the full-screen container
 * and back. getMyVideoCollect posts a page request and fills the adapter. A tap either plays the
 * item URL directly or, for type 1 items, loads a page in the hidden WebView; the injected script
 * hands that page's HTML to InJavaScriptLocalObj, which extracts the video source and posts it to
 * myStartVideoHandler. The fields postion and lastPostion track which row owns the player, and the
 * attach, detach, completion and configuration callbacks use them to keep the player and row
 * overlays consistent.
 */
package com.fb.bx.wukong.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.adapter.CollectAdapater;
import com.fb.bx.wukong.entry.MyVideoClientEntity;
import com.fb.bx.wukong.entry.MyVideoServiceEntity;
import com.fb.bx.wukong.entry.VideoItem;
import com.fb.bx.wukong.media.mdplayer.MDPlayer;
import com.fb.bx.wukong.media.mdplayer.MDPlayerManager;
import com.fb.bx.wukong.utils.FeiBaUrl;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class CollectActivity extends BaseActivity {

    @Bind(R.id.in)
    RelativeLayout in;
    @Bind(R.id.videoRecyclerView)
    RecyclerView videoRecyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.full_screen)
    RelativeLayout fullScreen;
    @Bind(R.id.wb)
    WebView wb;
    private CollectAdapater adapter;
    /**
     * Adapter position of the row that currently holds the player, -1 before any tap; the attach
     * and detach listeners compare rows against it.
     */
    private int postion = -1;
    /**
     * Position last started, used to tell a resume of the same row from a tap on a new row.
     */
    private int lastPostion = -1;
    private MDPlayer mdPlayer;
    private ListView videoList;
    private LinearLayoutManager mLayoutManager;
    /**
     * One-based page number sent with the collect request; reset to 1 on refresh and increased by
     * the scroll listener.
     */
    private int page = 1;
    /**
     * Set only when a response returns exactly 10 results, and cleared before each next-page
     * request so one scroll to the bottom fires a single request.
     */
    private boolean addFlag;
    /**
     * Kept in step with the adapter so dataList.get(position) in the tap handler returns the
     * tapped row's item.
     */
    private List<VideoItem> dataList = new ArrayList<VideoItem>();
    /**
     * Overlay of the tapped row, holding its play button and progress bar.
     */
    private RelativeLayout adapterRl;
    private RelativeLayout lastAdapterRl;
    private String title;
    /**
     * Built with the activity, so a playback request posted from the WebView script callback,
     * which the platform runs off the main thread, is handled on this handler's looper. It
     * restores the row's play button, hides the progress bar and the overlay, then plays the URL
     * stored under the "url" key.
     */
    Handler myStartVideoHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (adapterRl != null) {
                adapterRl.setVisibility(View.GONE);
                adapterRl.findViewById(R.id.play_btn).setVisibility(View.VISIBLE);
                adapterRl.findViewById(R.id.pb_item).setVisibility(View.GONE);
            }
            mdPlayer.setTitle(title);
            mdPlayer.play(msg.getData().getString("url"));
            return false;
        }
    });

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_collect);
    }

    /**
     * Requests the current page with empty type and search filters; page 1 replaces the list,
     * later pages append, and both success and failure stop the refresh spinner.
     */
    private void getMyVideoCollect() {
        MyVideoClientEntity mvce = new MyVideoClientEntity();
        mvce.setUid(app.getUid());
        mvce.setPncode(app.getPncode());
        mvce.setTypeName("");
        mvce.setPages(page);
        mvce.setSearch("");
        MyBxHttp.getBXhttp().post(FeiBaUrl.VIDEO_URL, mvce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                MyVideoServiceEntity mvse = Parser.getSingleton().getParserServiceEntity(MyVideoServiceEntity.class, t);
                // A refresh sets page to 1, so the whole list is replaced rather than appended.
                if (page == 1) {
                    dataList = mvse.getResults();
                    adapter.setData(dataList);
                } else {
                    adapter.addData(mvse.getResults());
                    dataList.addAll(mvse.getResults());
                }
                // A page of 10 counts as full and allows loading more; a shorter page leaves
                // addFlag unchanged.
                if (mvse.getResults().size() == 10)
                    addFlag = true;
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // initWidget calls adapter.setPlayClick, so it needs the adapter created here first.
        adapter = new CollectAdapater(this);
        videoRecyclerView.setAdapter(adapter);
        tvOk.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.activity_collect_title));
        getMyVideoCollect();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mLayoutManager = new LinearLayoutManager(this);//创建布局管理
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        videoRecyclerView.setLayoutManager(mLayoutManager);
        // One player instance is shared by all rows and reparented on each tap, completion and
        // rotation.
        mdPlayer = MDPlayerManager.getMDManager().initialize(this);
        mdPlayer.setShowTopControl(false)
                .setSupportGesture(false);
        adapter.setPlayClick(new CollectAdapater.onPlayClick() {
            // Swaps the tapped row's play button for a progress bar and restores the previous
            // row's button. A tap on the row that is already playing changes nothing else.
            @Override
            public void onPlayclick(int position, final RelativeLayout layout) {
                adapterRl = layout;
                adapterRl.findViewById(R.id.play_btn).setVisibility(View.GONE);
                adapterRl.findViewById(R.id.pb_item).setVisibility(View.VISIBLE);
                if (lastAdapterRl != null) {
                    if (lastAdapterRl != layout) {
                        lastAdapterRl.findViewById(R.id.play_btn).setVisibility(View.VISIBLE);
                        lastAdapterRl.findViewById(R.id.pb_item).setVisibility(View.GONE);
                    }
                }

                lastAdapterRl = layout;

                if (mdPlayer.isPlaying() && lastPostion == position) {
                } else {
                    postion = position;
                    // A paused player left on another row is stopped and released before it moves
                    // to this one.
                    if (mdPlayer.getVideoStatus() == MDPlayer.STATUS_PAUSE && position != lastPostion) {
                        mdPlayer.stopPlayVideo();
                        mdPlayer.release();
                    }
                    if (lastPostion != -1)
                        mdPlayer.showView(R.id.adapter_player_control);
                    FrameLayout frameLayout = (FrameLayout) videoRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.adapter_super_video);
                    // The frame width is the screen width minus BxUtil.dip2px(this, 10); on a
                    // 1080-pixel display where that call returns 30, the frame is 1050 pixels
                    // wide.
                    int width = getWindowManager().getDefaultDisplay().getWidth();
                    frameLayout.getLayoutParams().width = width - BxUtil.dip2px(CollectActivity.this, 10);
                    frameLayout.removeAllViews();
                    mdPlayer.showView(R.id.adapter_player_control);
                    frameLayout.addView(mdPlayer);
                    mdPlayer.setMineFlag(true);
                    // Same row as last started, so the paused playback resumes instead of
                    // reloading.
                    if (lastPostion == position) {
                        mdPlayer.start();
                        lastPostion = position;
                        layout.setVisibility(View.GONE);
                    } else {
                        mdPlayer.release();
                        VideoItem videoItem = dataList.get(position);
                        title = videoItem.getTitle();
                        // Playback is deferred here: the overlay keeps its progress bar until
                        // myStartVideoHandler runs, while lastPostion is set below before the page
                        // has loaded.
                        if (videoItem.getVideoType() == 1) {
                            // the real video address is read from the loaded page
                            wb.getSettings().setJavaScriptEnabled(true);
                            wb.addJavascriptInterface(new InJavaScriptLocalObj(myStartVideoHandler, position), "local_obj");
                            wb.setWebViewClient(new MyWebViewClient());
                            wb.loadUrl(videoItem.getVideourl());
                        } else {
                            layout.setVisibility(View.GONE);
                            mdPlayer.setTitle(title);
                            mdPlayer.play(videoItem.getVideourl());
                            lastPostion = position;
                        }
                        lastPostion = position;
                    }
                }

            }
        });
        // When playback ends, the player is removed from its frame, and the control overlay of the
        // row holding that frame is shown again.
        mdPlayer.onComplete(new Runnable() {
            @Override
            public void run() {

                ViewGroup last = (ViewGroup) mdPlayer.getParent();

                if (last != null && last.getChildCount() > 0) {

                    last.removeAllViews();
                    View itemView = (View) last.getParent();
                    if (itemView != null)
                        itemView.findViewById(R.id.adapter_player_control).setVisibility(View.VISIBLE);
                }
            }
        });
        videoRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            // Rows are recycled while scrolling, so each reattached row gets its control overlay
            // back. For the active row the frame is cleared, the overlay is hidden if the player
            // is playing or paused, and a paused player is moved back into the frame.
            @Override
            public void onChildViewAttachedToWindow(View view) {
                final int index = videoRecyclerView.getChildAdapterPosition(view);
                View controlview = view.findViewById(R.id.adapter_player_control);
                if (controlview != null) {
                    view.findViewById(R.id.adapter_player_control)
                            .setVisibility(View.VISIBLE);
                    if (index == postion) {
                        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.adapter_super_video);

                        frameLayout.removeAllViews();
                        if (mdPlayer != null && (mdPlayer.isPlaying() || mdPlayer.getVideoStatus() == MDPlayer.STATUS_PAUSE)) {
                            view.findViewById(R.id.adapter_player_control)
                                    .setVisibility(View.GONE);
                        }
                        if (mdPlayer.getVideoStatus() == MDPlayer.STATUS_PAUSE) {
                            if (mdPlayer.getParent() != null)
                                ((ViewGroup) mdPlayer.getParent()).removeAllViews();
                            frameLayout.addView(mdPlayer);
                        }
                    }
                }
            }

            // Scrolling the active row off screen stops and releases the player and restores its
            // control view.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                final int index = videoRecyclerView.getChildAdapterPosition(view);
                if (index == postion) {
                    if (mdPlayer != null) {
                        mdPlayer.stop();
                        mdPlayer.release();
                        mdPlayer.showView(R.id.adapter_player_control);
                    }
                }
            }
        });
        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // When the last adapter item is visible and the last page was full, the next page is
            // requested. Example: with 20 items loaded on page 2, a last visible position of 19
            // equals the item count minus 1, so page becomes 3.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = getLastVisiblePosition();
                if ((lastVisiblePosition + 1) == adapter.getItemCount()) {
                    if (addFlag) {
                        page++;
                        addFlag = false;
                        getMyVideoCollect();
                    }

                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess replace the list.
                page = 1;
                getMyVideoCollect();
            }
        });
    }

    public int getLastVisiblePosition() {
        // Casts the layout manager set in initWidget to a LinearLayoutManager.
        return ((LinearLayoutManager) videoRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    /**
     * Moves the shared player between the list and the full-screen container on rotation; the
     * player is told about the change first.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        if (mdPlayer != null) {
            mdPlayer.onConfigurationChanged(newConfig);
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                fullScreen.setVisibility(View.GONE);
                fullScreen.removeAllViews();
                videoRecyclerView.setVisibility(View.VISIBLE);
                // The player goes back into its row only when that row is on screen. With an empty
                // list both bounds are -1 and so is postion, the lookup below finds no view
                // holder, and the NullPointerException is swallowed, leaving the player detached.
                if (postion <= mLayoutManager.findLastVisibleItemPosition() && postion >= mLayoutManager.findFirstVisibleItemPosition()) {
                    try {
                        FrameLayout frameLayout = (FrameLayout) videoRecyclerView.findViewHolderForAdapterPosition(postion).itemView.findViewById(R.id.adapter_super_video);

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
                // Portrait keeps the layout stable but lets the system bars show again.
                final int mShowFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                fullScreen.setSystemUiVisibility(mShowFlags);

            } else {
                // Landscape: the player leaves its row frame for the full-screen container, and
                // the immersive flags hide the status and navigation bars.
                ViewGroup viewGroup = (ViewGroup) mdPlayer.getParent();
                if (viewGroup != null) viewGroup.removeAllViews();
                fullScreen.addView(mdPlayer);
                fullScreen.setVisibility(View.VISIBLE);
                final int mHideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
                fullScreen.setSystemUiVisibility(mHideFlags);
            }

        } else {
            // With no player yet, only the full-screen container is hidden.
            fullScreen.setVisibility(View.GONE);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields once the superclass onCreate has run.
        ButterKnife.bind(this);
    }


    /**
     * Pauses the player the same way onPause does, for callers outside the lifecycle.
     */
    public void pauseToPlay() {
        if (mdPlayer != null) mdPlayer.onPause();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mdPlayer != null) mdPlayer.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mdPlayer != null) mdPlayer.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mdPlayer != null) mdPlayer.onDestroy();
    }

    /**
     * Exposed to page script as local_obj. It carries the handler and the row position so that a
     * URL it finds plays for the row that started the load.
     */
    class InJavaScriptLocalObj {
        private final Handler handler;
        private final int position;

        public InJavaScriptLocalObj(Handler handler, int position) {
            this.handler = handler;
            this.position = position;
        }

        /**
         * Accepts the HTML only if it has a video element and a title of at least 5 characters
         * whose text, minus its last 5 characters, equals the tapped item's title; for a page
         * title "Sunset01234" the compared part is "Sunset". The length check keeps substring from
         * failing on shorter titles. On a match, the video's src attribute is posted to the
         * handler and the row is recorded as last started.
         */
        @JavascriptInterface
        public void showSource(String html) {

            Document doc = Jsoup.parse(html);
            Element element = doc.getElementsByTag("video").first();
            Element titleElement = doc.getElementsByTag("title").first();
            doc.getElementsByAttributeValue("name", "description");

            if (element != null && titleElement != null && titleElement.text().length() >= 5) {
                String substring = titleElement.text().substring(0, titleElement.text().length() - 5);
                if (substring.equals(title)) {
                    String videoUrl = element.attr("src");
                    Message message = new Message();
                    message.what = 1;
                    message.getData().putString("url", videoUrl);
                    handler.sendMessage(message);
                    lastPostion = position;

                }
            }
        }
    }

    final class MyWebViewClient extends WebViewClient {

        /**
         * Loads redirects and links in this same WebView and returns true, so navigation stays
         * inside the hidden view.
         */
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

        /**
         * After each page load, the injected script passes the html element's innerHTML, wrapped
         * in head tags, to showSource through the local_obj bridge.
         */
        @Override

        public void onPageFinished(WebView view, String url) {

            Log.d("WebView", "onPageFinished ");

            view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +

                    "document.getElementsByTagName('html')[0].innerHTML+'</head>');");

            super.onPageFinished(view, url);

        }

    }
}
