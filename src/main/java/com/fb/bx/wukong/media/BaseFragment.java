/*
 * Plays videos inline in a RecyclerView with one shared MDPlayer view that is moved between item
 * frames and a full-screen container. onViewCreated runs initViews, initDatas, then initListeners,
 * which needs adapter, mdPlayer and videoRecyclerView already set by the subclass. A play click
 * stores the item index in postion, moves the player into that row, and either plays the item's
 * URL or loads a page in wb. For a page, injected script hands the HTML to InJavaScriptLocalObj,
 * which posts the found video URL to myStartVideoHandler. Attach, detach and scroll listeners keep
 * the player tied to its row, fetch the next page and fade the top bar.
 */
package com.fb.bx.wukong.media;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.entry.VideoInfo;
import com.fb.bx.wukong.entry.VideoItem;
import com.fb.bx.wukong.media.mdplayer.MDPlayer;
import com.fb.bx.wukong.utils.FeiBaApplication;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 类描述：视频基类
 */

public abstract class BaseFragment<T> extends Fragment {

    /**
     * 可拖拉的recyclerview
     */
    public RecyclerView videoRecyclerView;
    /**
     * The one player view shared by all rows; clicks, list callbacks and orientation changes
     * detach it from its current parent before adding it elsewhere, since a view can have only one
     * parent.
     */
    public MDPlayer mdPlayer;
    /**
     * Running sum of vertical scroll deltas, used to derive the top bar's alpha; it is never
     * reset.
     */
    private int allDy;
    /**
     * 播放视频的位置
     */
    public int postion = -1;
    /**
     * Index of the item last started; a new click compares against it to choose between resuming
     * and restarting, and -1 means nothing has played yet.
     */
    public int lastPostion = -1;
    /**
     * Static and read in the completion callback to restore portrait; this class never assigns it,
     * so it must be set before a video finishes.
     */
    public static Activity mainActivity;

    public FeiBaApplication app;
    /**
     * Receives the player in landscape and is hidden again in portrait or when playback ends.
     */
    public RelativeLayout fullScreen;
    protected Activity mActivity;

    @Bind(R.id.rl_top)
    public RelativeLayout rlTop;
    @Bind(R.id.img_back)
    public ImageView imgBack;
    @Bind(R.id.tv_title)
    public TextView tvTitle;
    @Bind(R.id.tv_ok)
    public TextView tvOk;
    @Bind(R.id.img_search)
    public ImageView imgSearch;
    /**
     * 页码
     */
    public int page = 1;
    /**
     * The element type decides how a click plays: VideoItem entries may need a web page lookup,
     * and anything else is cast to VideoInfo.
     */
    public List<T> dataList = new ArrayList<>();
    protected View contentView;
    public BaseRecyclerViewAdapter adapter;
    /**
     * Scratch id chosen per row: adapter_player_control when the row has it, otherwise
     * show_layout, and that view is then made visible.
     */
    public int viewId;
    public View rootView;
    /**
     * Helper WebView used only for VideoItem entries of video type 1, to load their page and pull
     * out the video address.
     */
    public WebView wb;
    private String title = "";//要播放视频的标题用于分辨具体的视频
    /**
     * 判断添加数据的状态
     */
    public boolean addFlag;
    public boolean addDataFlag;
    /**
     * Play-button frame of the clicked row, whose spinner is swapped back when the web lookup
     * delivers a URL; lastAdapterRl holds the previously clicked frame so its play button can be
     * restored.
     */
    private FrameLayout adapterFl;
    private FrameLayout lastAdapterRl;
    /**
     * Must be the list's layout manager; onConfigurationChanged uses it to check whether the
     * playing row is on screen.
     */
    public LinearLayoutManager mLayoutManager;
    boolean loadFlag = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        contentView = getContentView(inflater, container);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initListeners dereferences adapter, mdPlayer and videoRecyclerView, so
        // initViews or initDatas must create them first.
        initViews(view);
        initDatas();
        initListeners();
    }

    protected void initViews(View contentView) {
    }

    protected abstract View getContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initDatas();

    protected void initListeners() {
        adapter.setPlayClick(new BaseRecyclerViewAdapter.onPlayClick() {
            @Override
            public void onPlayclick(int position, FrameLayout image) {
                adapterFl = image;
                adapterFl.findViewById(R.id.play_btn).setVisibility(View.GONE);
                adapterFl.findViewById(R.id.pb_item).setVisibility(View.VISIBLE);
                // Only a different previous frame gets its play button back; clicking the same
                // frame again keeps its spinner.
                if (lastAdapterRl != null) {
                    if (lastAdapterRl != image) {
                        lastAdapterRl.findViewById(R.id.play_btn).setVisibility(View.VISIBLE);
                        lastAdapterRl.findViewById(R.id.pb_item).setVisibility(View.GONE);
                    }
                }
                lastAdapterRl = image;
                // A second click on the row already playing changes nothing more than the
                // indicators.
                if (mdPlayer.isPlaying() && lastPostion == position) {
                    return;
                }
                postion = position;
                // A video paused at another row is stopped and released before the player moves
                // away.
                if (mdPlayer.getVideoStatus() == MDPlayer.STATUS_PAUSE && position != lastPostion) {
                    mdPlayer.stopPlayVideo();
                    mdPlayer.release();
                }
                //为了控制器隐藏
                if (lastPostion != -1) {
                    mdPlayer.showView(R.id.show_layout);
                }

                // Assumes the row is laid out, since findViewHolderForAdapterPosition returns null
                // for a position with no attached holder.
                FrameLayout frameLayout = (FrameLayout) videoRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.adapter_super_video);
                mdPlayer.setMineFlag(false);
                frameLayout.removeAllViews();
                mdPlayer.showView(R.id.show_layout);
                frameLayout.addView(mdPlayer);
                // Same index as last time: resume instead of reloading.
                if (lastPostion == position) {//不是第一次播放
                    mdPlayer.start();
                    lastPostion = position;
                    image.setVisibility(View.GONE);
                    return;
                } else {
                    // New item: release and play an empty address so the player resets before the
                    // real URL is known.
                    mdPlayer.release();
                    mdPlayer.play("");
                }

                //判断是否是videoItem对象
                if (dataList.get(postion) instanceof VideoItem) {
                    mdPlayer.setTitle(((VideoItem) dataList.get(postion)).getTitle());
                    // Here the URL arrives later through myStartVideoHandler, and lastPostion
                    // changes only when showSource finds a matching page.
                    if (((VideoItem) dataList.get(postion)).getVideoType() == 1) {//视频播放的url是网页的url需要js注入获取
                        wb.getSettings().setJavaScriptEnabled(true);//设置浏览器运行js脚本
                        wb.addJavascriptInterface(new InJavaScriptLocalObj(myStartVideoHandler, position), "local_obj");
                        // Set before loadUrl so showSource compares the page title with the item
                        // just clicked.
                        title = ((VideoItem) dataList.get(postion)).getTitle();
                        wb.setWebViewClient(new MyWebViewClient());
                        wb.loadUrl(((VideoItem) dataList.get(postion)).getVideourl());
                    } else {
                        mdPlayer.setTitle(((VideoItem) dataList.get(position)).getTitle());
                        mdPlayer.play(((VideoItem) dataList.get(position)).getVideourl());
                        image.setVisibility(View.GONE);
                        lastPostion = position;
                    }
                } else {
                    // Non-VideoItem entries are cast to VideoInfo; any other element type throws
                    // ClassCastException here.
                    mdPlayer.setTitle(((VideoInfo) dataList.get(postion)).getTitle());
                    mdPlayer.play(((VideoInfo) dataList.get(position)).getVideourl());
                    lastPostion = position;
                }

            }
        });

        // On completion: take the player out of its row, show that row's overlay again, leave full
        // screen and landscape, then redraw the list.
        mdPlayer.onComplete(new Runnable() {
            @Override
            public void run() {
                /**
                 * 判断播放完毕释放的时候是否在recyclerview里，如果是的话则释放播放控件的空间
                 * 否则释放设置全屏隐藏等操作
                 */
                ViewGroup last = ((ViewGroup) mdPlayer.getParent());
                try {
                    if (last != null && last.getChildCount() > 0) {
                        last.removeAllViews();
                        // The player's parent is the row's video frame, so that frame's parent is
                        // the item view searched for the overlay.
                        View itemView = ((View) last.getParent());
                        if (itemView != null) {
                            if (itemView.findViewById(R.id.adapter_player_control) == null) {
                                viewId = R.id.show_layout;
                            } else {
                                viewId = R.id.adapter_player_control;
                            }
                            itemView.findViewById(viewId).setVisibility(View.VISIBLE);
                        }
                    }
                    fullScreen.setVisibility(View.GONE);
                    // Only a landscape request is reverted; other orientations stay as they are.
                    if (mainActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    // A null met anywhere above, such as an unset mainActivity, ends the callback
                    // at that step without an error.
                    adapter.notifyDataSetChanged();
                } catch (NullPointerException e) {

                }
            }
        });
        videoRecyclerView
                .addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        // Adapter positions count a header; postion is a data index.
                        int index = videoRecyclerView.getChildAdapterPosition(view) - (adapter.getHeaderView() != null ? 1 : 0);
                        View controlview = view.findViewById(R.id.adapter_player_control);
                        if (controlview != null) {
                            view.findViewById(R.id.adapter_player_control).setVisibility(View.VISIBLE);
                            // Example with a header: the row at adapter position 4 gives index 3
                            // and matches postion 3.
                            if (index == postion) {
                                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.adapter_super_video);
                                frameLayout.removeAllViews();
                                if (mdPlayer != null) {
                                    if (mdPlayer.isPlaying()
                                            || mdPlayer.getVideoStatus() == MDPlayer.STATUS_PAUSE) {// 当前添加的view是播放状态就隐藏，如果不是的就是播放完毕回来的就不用隐藏
                                        view.findViewById(R.id.adapter_player_control).setVisibility(View.GONE);
                                    }
                                }

                                // Only a paused player is moved from its current parent back into
                                // this row's frame; otherwise the frame is left empty.
                                if (mdPlayer.getVideoStatus() == MDPlayer.STATUS_PAUSE) {
                                    if (mdPlayer.getParent() != null) {
                                        ViewGroup vp = (ViewGroup) mdPlayer.getParent();
                                        vp.removeAllViews();
                                    }
                                    frameLayout.addView(mdPlayer);
                                }

                            }
                        }
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                        // Adapter positions count a header; postion is a data index.
                        int index = videoRecyclerView.getChildAdapterPosition(view) - (adapter.getHeaderView() != null ? 1 : 0);
                        // Scrolling the current row off screen stops and releases playback, so the
                        // player never keeps running in a detached row.
                        if (index == postion && mdPlayer != null) {
                            //如果是正在播放的view直接移除
                            mdPlayer.stop();
                            mdPlayer.release();
                            mdPlayer.showView(R.id.adapter_player_control);
                        }
                        //播放加载进度条显示移除
                        try {
                            // Rows without adapter_player_control fall back to show_layout; if
                            // neither exists the NullPointerException is swallowed.
                            if (view.findViewById(R.id.adapter_player_control) == null) {
                                viewId = R.id.show_layout;
                            } else {
                                viewId = R.id.adapter_player_control;
                            }
                            view.findViewById(viewId).setVisibility(View.VISIBLE);
                        } catch (NullPointerException e) {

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
                //计算最后一个view的下标
                int pos = getLastVisiblePosition();
                // Example: with 20 adapter items and last visible position 19, 19 + 1 == 20, so
                // page rises by one and getData runs once; clearing addFlag stops repeat calls
                // from further scroll events.
                if (pos + 1 == adapter.getItemCount() && addFlag) {
                    page++;
                    getData();
                    addDataFlag = true;
                    addFlag = false;
                }
                //改变顶部的透明度
                if (rlTop == null || adapter.getHeaderView() == null) {
                    return;
                }

                int heigh = adapter.getHeaderView().getHeight();
                allDy = allDy + dy;
                // Once scrolled past the header's height the bar is opaque white.
                if (heigh < allDy) {
                    rlTop.setBackgroundColor(Color.argb(255, 255, 255, 255));
                } else {
                    // Alpha grows linearly with scroll: a 500 px header and allDy 250 give 255 /
                    // 500 * 250 = 127.5, drawn as 127; clamping keeps it in 0..255 when allDy
                    // turns negative.
                    float alpha = (float) 255 / heigh;
                    alpha = alpha * allDy;
                    if (alpha > 255) {
                        alpha = 255;
                    } else if (alpha < 0) {
                        alpha = 0;
                    }
                    rlTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                }
            }
        });

    }


    //接受handler，然后进行播放
    Handler myStartVideoHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the handler's looper thread rather than the WebView script thread that sent
            // the message; the clicked frame is hidden and its spinner swapped back for the play
            // button.
            if (adapterFl != null) {
                adapterFl.setVisibility(View.GONE);
                adapterFl.findViewById(R.id.play_btn).setVisibility(View.VISIBLE);
                adapterFl.findViewById(R.id.pb_item).setVisibility(View.GONE);
            }
            // Reads the "url" entry that showSource put into the message data.
            mdPlayer.play((String) msg.getData().get("url"));
            mdPlayer.setTitle(title);
            return false;
        }
    });


    /**
     * Hook for loading page `page`; the scroll listener calls it after incrementing page, and by
     * default it does nothing.
     */
    public void getData() {
    }

    protected void showToast(String msg) {
        // A null message shows no toast.
        if (msg != null) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 全屏和竖屏切换的时候会回调此方法设置全屏等
     *
     * @param newConfig newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Without a player the full-screen container is simply hidden.
        if (mdPlayer != null) {
            mdPlayer.onConfigurationChanged(newConfig);
            // Portrait: leave full screen and return the player to its row if that row is visible;
            // landscape: move the player into fullScreen.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                fullScreen.setVisibility(View.GONE);
                fullScreen.removeAllViews();
                videoRecyclerView.setVisibility(View.VISIBLE);
                if (postion <= mLayoutManager.findLastVisibleItemPosition() && postion >= mLayoutManager.findFirstVisibleItemPosition()) {
                    try {
                        FrameLayout frameLayout;
                        if (adapter.getHeaderView() != null) {
                            // With a header, data index postion sits at adapter position postion +
                            // 1.
                            frameLayout = (FrameLayout) videoRecyclerView.findViewHolderForAdapterPosition(postion + 1).itemView.findViewById(R.id.adapter_super_video);
                        } else {
                            frameLayout = (FrameLayout) videoRecyclerView.findViewHolderForAdapterPosition(postion).itemView.findViewById(R.id.adapter_super_video);
                        }
                        frameLayout.removeAllViews();
                        // The player leaves its old parent before being added here, since a view
                        // can have only one parent.
                        ViewGroup last = (ViewGroup) mdPlayer.getParent();
                        if (last != null) {
                            last.removeAllViews();
                        }
                        frameLayout.addView(mdPlayer);
                    } catch (NullPointerException e) {

                    }
                }
                // These layout flags let the container extend behind the status and navigation
                // bars without hiding the bars.
                int mShowFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                fullScreen.setSystemUiVisibility(mShowFlags);
            } else {
                ViewGroup viewGroup = (ViewGroup) mdPlayer.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                fullScreen.addView(mdPlayer);
                fullScreen.setVisibility(View.VISIBLE);
            }
        } else {
            fullScreen.setVisibility(View.GONE);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 获取recycerview中最后一个view的小标
     *
     * @return 最后一个view的下标
     */
    public int getLastVisiblePosition() {
        // Throws ClassCastException if the list uses a layout manager other than
        // LinearLayoutManager.
        return ((LinearLayoutManager) videoRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    /**
     * js注入
     */
    class InJavaScriptLocalObj {
        private final Handler handler;
        /**
         * Fixed at construction, so each type-1 click registers an object carrying its own row
         * index.
         */
        private final int position;

        public InJavaScriptLocalObj(Handler handler, int position) {
            this.handler = handler;
            this.position = position;
        }

        /**
         * Called from the injected script with the page HTML; WebView runs such methods on a
         * background thread, which is why the URL goes through the handler.
         */
        @JavascriptInterface
        public void showSource(String html) {
            //对网页内容使用jsoup解析解析
            Document doc = Jsoup.parse(html);
            // Only the first video and first title elements are used.
            Element element = doc.getElementsByTag("video").first();
            Element element2 = doc.getElementsByTag("title").first();
            doc.getElementsByAttributeValue("name", "description");
            // Titles shorter than five characters are ignored, so the substring end can never be
            // negative.
            if (element != null&&element2!=null&&element2.text().length() >= 5) {
                // Drops the last five characters of the page title: a 12-character title keeps its
                // first 7, which must equal the clicked item's title for playback to start.
                String rightVideoUrl = element2.text().substring(0, element2.text().length() - 5);

                if (rightVideoUrl.equals(title)) {
                    // The video element's src attribute becomes the play address.
                    String videoUrl = element.attr("src");
                    Message message = new Message();
                    message.what = 1;
                    message.getData().putString("url", videoUrl);
                    handler.sendMessage(message);
                    // Updated here, off the main thread, and only when the page matched.
                    lastPostion = position;
                }
            }
        }
    }

    /**
     * Keeps navigation inside wb and, after each page finishes, injects the script that returns
     * the HTML to local_obj.
     */
    final class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL in the same view keeps the link from being
            // handed to another app.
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
            Log.d("WebView", "onPageFinished " + "");
            //注入js
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            super.onPageFinished(view, url);
        }
    }
}
