/*
 * List adapter for followed entries: each MyFocuseInfo becomes one row showing avatar, name, video
 * title, a follow count and a membership badge. The adapter keeps the list it is handed and
 * redraws through notifyDataSetChanged after setData or addData. getView recycles row views,
 * keeping a ViewHolder bound by ButterKnife in each view's tag so later calls skip the lookups.
 */
package com.fb.bx.wukong.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.entry.FocuseInfo;
import com.fb.bx.wukong.entry.MyFocuseInfo;
import com.fb.bx.wukong.entry.UserFocuserClientEntity;
import com.fb.bx.wukong.entry.UserFocuserServiceEntity;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.utils.FeiBaUrl;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注adapter
 */
public class AttentionAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts as an empty list so getCount returns 0 before any data arrives. setData stores the
     * caller's own list object, which addData then appends to, so the caller's list grows with it.
     */
    private List<MyFocuseInfo> data;

    public AttentionAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }


    public void setData(List<MyFocuseInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<MyFocuseInfo> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public List<MyFocuseInfo> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes whenever entries before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            // Only a freshly inflated row gets a holder and the left drawable; a recycled row
            // already carries both, so its tag is read back instead.
            view = LayoutInflater.from(context).inflate(R.layout.item_attention, null);
            vh = new ViewHolder(view);
            view.setTag(vh);

            Drawable drawableWeiHui = context.getResources().getDrawable(R.drawable.selector_btn_guanzhu_mainactivity);
            // setCompoundDrawables draws the drawable only within its bounds, so they are set
            // explicitly: 20 by 12 dp, converted to pixels for the screen density, for example 40
            // by 24 px at density 2.
            drawableWeiHui.setBounds(0, 0, BxUtil.dip2px(context, 20), BxUtil.dip2px(context, 12));
            vh.tvAgreementAttention.setCompoundDrawables(drawableWeiHui, null, null, null);

        } else {
            vh = (ViewHolder) view.getTag();
        }
        MyFocuseInfo focuseInfo = data.get(i);
        // Only an empty URL skips loading; a null URL fails this check and still reaches Picasso.
        // An empty one cancels a recycled row's load and shows the default avatar.
        if (!"".equals(focuseInfo.getHeadimg())) {
            Picasso.with(context).load(focuseInfo.getHeadimg()).into(vh.iconAttention);
        } else {
            Picasso.with(context).load((String) null).placeholder(R.mipmap.youke).into(vh.iconAttention);
        }
        vh.tvNameAttention.setText(focuseInfo.getUsername());
        vh.tvContentAttention.setText(focuseInfo.getVideotitle());
        // Appending "" turns the count into text, so setText shows the number itself rather than
        // treating it as a string resource id.
        vh.tvAgreementAttention.setText(focuseInfo.getFousenum() + "");

        // Types 1 to 3 each get their own badge, while 0 and any unknown value share one. Every
        // branch sets an image, so a recycled row never keeps the previous row's badge.
        switch (focuseInfo.getType()) {
            case 0:
                vh.imgVipHeadView.setImageResource(R.mipmap.youke);
                break;
            case 1:
                vh.imgVipHeadView.setImageResource(R.mipmap.putong);
                break;
            case 2:
                vh.imgVipHeadView.setImageResource(R.mipmap.baijin);
                break;
            case 3:
                vh.imgVipHeadView.setImageResource(R.mipmap.zuanshi);
                break;
            default:
                vh.imgVipHeadView.setImageResource(R.mipmap.youke);
                break;
        }
        return view;
    }

    /**
     * Holds one row's views so getView can reuse them; the constructor fills the fields through
     * the generated binder for this class.
     */
    static class ViewHolder {
        @Bind(R.id.icon_attention)
        CircleImageView iconAttention;
        @Bind(R.id.tv_name_attention)
        TextView tvNameAttention;
        @Bind(R.id.img_vip_headView)
        ImageView imgVipHeadView;
        @Bind(R.id.tv_content_attention)
        TextView tvContentAttention;
        @Bind(R.id.tv_agreement_attention)
        TextView tvAgreementAttention;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void agreementUser(FocuseInfo info, int flag) {
        FeiBaApplication app = (FeiBaApplication) context.getApplicationContext();
        UserFocuserClientEntity ufce = new UserFocuserClientEntity();
        ufce.setUid(app.getUid());
        ufce.setPncode(app.getPncode());
        ufce.setFlag(flag);
        ufce.setFllowid(info.getUid());
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_SEND, ufce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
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
}
