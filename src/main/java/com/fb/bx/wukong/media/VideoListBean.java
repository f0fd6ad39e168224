package com.fb.bx.wukong.media;

/**
 * A video of a list; MineFragment names the type only.
 */
public class VideoListBean {
}
