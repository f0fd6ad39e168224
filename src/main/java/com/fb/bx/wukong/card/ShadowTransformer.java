package com.fb.bx.wukong.card;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Raises the card in front of the pager, and with scaling enabled enlarges it; cards lower and
 * shrink as they move aside.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    private final CardAdapter adapter;
    private boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.adapter = adapter;
    }

    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        float front = 1 - Math.min(1f, Math.abs(position));
        float base = adapter.getBaseElevation();
        ((CardView) page).setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * front);
        float scale = scalingEnabled ? 1 + 0.1f * front : 1;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
