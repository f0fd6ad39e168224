package com.fb.bx.wukong.media.mdplayer;

import android.content.Context;

/**
 * Hands out the player: one for each screen (activity), which its lists and fragments share.
 */
public class MDPlayerManager {

    private static final MDPlayerManager MANAGER = new MDPlayerManager();

    private MDPlayer player;

    public static MDPlayerManager getMDManager() {
        return MANAGER;
    }

    public MDPlayer initialize(Context context) {
        if (player == null || player.getContext() != context) {
            player = new MDPlayer(context);
        }
        return player;
    }
}
