/*
 * Fills a RecyclerView with one row per VideoInfo: cover image, title, send time, collect and scan
 * counts, and a player area whose taps go to a listener set through setPlayClick. createItem
 * builds a holder that sizes its player area from the screen width. bindData hands each position
 * to the holder's update, which maps it past an optional header into mData. The row's more icon
 * opens a bottom popup with share, delete and cancel. Delete drops the item from mData at once and
 * then posts the removal to the server, while share opens the Umeng share board;
 * MyShareBoardlistener turns the chosen platform into a share that umShareListener reports on.
 */
package com.fb.bx.wukong.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.fb.bx.wukong.activity.MainActivity;
import com.fb.bx.wukong.entry.DelVideoClientEntity;
import com.fb.bx.wukong.entry.DelVideoServiceEntity;
import com.fb.bx.wukong.entry.VideoInfo;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.utils.FeiBaUrl;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * mData and getHeaderView come from BaseRecyclerViewAdapter; mData is read by rows and popups and
 * shrunk by deleteVideoItem.
 */
public class VideoViewAdapater extends BaseRecyclerViewAdapter<VideoInfo> {

    Context mContext;
    private final String iconUrl;
    private final FeiBaApplication app;
    private final String userName;

    /**
     * The application context must be a FeiBaApplication or the cast throws ClassCastException.
     * The click handlers later cast the context itself to Activity and to MainActivity, so it
     * needs to be the main activity.
     */
    public VideoViewAdapater(Context context,String iconUrl,String userName) {
        this.mContext = context;
        this.iconUrl = iconUrl;
        this.userName = userName;
        app = (FeiBaApplication) context.getApplicationContext();
    }


    @Override
    protected BaseRecyclerViewHolder createItem(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_video_layout, null);
        VideoViewHolder videoViewHolder = new VideoViewHolder(view);
        return videoViewHolder;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because createItem is the only factory here and it always returns a
        // VideoViewHolder.
        VideoViewHolder holder1 = (VideoViewHolder) holder;
        holder1.update(position);
    }

    /**
     * Stays null until setPlayClick is called; until then taps on the player control are ignored.
     */
    private onPlayClick playclick ;

    public void setPlayClick(onPlayClick playclick) {
        this.playclick = playclick;
    }
    public interface onPlayClick{
        /**
         * postion is the adapter position, which counts the header slot when one exists, not the
         * index into mData.
         */
        void  onPlayclick(int postion , RelativeLayout playerControlLayout );
    }
    class VideoViewHolder extends BaseRecyclerViewHolder {
        @Bind(R.id.tv_time_collect_item)
        TextView tvTimeCollectItem;
        @Bind(R.id.tv_collect_collect_item)
        TextView tvCollectCollectItem;
        @Bind(R.id.tv_look_collect_item)
        TextView tvLookCollectItem;
        @Bind(R.id.img_more_item)
        ImageView imgMoreItem;
        @Bind(R.id.rl_user_item)
        RelativeLayout rlUserItem;
        @Bind(R.id.adapter_super_video)
        FrameLayout adapterSuperVideo;
        @Bind(R.id.adapter_super_video_iv_cover)
        ImageView adapterSuperVideoIvCover;
        @Bind(R.id.tv_videoTitle_item)
        TextView tvVideoTitleItem;
        @Bind(R.id.adapter_player_control)
        RelativeLayout adapterPlayerControl;
        @Bind(R.id.adapter_super_video_layout)
        RelativeLayout adapterSuperVideoLayout;
        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.tv_delete_collect_item)
        TextView tvDeleteCollectItem;
        @Bind(R.id.rl_play_item)
        RelativeLayout rlPlayItem;
        /**
         * These three reference the same views as adapterPlayerControl, adapterSuperVideoLayout
         * and adapterSuperVideoIvCover, fetched again by id.
         */
        public  RelativeLayout playerControlLayout ;
        public RelativeLayout playerLayout ;
        private final ImageView image;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            playerControlLayout = (RelativeLayout) itemView.findViewById(R.id.adapter_player_control);
            playerLayout = (RelativeLayout) itemView.findViewById(R.id.adapter_super_video_layout);
            image = (ImageView) itemView.findViewById(R.id.adapter_super_video_iv_cover);
            if (playerLayout != null) {
                // The cast assumes the player layout sits inside a RelativeLayout parent;
                // otherwise getLayoutParams returns another type and this line throws.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
                // Height is a fixed fraction of the width that DeviceUtils.deviceWidth returns:
                // for 1080 it is 1080 * 0.5652 = 610.4, truncated to 610.
                layoutParams.height = (int) (DeviceUtils.deviceWidth(mContext) * 0.5652f);
                playerLayout.setLayoutParams(layoutParams);
            }
        }

        @Override
        protected View getView() {
            return null;
        }

        public void update(final int position) {
            final int RealPostion;
            // With a header, adapter position 0 is the header, so position 3 reads mData index 2;
            // without one, the two are equal.
            if (getHeaderView()!=null){
                RealPostion = position-1;
            }else {
                RealPostion = position;
            }
            final VideoInfo videoInfo = mData.get(RealPostion);
            // getVideoimg must not be null; an empty string skips the load and leaves whatever
            // drawable the ImageView already holds.
            if (videoInfo.getVideoimg().length() != 0) {
                Picasso.with(mContext).load(videoInfo.getVideoimg()).into(image);
            }
                // setCompoundDrawables draws each drawable at its own bounds, so the bounds are
                // set first, in pixels converted from dp.
                Drawable drawable_shoucang = mContext.getResources().getDrawable(R.mipmap.shoucang02);
                drawable_shoucang.setBounds(0, 0, BxUtil.dip2px(mContext, 15), BxUtil.dip2px(mContext, 12));
                tvCollectCollectItem.setCompoundDrawables(drawable_shoucang, null, null, null);

                Drawable drawable_look = mContext.getResources().getDrawable(R.mipmap.guanzhu02);
                drawable_look.setBounds(0, 0, BxUtil.dip2px(mContext, 20), BxUtil.dip2px(mContext, 12));
                tvLookCollectItem.setCompoundDrawables(drawable_look, null, null, null);

                Drawable drawable_delete = mContext.getResources().getDrawable(R.mipmap.delete);
                drawable_delete.setBounds(0, 0, BxUtil.dip2px(mContext, 15), BxUtil.dip2px(mContext, 15));
                tvDeleteCollectItem.setCompoundDrawables(drawable_delete, null, null, null);
                // Appending an empty string turns the count into a String, so the CharSequence
                // overload of setText is chosen rather than one that reads an int as a resource
                // id.
                tvCollectCollectItem.setText(videoInfo.getCollectnum() + "");
                tvLookCollectItem.setText(videoInfo.getScanNum() + "");
                tvTimeCollectItem.setText(videoInfo.getSendTime());
                tvVideoTitleItem.setText(videoInfo.getTitle());




            // The listener is replaced on every bind, so a recycled row reports its current
            // position and not that of its earlier item.
            playerControlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playclick != null) {
                        playclick.onPlayclick(position, playerControlLayout);
                    }
                }
            });

            tvDeleteCollectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            imgMoreItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is anchored to the activity's root view and receives RealPostion,
                    // the index into mData, which the delete and share actions need.
                    showPopupWindow(((MainActivity)mContext).findViewById(R.id.activity_main), videoInfo.getVid(),RealPostion);
                }
            });
        }
    }
    /**
     * 弹出PopupWindow
     */
    private void showPopupWindow(View view, int vid, int position) {
        //设置contentView
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_delete_share, null);
        TextView tv_share = (TextView) contentView.findViewById(R.id.share_popu);
        TextView tv_delete = (TextView) contentView.findViewById(R.id.delete_popu);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.cancel_popu);


        // Passing true makes the popup focusable, so it takes input while shown; its width spans
        // the window and its height wraps the content.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share board lists four platforms, and the item is read from mData using the
                // position captured when the popup opened.
                new ShareAction((Activity) mContext)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setShareboardclickCallback(new MyShareBoardlistener(mData.get(position)))
                        .open();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除该条视频
               deleteVideoItem(vid,position);
               // The popup closes right after the local removal while the server request continues
               // in the background.
               popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Taps on the popup's container close it, just as cancel does.
        contentView.findViewById(R.id.ll_all_popu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    /**
     * The row is removed locally and the list redrawn before the request is sent. Only onSuccess
     * is overridden, so the row stays removed whatever the server answers.
     */
    private void deleteVideoItem(int vid, final int position) {
        DelVideoClientEntity dvce = new DelVideoClientEntity();
        dvce.setUid(app.getUid());
        dvce.setPncode(app.getPncode());
        dvce.setVid(vid);
        // remove takes the index, so position must lie within mData; notifyDataSetChanged rebinds
        // every visible row, which lets update recompute later rows' positions.
        mData.remove(position);
        notifyDataSetChanged();
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_SEND, dvce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The response body is parsed into DelVideoServiceEntity and its message is shown
                // to the user.
                DelVideoServiceEntity dmvse = Parser.getSingleton().getParserServiceEntity(DelVideoServiceEntity.class, t);
                BxUtil.showMessage(mContext, dmvse.getMessage());
            }
        });
    }

    /**
     * 自定义的监听
     */
    private class MyShareBoardlistener implements ShareBoardlistener {
        /**
         * Captured when the share board opens, so the shared title and link belong to this item
         * even if the list changes afterwards.
         */
        private final VideoInfo videoItem;

        public MyShareBoardlistener( VideoInfo videoItem) {

            this.videoItem = videoItem;
        }

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            Activity activity = (Activity) mContext;
            // A null platform is treated as a custom board button; only the keyword
            // umeng_sharebutton_custom gets a toast.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                    Toast.makeText(activity, "add button success", Toast.LENGTH_LONG).show();
                }
            } else {
                // WeChat targets get the title as both text and title plus the share link; QQ
                // targets get title and link only; any other platform shares nothing.
                if (SHARE_MEDIA.WEIXIN.equals(share_media) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
                    new ShareAction(activity).setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withText(videoItem.getTitle())
                            .withTitle(videoItem.getTitle())
                            .withTargetUrl(videoItem.getShareurl()).share();
                } else if (SHARE_MEDIA.QQ.equals(share_media) || SHARE_MEDIA.QZONE.equals(share_media)) {
                    new ShareAction(activity).setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withTitle(videoItem.getTitle())
                            .withTargetUrl(videoItem.getShareurl())
                            .share();
                }
            }
        }
    }

    /**
     * Shared by every share started from MyShareBoardlistener: success logs the platform and shows
     * a confirmation, an error is logged only when a throwable is given, and cancel does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Activity activity = (Activity) mContext;
            Log.d("plat", "platform" + platform);

            BxUtil.showMessage(activity, "分享成功");

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
