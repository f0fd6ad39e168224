/*
 * Feeds a recycler list of collected videos and handles what the user can do with each row.
 * createItem inflates one row and bindData hands it to the holder's update, which turns the
 * adapter position into an index in the shared mData list by taking one off when a header view
 * exists. update fills the row and wires three actions. Play is passed to the listener set through
 * setPlayClick. Delete sends a request through setDelCollect and removes the item locally. More
 * opens a popup whose share button opens a share board handled by MyShareBoardlistener and
 * umShareListener. The context must be an Activity, and the more button needs it to be a
 * CollectActivity.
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

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.activity.CollectActivity;
import com.fb.bx.wukong.entry.DelMyVideoClientEntity;
import com.fb.bx.wukong.entry.DelMyVideoServiceEntit;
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

import java.util.ArrayList;
import java.util.List;

public class CollectAdapater extends BaseRecyclerViewAdapter<VideoItem> {
    /**
     * Used to inflate, load images and read resources, and cast to Activity for sharing and
     * popups.
     */
    Context mContext;
    /**
     * Stays null until setPlayClick is called, and play taps are ignored while it is null.
     */
    private onPlayClick playclick;
    /**
     * Supplies the uid and pncode sent with each delete request; the constructor's cast requires
     * the application object to be a FeiBaApplication.
     */
    private final FeiBaApplication app;

    public CollectAdapater(Context mContext) {
        this.mContext = mContext;
        app = (FeiBaApplication) mContext.getApplicationContext();
    }

    @Override
    protected BaseRecyclerViewHolder createItem(ViewGroup parent, int viewType) {
        // No parent is passed, so layout_ attributes on the row layout's root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_star_send, null);
        VideoViewHolder videoViewHolder = new VideoViewHolder(view);
        return videoViewHolder;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        videoViewHolder.update(position);
    }

    public void setPlayClick(onPlayClick playclick) {
        this.playclick = playclick;
    }


    class VideoViewHolder extends BaseRecyclerViewHolder {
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
        @Bind(R.id.tv_delete_collect_item)
        TextView tvDeleteCollectItem;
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
        @Bind(R.id.rl_play_item)
        RelativeLayout rlPlayItem;
        @Bind(R.id.adapter_player_control)
        RelativeLayout adapterPlayerControl;
        @Bind(R.id.adapter_super_video_layout)
        RelativeLayout adapterSuperVideoLayout;
        @Bind(R.id.imageView)
        ImageView imageView;
        public RelativeLayout playerControlLayout;
         public RelativeLayout playerLayout;
        private final ImageView  image;
        public VideoViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields; the three findViewById calls after it fetch the same ids
            // again, so image and playerControlLayout point at the same views as
            // adapterSuperVideoIvCover and adapterPlayerControl.
            ButterKnife.bind(this,itemView);
            playerControlLayout = (RelativeLayout) itemView.findViewById(R.id.adapter_player_control);
            playerLayout = (RelativeLayout) itemView.findViewById(R.id.adapter_super_video_layout);
            image = (ImageView) itemView.findViewById(R.id.adapter_super_video_iv_cover);

            // 根据屏幕宽度按比例设置播放区域高度
            if (playerLayout != null) {
                // The height is truncated to an int: on a device 1080 wide, 1080 × 0.5652 = 610.4
                // gives 610.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
                layoutParams.height = (int) (DeviceUtils
                        .deviceWidth(mContext) * 0.5652f);
                playerLayout.setLayoutParams(layoutParams);
            }
        }


        @Override
        protected View getView() {
            return null;
        }

        public void update(final int position) {

            int i =  position ;

            // With a header, adapter position 3 reads mData index 2; without one, index 3.
            if (getHeaderView() != null) {
                i = i - 1;
            }

            final VideoItem videoItem = mData.get(i);

            //设置缩微图
            if (videoItem.getVideoimg().length() != 0) {
                Picasso.with(mContext).load(videoItem.getVideoimg()).into(image);
            } else {
                // An image is still requested with a null path so that any earlier request for
                // this recycled view is cancelled and no older picture lands in it.
                Picasso.with(mContext).load((String) null).into(image);
            }

            //设置用户头像
            if (!("").equals(videoItem.getHeadImgAbb())) {
                Picasso.with(mContext).load(videoItem.getHeadImgAbb()).into(iconItem);
            } else {
                Picasso.with(mContext).load((String) null).placeholder(R.mipmap.youke).into(iconItem);
            }

            //设置用户昵称
            tvNameCollectItem.setText(videoItem.getNikename());

            // setCompoundDrawables draws with the drawable's own bounds, so the size must be set
            // first or the icon takes no space; the dip values are converted to pixels for the
            // screen.
            Drawable drawable_shoucang = mContext.getResources().getDrawable(R.mipmap.shoucang);
            drawable_shoucang.setBounds(0, 0, BxUtil.dip2px(mContext, 15), BxUtil.dip2px(mContext, 12));
            tvCollectCollectItem.setCompoundDrawables(drawable_shoucang, null, null, null);
            //设置收藏数
            tvCollectCollectItem.setText(videoItem.getCollectnum() + "");

            //设置浏览图标
            Drawable drawable_look = mContext.getResources().getDrawable(R.mipmap.guanzhu);
            drawable_look.setBounds(0, 0, BxUtil.dip2px(mContext, 20), BxUtil.dip2px(mContext, 12));
            tvLookCollectItem.setCompoundDrawables(drawable_look, null, null, null);
            //设置浏览数
            tvLookCollectItem.setText(videoItem.getScanNum() + "");

            //设置删除
            Drawable drawable_delete = mContext.getResources().getDrawable(R.mipmap.delete);
            drawable_delete.setBounds(0, 0, BxUtil.dip2px(mContext, 15), BxUtil.dip2px(mContext, 15));

            tvDeleteCollectItem.setCompoundDrawables(drawable_delete, null, null, null);
            //设置时间
            tvTimeCollectItem.setText(videoItem.getSendTime());

            //设置视频名字
            tvVideoTitleItem.setText(videoItem.getTitle());

            // The listener receives the raw adapter position, not the header-adjusted data index.
            playerControlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playclick != null) {
                        playclick.onPlayclick(position, playerControlLayout);
                    }
                }
            });

            //删除收藏
            tvDeleteCollectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed locally right away and does not wait for the server's
                    // answer.
                    setDelCollect(videoItem.getVid());
                    if (null != getHeaderView()) {
                        mData.remove(position - 1);
                    } else {
                        mData.remove(position);
                    }

                    // Rebinding every row makes each click handler capture its row's new position
                    // after the shift.
                    notifyDataSetChanged();
                }
            });

            //用户更多操作
            imgMoreItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Throws ClassCastException unless mContext is a CollectActivity; the popup is
                    // anchored to that activity's root layout.
                    Activity activity = (CollectActivity)mContext;
                    showPopupWindow(activity.findViewById(R.id.activity_collect), videoItem.getVid(), position);
                }
            });
        }

    }


    public interface onPlayClick{
        void onPlayclick(int index, RelativeLayout viewHolder);
    }

    /**
     * Sends a one-element vid list with the user's uid and pncode, posted to FeiBaUrl.VIDEO_URL,
     * and on success shows the message parsed from the reply.
     */
    private void setDelCollect(int vid) {
        DelMyVideoClientEntity  dmvc=new DelMyVideoClientEntity();
        dmvc.setUid(app.getUid());
        dmvc.setPncode(app.getPncode());
        List<Integer> list=new ArrayList<>();
        list.add(vid);
        dmvc.setVid(list);
        MyBxHttp.getBXhttp().post(FeiBaUrl.VIDEO_URL, dmvc.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                DelMyVideoServiceEntit  dmse= Parser.getSingleton().getParserServiceEntity(DelMyVideoServiceEntit.class,t);
                BxUtil.showMessage(mContext,dmse.getMessage());
            }
        });
    }

    private void showPopupWindow(View view, final int vid, final int position) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_delete_share, null);

        //分享
        TextView tv_share = (TextView) contentView.findViewById(R.id.share_popu);
        // 删除
        TextView tv_delete = (TextView) contentView.findViewById(R.id.delete_popu);
        // 取消
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.cancel_popu);

        // The last argument makes the popup focusable, so it takes input while open.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        //分享
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read when share is tapped, using the same header offset as update.
                int index = getHeaderView() != null ? position - 1 : position;
                new ShareAction((Activity) mContext).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setShareboardclickCallback(new MyShareBoardlistener(mData.get(index))).open();
            }
        });

        //删除
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDelCollect(vid);
                // The row goes as with the row's own delete button, and the popup closes.
                mData.remove(getHeaderView() != null ? position - 1 : position);
                notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });

        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Tapping anywhere on the popup's root layout, outside the three buttons that handle their
        // own taps, closes it.
        contentView.findViewById(R.id.ll_all_popu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Shown full width at the bottom of the window that holds view, sized to its content.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Handles a pick on the share board. A null share_media means a custom board button. WeChat
     * and WeChat Moments get text, title and link; QQ and QZONE get title and link only.
     */
    private class MyShareBoardlistener implements ShareBoardlistener {
        /**
         * The item to share, fixed when the board opens, so later list removals do not change it.
         */
        private final VideoItem videoItem;

        public MyShareBoardlistener(VideoItem videoItem) {
            this.videoItem=videoItem;
        }

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            Activity activity = (Activity) mContext;
            if (share_media == null) {
                // On a custom board button only the one keyword gets a reaction; any other custom
                // button does nothing.
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                    Toast.makeText(activity,
                            "add button success", Toast.LENGTH_LONG).show();
                }
            } else {
                if(SHARE_MEDIA.WEIXIN.equals(share_media) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)){
                    new ShareAction(activity).setPlatform(share_media).setCallback(umShareListener)
                            .withText(videoItem.getTitle())
                            .withTitle(videoItem.getTitle())
                            .withTargetUrl(videoItem.getShareurl()
                            )
                            .share();
                }else if(SHARE_MEDIA.QQ.equals(share_media) || SHARE_MEDIA.QZONE.equals(share_media)){
                    new ShareAction(activity).setPlatform(share_media).setCallback(umShareListener)
                            .withTitle(videoItem.getTitle())
                            .withTargetUrl(videoItem.getShareurl())
                            .share();
                }
            }
        }
    }

    /**
     * Shared by every share action this adapter starts: success shows a message, errors are only
     * logged, and cancel does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享结果在回调
            Activity activity = (Activity) mContext;
            Log.d("plat", "platform" + platform);
            BxUtil.showMessage(activity,  "分享成功" );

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
