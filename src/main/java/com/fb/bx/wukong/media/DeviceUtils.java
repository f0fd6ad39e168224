package com.fb.bx.wukong.media;

import android.content.Context;

public class DeviceUtils {

    /** The screen's width in pixels. */
    public static int deviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
