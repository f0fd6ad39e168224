package com.fb.bx.wukong.media.mdplayer;

import android.content.Context;

/**
 * Hands out the one player the screens share.
 */
public class MDPlayerManager {

    private static final MDPlayerManager MANAGER = new MDPlayerManager();

    private MDPlayer player;

    public static MDPlayerManager getMDManager() {
        return MANAGER;
    }

    public MDPlayer initialize(Context context) {
        if (player == null) {
            player = new MDPlayer(context.getApplicationContext());
        }
        return player;
    }
}
