/*
 * Turns the VideoItem list held in mData into feed rows and handles the row actions. createItem
 * inflates item_video_play and builds a VideoViewHolder, which binds its views and sizes the play
 * area once; bindData then calls update(position) on every bind. update fills the texts and images
 * and attaches fresh listeners. A play tap goes out through playclick together with the row's
 * showLayout. Collect taps change the item and labels at once and post an add or a delete request
 * with the app's uid and pncode. Share taps open a bottom popup, then the share board, and
 * MyShareBoardlistener sends the item's title and share URL to the chosen platform.
 */
package com.fb.bx.wukong.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.entry.DelMyVideoClientEntity;
import com.fb.bx.wukong.entry.DelMyVideoServiceEntit;
import com.fb.bx.wukong.entry.VideoCategoryServiceEntity;
import com.fb.bx.wukong.entry.VideoCollectClientEntity;
import com.fb.bx.wukong.entry.VideoItem;
import com.fb.bx.wukong.media.BaseRecyclerViewAdapter;
import com.fb.bx.wukong.media.BaseRecyclerViewHolder;
import com.fb.bx.wukong.media.DeviceUtils;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.utils.FeiBaUrl;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the main feed of VideoItem rows. The context passed in must be an Activity, since
 * sharing casts it to Activity, and its application must be a FeiBaApplication.
 */
public class MainAdapater extends BaseRecyclerViewAdapter<VideoItem> {
    /**
     * Used to inflate layouts, load images, show messages, and cast to Activity for sharing.
     */
    Context mContext;
    /**
     * Supplies uid and pncode for the collect requests; it is looked up once, here.
     */
    private final FeiBaApplication app;

    public MainAdapater(Context mContext) {
        this.mContext = mContext;
        app = (FeiBaApplication) mContext.getApplicationContext();
    }

    @Override
    protected BaseRecyclerViewHolder createItem(ViewGroup parent, int viewType) {
        // Because no parent is given, the root's layout_* attributes are not applied, and the
        // RecyclerView assigns default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_play, null);
        VideoViewHolder videoViewHolder = new VideoViewHolder(view);
        return videoViewHolder;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because createItem only ever returns a VideoViewHolder.
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        videoViewHolder.update(position);
    }


    /**
     * Inner class so that update can read the adapter's mData, mContext and playclick.
     */
    class VideoViewHolder extends BaseRecyclerViewHolder {
        @Bind(R.id.imgframe)
        ImageView imgframe;
        @Bind(R.id.play_btn)
        ImageView playBtn;
        @Bind(R.id.pb_item)
        ProgressBar pbItem;
        @Bind(R.id.tv_time_play_view)
        TextView tvTimePlayView;
        @Bind(R.id.show_layout)
        FrameLayout showLayout;
        @Bind(R.id.fl_play_item)
        FrameLayout flPlayItem;
        @Bind(R.id.tv_title_play_item)
        TextView tvTitlePlayItem;
        @Bind(R.id.icon_play_item)
        CircleImageView iconPlayItem;
        @Bind(R.id.tv_play_item)
        TextView tvPlayItem;
        @Bind(R.id.img_looks_play_item)
        ImageView imgLooksPlayItem;
        @Bind(R.id.tv_looks_play_item)
        TextView tvLooksPlayItem;
        @Bind(R.id.img_collects_play_item)
        ImageView imgCollectsPlayItem;
        @Bind(R.id.tv_collects_play_item)
        TextView tvCollectsPlayItem;
        @Bind(R.id.img_share_play_item)
        ImageView imgSharePlayItem;
        @Bind(R.id.rl_play_item)
        RelativeLayout rlPlayItem;
        @Bind(R.id.webview_play_item)
        WebView webviewPlayItem;
        @Bind(R.id.rll_play_item)
        RelativeLayout rllPlayItem;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // 根据屏幕宽度按固定宽高比设置播放区域的高度
            if (showLayout != null) {
                // Requires showLayout's layout params to be FrameLayout.LayoutParams, meaning its
                // parent is a FrameLayout; other params would fail the cast.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) showLayout.getLayoutParams();
                // Example: a screen width of 1080 gives 1080 * 0.5652 = 610.4, which truncates to
                // 610.
                layoutParams.height = (int) (DeviceUtils.deviceWidth(mContext) * 0.5652f);
                showLayout.setLayoutParams(layoutParams);
            }
        }

        @Override
        protected View getView() {
            return null;
        }

        /**
         * position is final so the play listener can capture it. All listeners are replaced on
         * each bind, so a recycled holder never acts on the item it showed before.
         */
        public void update(final int position) {
            VideoItem videoItem = mData.get(position);
            // Only a flag of 1 shows the collected icon; any other value shows the plain one.
            if (videoItem.getCollectflag() == 1) {
                imgCollectsPlayItem.setImageResource(R.mipmap.shoucang02);
            } else {
                imgCollectsPlayItem.setImageResource(R.mipmap.shoucang01);
            }
            // If the URL is empty, no load starts and the recycled ImageView is cleared.
            if (!"".equals(videoItem.getVideoimg())) {
                Picasso.with(mContext).load(videoItem.getVideoimg()).into(imgframe);
            } else {
                Picasso.with(mContext).load((String) null).into(imgframe);
            }
            tvTimePlayView.setText(videoItem.getVidolength());
            tvTitlePlayItem.setText(videoItem.getTitle());
            // These three calls run on every bind, so a row reused after a play starts again with
            // the play button showing and the progress bar hidden.
            tvTitlePlayItem.setVisibility(View.VISIBLE);
            playBtn.setVisibility(View.VISIBLE);
            pbItem.setVisibility(View.INVISIBLE);

            // Needs a non-null head image URL. An empty one shows the default avatar.
            if (!videoItem.getHeadImgAbb().equals("")) {
                Picasso.with(mContext).load(videoItem.getHeadImgAbb()).into(iconPlayItem);
            } else {
                Picasso.with(mContext).load((String) null).placeholder(R.mipmap.youke).into(iconPlayItem);
            }
            tvPlayItem.setText(videoItem.getNikename());
            // 浏览量
            if (videoItem.getScanNum() > 10000) {
                double f = videoItem.getScanNum() / 10000.0;
                BigDecimal b = new BigDecimal(f);
                double f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvLooksPlayItem.setText(f1 + "万");
            } else {
                tvLooksPlayItem.setText("" + videoItem.getScanNum());
            }
            // 点赞量
            tvCollectsPlayItem.setText("" + videoItem.getCollectnum());

            // 播放按钮监听事件，通过接口回调将点击位置和播放区域传出
            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no playclick set, the play tap does nothing.
                    if (playclick != null) {
                        playclick.onPlayclick(position, showLayout);
                    }
                }
            });
            // One MyClick type serves all three views and picks the action by view id. Each gets
            // the item and holder of this bind.
            tvCollectsPlayItem.setOnClickListener(new MyClick(videoItem, VideoViewHolder.this));
            imgCollectsPlayItem.setOnClickListener(new MyClick(videoItem, VideoViewHolder.this));
            imgSharePlayItem.setOnClickListener(new MyClick(videoItem, VideoViewHolder.this));
        }
    }

    /**
     * Wraps the single vid in a list, posts it to VIDEO_URL, and on success only shows the
     * server's message. Nothing here reverts the flag and count that MyClick has already changed.
     */
    private void setDelCollect(int vid) {
        DelMyVideoClientEntity dmvc = new DelMyVideoClientEntity();
        dmvc.setUid(app.getUid());
        dmvc.setPncode(app.getPncode());
        List<Integer> list = new ArrayList<>();
        list.add(vid);
        dmvc.setVid(list);
        MyBxHttp.getBXhttp()
                .post(FeiBaUrl.VIDEO_URL, dmvc.getHttpParams(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        DelMyVideoServiceEntit dmse = Parser.getSingleton().getParserServiceEntity(DelMyVideoServiceEntit.class, t);
                        BxUtil.showMessage(mContext, dmse.getMessage());
                    }
                });
    }

    /**
     * Same endpoint as setDelCollect but with one vid rather than a list. The reply is parsed as
     * VideoCategoryServiceEntity, and only its message is used.
     */
    private void setAddCollect(int vid) {
        VideoCollectClientEntity vcce = new VideoCollectClientEntity();
        vcce.setUid(app.getUid());
        vcce.setPncode(app.getPncode());
        vcce.setVid(vid);
        MyBxHttp.getBXhttp().post(FeiBaUrl.VIDEO_URL, vcce.getHttpParams(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        VideoCategoryServiceEntity vcse = Parser.getSingleton().getParserServiceEntity
                                (VideoCategoryServiceEntity.class, t);
                        BxUtil.showMessage(mContext, vcse.getMessage());
                    }
                });
    }

    class MyClick implements View.OnClickListener {
        private VideoItem videoItem;
        private final VideoViewHolder vh;

        public MyClick(VideoItem videoItem, VideoViewHolder vh) {
            this.videoItem = videoItem;
            this.vh = vh;
        }

        @Override
        public void onClick(View v) {
            // The text and the icon share one branch, so tapping either toggles the collect state.
            switch (v.getId()) {
                case R.id.tv_collects_play_item:
                case R.id.img_collects_play_item://点赞
                    int i;
                    // A flag of 0 adds and any other value removes. Example: a label "7" becomes 8
                    // on add. The new number is stored back into the item so that a later rebind
                    // shows the same count.
                    if (videoItem.getCollectflag() == 0) {

                        setAddCollect(videoItem.getVid());
                        videoItem.setCollectflag(1);
                        i = Integer.parseInt(vh.tvCollectsPlayItem.getText().toString()) + 1;
                        vh.tvCollectsPlayItem.setText("" + i);
                        vh.imgCollectsPlayItem.setImageResource(R.mipmap.shoucang02);
                        videoItem.setCollectnum(i);

                    } else {
                        setDelCollect(videoItem.getVid());
                        videoItem.setCollectflag(0);
                        i = Integer.parseInt(vh.tvCollectsPlayItem.getText().toString()) - 1;
                        vh.tvCollectsPlayItem.setText("" + i);
                        vh.imgCollectsPlayItem.setImageResource(R.mipmap.shoucang01);
                        videoItem.setCollectnum(i);

                    }
                    break;
                // The item is passed on so that the share board can later read its title and share
                // URL.
                case R.id.img_share_play_item://分享
                    // The popup is anchored to the hosting activity's window.
                    showPopupWindow(((Activity) mContext).getWindow().getDecorView(), videoItem);
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Shared by every share action: success shows a message on the Activity, an error only logs
     * its message, and cancel does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Activity activity = (Activity) mContext;
            Log.d("plat", "platform" + platform);
            BxUtil.showMessage(activity, "分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Reuses the delete/share popup with the delete option hidden. The PopupWindow is full width
     * and created focusable, and it is shown at the bottom of the given view's window. Tapping
     * share opens the board but leaves the popup showing; cancel and ll_all_popu dismiss it.
     */
    private void showPopupWindow(View view, final VideoItem videoItem) {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_delete_share, null);
        TextView tv_share = (TextView) contentView.findViewById(R.id.share_popu);
        contentView.findViewById(R.id.delete_popu).setVisibility(View.GONE);

        TextView tv_cancel = (TextView) contentView.findViewById(R.id.cancel_popu);
        // 设置按钮的点击事件
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        tv_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The board offers these four platforms, and each pick goes to a
                // MyShareBoardlistener holding this item.
                new ShareAction((Activity) mContext).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setShareboardclickCallback(new MyShareBoardlistener(videoItem)).open();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_all_popu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Builds the actual share for the platform chosen on the board, using the item it was created
     * with.
     */
    private class MyShareBoardlistener implements ShareBoardlistener {
        private final VideoItem videoItem;

        public MyShareBoardlistener(VideoItem videoItem) {
            this.videoItem = videoItem;
        }

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            Activity activity = (Activity) mContext;
            // A null platform means a custom board button; only the keyword
            // umeng_sharebutton_custom gets a reaction, a toast.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                    Toast.makeText(activity, "add button success", Toast.LENGTH_LONG).show();
                }
            } else {
                // WeChat and WeChat Moments also get the title as text. QQ and QZone below get
                // only the title and URL, and any other platform shares nothing.
                if (SHARE_MEDIA.WEIXIN.equals(share_media) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
                    new ShareAction(activity).setPlatform(share_media).setCallback(umShareListener).withText(videoItem.getTitle())
                            .withTitle(videoItem.getTitle())
                            .withTargetUrl(videoItem.getShareurl())
                            .share();
                } else {
                    if (SHARE_MEDIA.QQ.equals(share_media) || SHARE_MEDIA.QZONE.equals(share_media)) {
                        new ShareAction(activity).setPlatform(share_media).setCallback(umShareListener)
                                .withTitle(videoItem.getTitle())
                                .withTargetUrl(videoItem.getShareurl())
                                .share();
                    }

                }
            }

        }

    }


}
