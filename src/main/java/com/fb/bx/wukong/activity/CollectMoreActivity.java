/*
 * Shows a screen built from the collect_more layout and puts small icons to the left of two of its
 * text labels. setRootView supplies the layout, and onCreate binds the annotated fields after the
 * base class's onCreate returns. initData calls setImage, which needs tvCollectCollectMore and
 * tvLookCollectMore to be bound already.
 */
package com.fb.bx.wukong.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.utils.BxUtil;
import com.fb.bx.wukong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CollectMoreActivity extends BaseActivity {
    @Bind(R.id.view_line)
    View       viewLine;
    @Bind(R.id.ll_topbar)
    LinearLayout llTopbar;
    @Bind(R.id.tv_collect_more)
    TextView   tvCollectMore;
    @Bind(R.id.img_videoAbb_more)
    ImageView  imgVideoAbbMore;
    @Bind(R.id.tv_videoName_more)
    TextView   tvVideoNameMore;
    @Bind(R.id.tv_videoType_more)
    TextView   tvVideoTypeMore;
    @Bind(R.id.tv_videoContent_more)
    TextView   tvVideoContentMore;
    @Bind(R.id.tv_collect_collect_more)
    TextView   tvCollectCollectMore;
    @Bind(R.id.tv_look_collect_more)
    TextView   tvLookCollectMore;
    @Bind(R.id.icon_item)
    CircleImageView iconItem;
    @Bind(R.id.tv_namet_more)
    TextView    tvNametMore;
    @Bind(R.id.tv_content_more)
    TextView    tvContentMore;
    @Bind(R.id.rl_user_more)
    RelativeLayout rlUserMore;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.collect_more);
    }

    @Override
    public void initData() {
        super.initData();
        setImage();
    }
    /**
     * setCompoundDrawables draws each drawable at its own bounds, so setBounds must run first;
     * without it the icon has empty bounds and does not show. Both icons get a height of 12 passed
     * through BxUtil.dip2px, but their widths differ: 15 for the collect icon and 20 for the look
     * icon.
     */
    private void setImage() {
        Drawable drawable_shoucang=getResources().getDrawable(R.mipmap.shoucang02);
        drawable_shoucang.setBounds(0,0,BxUtil.dip2px(CollectMoreActivity.this,15),BxUtil.dip2px(CollectMoreActivity.this,12));
        tvCollectCollectMore.setCompoundDrawables(drawable_shoucang,null,null,null);
        Drawable drawable_look=getResources().getDrawable(R.mipmap.guanzhu02);
        drawable_look.setBounds(0,0,BxUtil.dip2px(CollectMoreActivity.this,20),BxUtil.dip2px(CollectMoreActivity.this,12));
        tvLookCollectMore.setCompoundDrawables(drawable_look,null,null,null);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because binding comes after super.onCreate, the annotated fields are filled only once
        // the base class's onCreate has returned.
        ButterKnife.bind(this);

    }
}
