/*
 * Contract for a card pager that hands out card views by position, a card count and a base
 * elevation.
 */
package com.fb.bx.wukong.card;

import android.support.v7.widget.CardView;

/**
 * viewpager适配器
 */
public interface CardAdapter {
    
    public static final int MAX_ELEVATION_FACTOR = 6;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();

}
