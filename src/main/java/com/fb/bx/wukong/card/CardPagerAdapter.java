/*
 * Keeps two parallel lists: the videos and, at the same index, the card currently built for each.
 * instantiateItem builds a card and stores it in its slot; destroyItem clears the slot, so
 * getCardViewAt gives null for pages not built. The first card's default elevation becomes the
 * base that ShadowTransformer scales.
 */
package com.fb.bx.wukong.card;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fb.bx.wukong.entry.VideoInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * One card per video: its cover with its title over it.
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private final List<VideoInfo> data = new ArrayList<>();
    private final List<CardView> views = new ArrayList<>();
    private float baseElevation;

    public void addItem(VideoInfo item) {
        data.add(item);
        // A null slot keeps views the same length as data, so set by position works later.
        views.add(null);
    }

    public void deleteAll() {
        data.clear();
        views.clear();
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the card itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VideoInfo info = data.get(position);
        CardView card = new CardView(container.getContext());
        ImageView cover = new ImageView(container.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty cover URL skips loading and leaves the cover blank.
        if (!"".equals(info.getVideoimg())) {
            Picasso.with(container.getContext()).load(info.getVideoimg()).into(cover);
        }
        card.addView(cover, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        TextView title = new TextView(container.getContext());
        title.setText(info.getTitle());
        title.setTextColor(0xffffffff);
        title.setBackgroundColor(0x80000000);
        // This padding is in raw pixels, not dp.
        title.setPadding(8, 4, 8, 4);
        card.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Taken once, from the first card built while the base is still 0; later cards share it.
        if (baseElevation == 0) {
            baseElevation = card.getCardElevation();
        }
        // The maximum must cover the highest elevation ShadowTransformer sets, which is base ×
        // MAX_ELEVATION_FACTOR for the centred card.
        card.setMaxCardElevation(baseElevation * MAX_ELEVATION_FACTOR);
        container.addView(card);
        views.set(position, card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // deleteAll may have emptied the list before the pager destroys its pages, so the slot is
        // cleared only if it still exists.
        if (position < views.size()) {
            views.set(position, null);
        }
    }
}
