/*
 * List adapter in which each row shows one user's name, avatar, level badge, title and follow
 * label, plus a nested ViewPager of that user's videos. getView recycles rows by storing the
 * holder and a CardPagerAdapter as view tags. On each bind it refills that pager adapter from the
 * item's video list and attaches a fresh ShadowTransformer. Tapping the follow label flips the
 * item's state locally, posts the change and shows the server's message. Tapping the row opens
 * StarActivity with a MyFocuseInfo built from the item. setData replaces the list and addData
 * appends to it; both refresh the list.
 */
package com.fb.bx.wukong.card;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.activity.StarActivity;
import com.fb.bx.wukong.entry.FocuseInfo;
import com.fb.bx.wukong.entry.MyFocuseInfo;
import com.fb.bx.wukong.entry.UserFocuserClientEntity;
import com.fb.bx.wukong.entry.UserFocuserServiceEntity;
import com.fb.bx.wukong.entry.VideoInfo;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.utils.FeiBaUrl;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 飞吧我的收藏适配器
 */
public class CollectAdapter2 extends BaseAdapter {

    private final Context context;
    private final FeiBaApplication app;
    /**
     * Rows in display order. setData stores the caller's list itself, so later addData calls
     * append to that same list.
     */
    private List<FocuseInfo> data;
    /**
     * Reassigned on every getView call, so it and mCardAdapter hold the most recently bound row's
     * objects rather than one per row.
     */
    private ShadowTransformer mCardShadowTransformer;
    private CardPagerAdapter mCardAdapter;

    public CollectAdapter2(Context context) {
        this.context = context;
        this.app = (FeiBaApplication) context.getApplicationContext();
        data = new ArrayList<>();
    }

    public void setData(List<FocuseInfo> data) {
        this.data = data;
        notifyDataSetChanged();

    }

    /**
     * Appends a page and shows it.
     */
    public void addData(List<FocuseInfo> data) {
        // Adds to the current list, which after setData is the caller's list and must accept
        // additions.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift when rows are inserted before an item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row gets a fresh holder and CardPagerAdapter under two tag keys. A recycled row
        // reuses both, so each row view keeps its own pager adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_new, null);
            vh = new ViewHolder(convertView);
            mCardAdapter = new CardPagerAdapter();
            convertView.setTag(R.id.tag_first, vh);
            convertView.setTag(R.id.tag_second, mCardAdapter);
        } else {
            vh = (ViewHolder) convertView.getTag(R.id.tag_first);
            mCardAdapter = (CardPagerAdapter) convertView.getTag(R.id.tag_second);
        }
        // Cleared first because a recycled adapter still holds the previous row's videos.
        mCardAdapter.deleteAll();
        final FocuseInfo focuseInfo = data.get(position);
        for (VideoInfo info : focuseInfo.getVideos()                       ) {
            mCardAdapter.addItem(info);
        }
        // State 0 shows the follow prompt, and any other value shows the followed label.
        if(focuseInfo.getState() == 0){
            vh.tvCollectItem.setText(" + 关注 ");
        }else{
            vh.tvCollectItem.setText(" 已关注 ");
        }
        vh.tvNametItem.setText(focuseInfo.getUsername());
        // An empty head image URL skips loading and shows the default avatar.
        if (!"".equals(focuseInfo.getHeadimg())) {
            Picasso.with(context).load(focuseInfo.getHeadimg()).into(vh.iconItem);
        } else {
            Picasso.with(context).load((String) null).placeholder(R.mipmap.youke).into(vh.iconItem);
        }
        vh.tvContentItem.setText(focuseInfo.getVideotitle());

        // A new transformer with scaling on is built on every bind over this row's pager and
        // adapter. The offscreen limit of 3 keeps up to three pages on each side of the current
        // one alive.
        mCardShadowTransformer = new ShadowTransformer(vh.viewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);
        vh.viewPager.setAdapter(mCardAdapter);
        vh.viewPager.setPageTransformer(false, mCardShadowTransformer);
        vh.viewPager.setOffscreenPageLimit(3);
        // The item's type picks the badge image; 0 and any unknown value both show the default
        // image.
        switch (focuseInfo.getType()) {
            case 0:
                vh.imgVipItem.setImageResource(R.mipmap.youke);
                break;
            case 1:
                vh.imgVipItem.setImageResource(R.mipmap.putong);
                break;
            case 2:
                vh.imgVipItem.setImageResource(R.mipmap.baijin);
                break;
            case 3:
                vh.imgVipItem.setImageResource(R.mipmap.zuanshi);
                break;
            default:
                vh.imgVipItem.setImageResource(R.mipmap.youke);
        }
        // Final copy so the click listener can update this row's label.
        final ViewHolder holder = vh;
        vh.tvCollectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFocuserClientEntity ufce = new UserFocuserClientEntity();
                ufce.setUid(app.getUid());
                ufce.setPncode(app.getPncode());
                // The choice uses the item's state at click time: flag 1 is sent to follow and 0
                // to unfollow. The label and stored state change before the request is sent; a
                // failure only shows the error message.
                if(focuseInfo.getState() == 0){            //关注
                    ufce.setFlag(1);
                    data.get(position).setState(1);
                    holder.tvCollectItem.setText("已关注");
                }else{                                    //取消关注
                    ufce.setFlag(0);
                    data.get(position).setState(0);
                    holder.tvCollectItem.setText("+关注");
                }
                // The followed user's uid comes from the item, while the sender's uid and pncode
                // come from the application.
                ufce.setFllowid(focuseInfo.getUid());
                MyBxHttp.getBXhttp().post(FeiBaUrl.USER_SEND, ufce.getHttpParams(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        // The reply text is parsed into a UserFocuserServiceEntity and its message
                        // is shown as is.
                        UserFocuserServiceEntity ufse = Parser.getSingleton().getParserServiceEntity(UserFocuserServiceEntity.class, t);
                        BxUtil.showMessage(context, ufse.getMessage());
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        BxUtil.showMessage(context, strMsg);
                    }
                });
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到明星页面
                MyFocuseInfo info = new MyFocuseInfo(focuseInfo.getUsername(), focuseInfo.getHeadimg(),
                        focuseInfo.getVideotitle(), focuseInfo.getUid(), focuseInfo.getFousenum(), focuseInfo.getType(), focuseInfo.getState());
                Intent intent = new Intent(context, StarActivity.class);
                intent.putExtra(StarActivity.KEY_INFO, info);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Row views, filled by ButterKnife in the constructor through the generated binder.
     */
    static class ViewHolder {
        @Bind(R.id.icon_item)
        CircleImageView iconItem;
        @Bind(R.id.tv_namet_item)
        TextView tvNametItem;
        @Bind(R.id.img_vip_item)
        ImageView imgVipItem;
        @Bind(R.id.tv_content_item)
        TextView tvContentItem;
        @Bind(R.id.tv_collect_item)
        TextView tvCollectItem;
        @Bind(R.id.rl_user_item)
        RelativeLayout rlUserItem;
        @Bind(R.id.viewPager)
        ViewPager viewPager;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
