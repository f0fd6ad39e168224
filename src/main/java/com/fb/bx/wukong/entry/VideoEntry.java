/*
 * Carries one local video's file path, an optional compressed-file path, a thumbnail bitmap with
 * its URI string, and an id.
 */
package com.fb.bx.wukong.entry;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Plain holder for a local video and its thumbnail. Setters assign directly and fire no listeners.
 * The thumbnail is not serialized.
 */
public class VideoEntry implements Serializable {

    /**
     * 视频路径
     */
    public String videoPath = "";
    /**
     * 视频缩略图位图
     */
    public transient Bitmap bitmap;
    /**
     * 视频缩略图位图Uri地址
     */
    public String bitmapUri="";
    /**
     * 压缩视频路径
     */
    public String compressVideoPath="";
    /**
     * 视频ID
     */
    public int id;

    /**
     * id is assigned only through the public field, since no constructor or accessor here sets it.
     */
    public VideoEntry() {
    }

    /**
     * This form leaves bitmapUri and compressVideoPath at their empty-string defaults and id at 0.
     */
    public VideoEntry(String videoPath, Bitmap bitmap) {
        this.videoPath = videoPath;
        this.bitmap = bitmap;
    }

    /**
     * Arguments are stored as given, so a null here replaces an empty-string default with null.
     */
    public VideoEntry(String videoPath, Bitmap bitmap, String bitmapUri, String compressVideoPath) {
        this.videoPath = videoPath;
        this.bitmap = bitmap;
        this.bitmapUri = bitmapUri;
        this.compressVideoPath = compressVideoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * After deserialization this returns null, because the transient bitmap is not restored.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getCompressVideoPath() {
        return compressVideoPath;
    }

    public void setCompressVideoPath(String compressVideoPath) {
        this.compressVideoPath = compressVideoPath;
    }

    public String getBitmapUri() {
        return bitmapUri;
    }

    public void setBitmapUri(String bitmapUri) {
        this.bitmapUri = bitmapUri;
    }
}
