/*
 * Binds each field of a CollectAdapter2 row holder to its view in the inflated row: every id is
 * looked up as required and cast to the field's widget type. unbind clears the same seven fields
 * so the holder stops referring to the row's views.
 */
package com.fb.bx.wukong.card;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CollectAdapter2$ViewHolder$$ViewBinder<T extends CollectAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The description string names the field in the error raised when the id is missing from the
     * layout or has another widget type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.icon_item, "field 'iconItem'");
        target.iconItem = (CircleImageView) finder.castView(view, R.id.icon_item, "field 'iconItem'");
        view = (View) finder.findRequiredView(source, R.id.tv_namet_item, "field 'tvNametItem'");
        target.tvNametItem = (TextView) finder.castView(view, R.id.tv_namet_item, "field 'tvNametItem'");
        view = (View) finder.findRequiredView(source, R.id.img_vip_item, "field 'imgVipItem'");
        target.imgVipItem = (ImageView) finder.castView(view, R.id.img_vip_item, "field 'imgVipItem'");
        view = (View) finder.findRequiredView(source, R.id.tv_content_item, "field 'tvContentItem'");
        target.tvContentItem = (TextView) finder.castView(view, R.id.tv_content_item, "field 'tvContentItem'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect_item, "field 'tvCollectItem'");
        target.tvCollectItem = (TextView) finder.castView(view, R.id.tv_collect_item, "field 'tvCollectItem'");
        view = (View) finder.findRequiredView(source, R.id.rl_user_item, "field 'rlUserItem'");
        target.rlUserItem = (RelativeLayout) finder.castView(view, R.id.rl_user_item, "field 'rlUserItem'");
        view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    /**
     * Clears the fields in the order bind set them, so the holder must be bound again before its
     * views are used.
     */
    @Override public void unbind(T target) {
        target.iconItem = null;
        target.tvNametItem = null;
        target.imgVipItem = null;
        target.tvContentItem = null;
        target.tvCollectItem = null;
        target.rlUserItem = null;
        target.viewPager = null;
    }
}
