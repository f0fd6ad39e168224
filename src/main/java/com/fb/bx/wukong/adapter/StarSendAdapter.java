/*
 * Feeds a RecyclerView with one user's sent videos, one row per VideoItem in the base class's
 * mData. Each row shows the video's cover, title, send time, collect and view counts, plus one
 * avatar and name shared by all rows and set through setIconAndName. A tap on the row's play area
 * is passed with its position to the listener from setPlayClick. The "more" icon opens a bottom
 * popup whose share entry opens a share board for four platforms, and MyShareBoardlistener then
 * shares the item's title and share URL. Several paths cast mContext to Activity or StarActivity,
 * so the adapter must be built with such an activity.
 */
package com.fb.bx.wukong.adapter;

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

import com.bx.frame.utils.BxUtil;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.activity.StarActivity;
import com.fb.bx.wukong.entry.VideoItem;
import com.fb.bx.wukong.media.BaseRecyclerViewAdapter;
import com.fb.bx.wukong.media.BaseRecyclerViewHolder;
import com.fb.bx.wukong.media.DeviceUtils;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import de.hdodenhof.circleimageview.CircleImageView;

public class StarSendAdapter extends BaseRecyclerViewAdapter<VideoItem> {

    /**
     * Used for inflation, Picasso and resources. It is cast to StarActivity when "more" is tapped
     * and to Activity when sharing or reporting a share result.
     */
    Context mContext;
    private StarSendAdapter.onPlayClick playclick;
    /**
     * iconUrl and userName are the same for every row. Only an empty iconUrl skips the avatar load
     * in update.
     */
    private String iconUrl;
    private String userName;
    public StarSendAdapter(Context context) {
        this.mContext = context;
    }
    /**
     * notifyDataSetChanged rebinds every row, so rows already on screen pick up the new avatar and
     * name.
     */
    public void setIconAndName(String icon,String name){
        this.iconUrl = icon;
        this.userName = name;
        notifyDataSetChanged();
    }

    @Override
    protected BaseRecyclerViewHolder createItem(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout_* attributes on the item XML's root view
        // are not applied to it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_star_send,null);
        VideoViewHolder videoViewHolder = new VideoViewHolder(view);
        return videoViewHolder;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, int position) {
        ((VideoViewHolder) holder).update(position);
    }

    /**
     * Non-static so that update can read the adapter's mContext, mData, iconUrl, userName and
     * playclick directly.
     */
    class VideoViewHolder extends BaseRecyclerViewHolder {
        @Bind(R.id.rl_user_item)
        RelativeLayout rlUserItem;
        @Bind(R.id.icon_item)
        CircleImageView iconItem;
        @Bind(R.id.tv_name_collect_item)
        TextView tvNameCollectItem;
        @Bind(R.id.tv_time_collect_item)
        TextView tvTimeCollectItem;
        @Bind(R.id.tv_collect_collect_item)
        TextView tvCollectCollectItem;
        @Bind(R.id.tv_look_collect_item)
        TextView tvLookCollectItem;
        @Bind(R.id.img_more_item)
        ImageView imgMoreItem;
        @Bind(R.id.adapter_super_video)
        FrameLayout adapterSuperVideo;
        @Bind(R.id.adapter_super_video_iv_cover)
        ImageView adapterSuperVideoIvCover;
        @Bind(R.id.adapter_player_control)
        RelativeLayout adapterPlayerControl;
        @Bind(R.id.adapter_super_video_layout)
        RelativeLayout adapterSuperVideoLayout;
        @Bind(R.id.imageView)
        ImageView imageView;

        @Bind(R.id.tv_videoTitle_item)
        TextView tvVideoTitleItem;
        @Bind(R.id.tv_delete_collect_item)
        TextView tvDeleteCollectItem;
        @Bind(R.id.rl_play_item)
        RelativeLayout rlPlayItem;
        public RelativeLayout playerControlLayout;
        public RelativeLayout playerLayout;
        private final ImageView image;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields. It must run before tvDeleteCollectItem is used at the end of
            // this constructor.
            ButterKnife.bind(this, itemView);
            // These three fields refer to the same views as adapterPlayerControl,
            // adapterSuperVideoLayout and adapterSuperVideoIvCover. update uses these copies for
            // the cover and the play click.
            playerControlLayout = (RelativeLayout) itemView.findViewById(R.id.adapter_player_control);
            playerLayout = (RelativeLayout) itemView.findViewById(R.id.adapter_super_video_layout);
            image = (ImageView) itemView.findViewById(R.id.adapter_super_video_iv_cover);
            if (playerLayout != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
                // Sets the player height from the screen width. For example, a width of 1080 px
                // gives 1080 × 0.5652 = 610.4, truncated to 610 px.
                layoutParams.height = (int) (DeviceUtils.deviceWidth(mContext) * 0.5652f);
                playerLayout.setLayoutParams(layoutParams);
            }
            // The delete action is hidden on every row of this list.
            tvDeleteCollectItem.setVisibility(View.GONE);
        }

        @Override
        protected View getView() {
            return null;
        }

        public void update(final int position) {
            // the header view, if any, takes the first adapter position
            final int po;
            if(getHeaderView() !=null){
                // For example, adapter position 3 with a header maps to mData index 2.
                po = position -1;
            }else{
                po = position ;
            }
            final VideoItem videoInfo = mData.get(po);
            // The cover is loaded only when the image string is non-empty. Otherwise the cover
            // view keeps whatever it last showed.
            if (videoInfo.getVideoimg().length() != 0) {
                Picasso.with(mContext).load(videoInfo.getVideoimg()).into(image);
            }
            if(!"".equals(iconUrl)){
                Picasso.with(mContext).load(iconUrl).into(iconItem);
            }

            Drawable drawable_shoucang = mContext.getResources().getDrawable(R.mipmap.shoucang);
            // setCompoundDrawables draws a drawable at its own bounds, so each icon gets an
            // explicit size. Here that is 15 by 12 dp, converted to pixels.
            drawable_shoucang.setBounds(0,0,BxUtil.dip2px(mContext,15),BxUtil.dip2px(mContext,12));
            tvCollectCollectItem.setCompoundDrawables(drawable_shoucang,null,null,null);
            Drawable drawable_look = mContext.getResources().getDrawable(R.mipmap.guanzhu);
            drawable_look.setBounds(0,0,BxUtil.dip2px(mContext,20),BxUtil.dip2px(mContext,12));
            tvLookCollectItem.setCompoundDrawables(drawable_look,null,null,null);
            Drawable drawable_delete = mContext.getResources().getDrawable(R.mipmap.delete);
            drawable_delete.setBounds(0,0,BxUtil.dip2px(mContext,15),BxUtil.dip2px(mContext,15));
            tvDeleteCollectItem.setCompoundDrawables(drawable_delete,null,null,null);
            // Appending "" makes setText receive text, so a numeric count is never taken as a
            // string resource id.
            tvCollectCollectItem.setText(videoInfo.getCollectnum() + "");
            tvLookCollectItem.setText(videoInfo.getScanNum() + "");
            tvTimeCollectItem.setText(videoInfo.getSendTime());
            tvVideoTitleItem.setText(videoInfo.getTitle());
            tvNameCollectItem.setText(userName);
            playerControlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playclick != null) {
                        // The listener receives the raw adapter position, header included, not the
                        // mData index po.
                        playclick.onPlayclick(position, playerControlLayout);
                    }
                }
            });
            imgMoreItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is anchored to the activity's activity_star view. The item is read
                    // from mData again when the tap happens.
                    StarActivity activity = (StarActivity) mContext;
                    showPopupWindow(activity.findViewById(R.id.activity_star), mData.get(po));
                }
            });
        }
    }

    public void setPlayClick(StarSendAdapter.onPlayClick click) {
        // Until this is called, taps on a row's play area do nothing.
        this.playclick = click;
    }

    public interface onPlayClick {
        public void onPlayclick(int position, RelativeLayout layout);
    }
    /**
     * Builds a popup that fills the screen width, is focusable and sits at the bottom of rootView.
     * It is rebuilt on every tap of "more".
     */
    private void showPopupWindow(View rootView, final VideoItem videoItem) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popu_delete_share, null);
        TextView tv_share = (TextView) popupView.findViewById(R.id.share_popu);
        View tv_delete = popupView.findViewById(R.id.delete_popu);
        // The delete entry is hidden, which leaves only share and cancel.
        tv_delete.setVisibility(View.GONE);
        TextView tv_cancel = (TextView) popupView.findViewById(R.id.cancel_popu);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limits the share board to WeChat, WeChat Moments, QQ and QZone. The platform
                // picked there goes to MyShareBoardlistener together with this item.
                new ShareAction((Activity) mContext)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setShareboardclickCallback(new MyShareBoardlistener(videoItem)).open();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A tap on the popup's outer container also dismisses it.
        popupView.findViewById(R.id.ll_all_popu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Turns a share-board choice into a share of the captured item. A null share_media means a
     * custom board button was tapped, and only "umeng_sharebutton_custom" shows a toast. WeChat
     * targets also get the title as body text, QQ targets get only title and URL, and any other
     * platform is ignored.
     */
    private class MyShareBoardlistener implements ShareBoardlistener {
        private final VideoItem videoItem;

        public MyShareBoardlistener(VideoItem videoItem) {
            this.videoItem = videoItem;
        }

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            Activity activity = (Activity) mContext;
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                    Toast.makeText(activity, "add button success", Toast.LENGTH_LONG).show();
                }
            } else {
                if (SHARE_MEDIA.WEIXIN.equals(share_media) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
                    new ShareAction(activity).setPlatform(share_media).setCallback(umShareListener).withText(videoItem.getTitle())
                            .withTitle(videoItem.getTitle()).withTargetUrl(videoItem.getShareurl()).share();
                } else if (SHARE_MEDIA.QQ.equals(share_media) || SHARE_MEDIA.QZONE.equals(share_media)) {
                    new ShareAction(activity).setPlatform(share_media).setCallback(umShareListener)
                            .withTitle(videoItem.getTitle()).withTargetUrl(videoItem.getShareurl()).share();
                }
            }
        }
    }

    /**
     * Shared by every share started from this adapter. Success shows a message through BxUtil,
     * errors are logged with their message when one is given, and a cancel does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Activity activity = (Activity) mContext;
            Log.d("plat", "platform" + platform);
            BxUtil.showMessage(activity,"分享成功");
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
}
