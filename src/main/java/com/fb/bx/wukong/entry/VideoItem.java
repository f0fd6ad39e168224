/*
 * Holds one video record read from a JSON object. Its int and String fields start at fixed
 * defaults and are filled by parserJson, which VideoServiceEntity calls once for each element of
 * its results array. The String overload only turns text into a JSONObject and hands it to the
 * JSONObject overload, which does all key matching. Each setter writes one field and calls
 * triggerAttributeChangeListener from the base class with the field name, the old value and the
 * new value. Parsing writes the fields directly, so it calls no listener.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoItem extends ServiceBaseEntity {

    //用户id
    private int uid = 0;
    //视频标题
    private String title = "";
    //上传视频时间
    private String sendTime = "";
    //视频url
    private String videourl = "";
    //上传视频的用户昵称
    private String nikename = "";
    //是否收藏
    private int collectflag = 0;
    //用户头像
    private String headImgAbb = "";
    //浏览量
    private int scanNum = 0;
    //收藏量
    private int collectnum = 0;
    //分享的URL
    private String shareurl = "";
    //视频ID
    private int vid = 0;
    //视频时长
    private String vidolength = "";
    //视频的来源
    private String source = "";
    //视频图片
    private String videoimg = "";
    //视频分类
    private int videoType = 1;

    public int getUid() {
        return uid;
    }

    /**
     * The listener is called only when the value really differs, so setting the same uid again
     * reports nothing; every setter below uses the same guard.
     */
    public void setUid(int uid) {
        if (this.uid != uid) {
            int __oldValue = this.uid;
            this.uid = uid;
            triggerAttributeChangeListener("uid", __oldValue, this.uid);
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * For String fields the guard uses !=, which compares references, so a new String with the
     * same text as the current one still counts as a change and fires the listener.
     */
    public void setTitle(String title) {
        if (this.title != title) {
            String __oldValue = this.title;
            this.title = title;
            triggerAttributeChangeListener("title", __oldValue, this.title);
        }
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        if (this.sendTime != sendTime) {
            String __oldValue = this.sendTime;
            this.sendTime = sendTime;
            triggerAttributeChangeListener("sendTime", __oldValue, this.sendTime);
        }
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        if (this.videourl != videourl) {
            String __oldValue = this.videourl;
            this.videourl = videourl;
            triggerAttributeChangeListener("videourl", __oldValue, this.videourl);
        }
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        if (this.nikename != nikename) {
            String __oldValue = this.nikename;
            this.nikename = nikename;
            triggerAttributeChangeListener("nikename", __oldValue, this.nikename);
        }
    }

    public int getCollectflag() {
        return collectflag;
    }

    public void setCollectflag(int collectflag) {
        if (this.collectflag != collectflag) {
            int __oldValue = this.collectflag;
            this.collectflag = collectflag;
            triggerAttributeChangeListener("collectflag", __oldValue, this.collectflag);
        }
    }

    public String getHeadImgAbb() {
        return headImgAbb;
    }

    public void setHeadImgAbb(String headImgAbb) {
        if (this.headImgAbb != headImgAbb) {
            String __oldValue = this.headImgAbb;
            this.headImgAbb = headImgAbb;
            triggerAttributeChangeListener("headImgAbb", __oldValue, this.headImgAbb);
        }
    }

    public int getScanNum() {
        return scanNum;
    }

    public void setScanNum(int scanNum) {
        if (this.scanNum != scanNum) {
            int __oldValue = this.scanNum;
            this.scanNum = scanNum;
            triggerAttributeChangeListener("scanNum", __oldValue, this.scanNum);
        }
    }

    public int getCollectnum() {
        return collectnum;
    }

    public void setCollectnum(int collectnum) {
        if (this.collectnum != collectnum) {
            int __oldValue = this.collectnum;
            this.collectnum = collectnum;
            triggerAttributeChangeListener("collectnum", __oldValue, this.collectnum);
        }
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        if (this.shareurl != shareurl) {
            String __oldValue = this.shareurl;
            this.shareurl = shareurl;
            triggerAttributeChangeListener("shareurl", __oldValue, this.shareurl);
        }
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        if (this.vid != vid) {
            int __oldValue = this.vid;
            this.vid = vid;
            triggerAttributeChangeListener("vid", __oldValue, this.vid);
        }
    }

    public String getVidolength() {
        return vidolength;
    }

    public void setVidolength(String vidolength) {
        if (this.vidolength != vidolength) {
            String __oldValue = this.vidolength;
            this.vidolength = vidolength;
            triggerAttributeChangeListener("vidolength", __oldValue, this.vidolength);
        }
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        if (this.source != source) {
            String __oldValue = this.source;
            this.source = source;
            triggerAttributeChangeListener("source", __oldValue, this.source);
        }
    }

    public String getVideoimg() {
        return videoimg;
    }

    public void setVideoimg(String videoimg) {
        if (this.videoimg != videoimg) {
            String __oldValue = this.videoimg;
            this.videoimg = videoimg;
            triggerAttributeChangeListener("videoimg", __oldValue, this.videoimg);
        }
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        if (this.videoType != videoType) {
            int __oldValue = this.videoType;
            this.videoType = videoType;
            triggerAttributeChangeListener("videoType", __oldValue, this.videoType);
        }
    }

    @Override
    public boolean parserJson(String json) {
        // Returns false for null or empty text and for text that JSONObject cannot parse; in both
        // cases no field is touched.
        boolean state = false;
        if (TextUtils.isEmpty(json) == false) {
            try {
                JSONObject jsonobject = new JSONObject(json);
                // The result is whatever the JSONObject overload returns, so true here means that
                // overload finished its key loop.
                state = parserJson(jsonobject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return state;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean state = false;
        if (json != null) {
            try {
                // Walks the keys the server sent rather than the fields this class knows, so
                // unknown keys are passed over and a field whose key is absent keeps its current
                // value, which is the default for a new item.
                Iterator<?> it = json.keys();
                while (it.hasNext()) {
                    String tempkey = it.next().toString();
                    // Keys whose value is JSON null are skipped, so a null title leaves the
                    // previous title in place instead of writing the text null.
                    if (json.isNull(tempkey) == false) {
                        Object tempobj = json.get(tempkey);
                        if (tempobj != null) {
                            // Key names are trimmed and lowercased before matching, so " VideoType
                            // " and "videotype" both land in videoType; every name compared below
                            // must therefore be written in lowercase.
                            tempkey = tempkey.trim().toLowerCase();

                            if (TextUtils.equals(tempkey, "uid")) {
                                // Whatever type the value has is turned to text and parsed, so 12
                                // and "12" both give 12, but a value such as 12.5 or an empty
                                // string throws NumberFormatException, which the JSONException
                                // catch below does not handle.
                                this.uid = Integer.parseInt((tempobj.toString()));
                            }

                            if (TextUtils.equals(tempkey, "title")) {
                                this.title = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "sendtime")) {
                                this.sendTime = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "videourl")) {
                                this.videourl = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "nikename")) {
                                this.nikename = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "collectflag")) {
                                this.collectflag = Integer.parseInt((tempobj.toString()));
                            }

                            if (TextUtils.equals(tempkey, "headimgabb")) {
                                this.headImgAbb = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "scannum")) {
                                this.scanNum = Integer.parseInt((tempobj.toString()));
                            }

                            if (TextUtils.equals(tempkey, "collectnum")) {
                                this.collectnum = Integer.parseInt((tempobj.toString()));
                            }

                            if (TextUtils.equals(tempkey, "shareurl")) {
                                this.shareurl = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "vid")) {
                                this.vid = Integer.parseInt((tempobj.toString()));
                            }

                            if (TextUtils.equals(tempkey, "vidolength")) {
                                this.vidolength = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "source")) {
                                this.source = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "videoimg")) {
                                this.videoimg = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "videotype")) {
                                this.videoType = Integer.parseInt((tempobj.toString()));
                            }
                        }
                    }
                }
                // True is reached once the loop finishes; on a JSONException the method returns
                // false, but fields set from keys already visited keep their new values.
                state = true;
            } catch (JSONException e) {
            }
        }
        return state;
    }
}
