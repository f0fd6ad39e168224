/*
 * Holds one video's details from a service response: title, send time, play and share URLs, view
 * and collect counts, id, length, source, thumbnail, type and category. Only the parsing direction
 * exists here. The string overload of parserJson turns text into a JSONObject and hands it to the
 * object overload, which copies each recognised key into its field. Setters fire
 * triggerAttributeChangeListener with the old and new values when the value differs, while
 * parserJson assigns fields directly and fires no listener.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfo extends ServiceBaseEntity {

    /**
     * Every field starts as "" or 0, so keys missing from a response leave these defaults rather
     * than null.
     */
    private String title = "";
    private String sendTime ="";
    private String videourl ="";
    private int scanNum =0;
    private int collectnum =0;
    private String shareurl =""/*分享URL地址*/;
    private int vid =0;
    /**
     * The length is kept as the text that arrives, with no conversion to a number.
     */
    private String vidolength ="";
    private String source = ""/*转载来源*/;
    private String videoimg = ""/*缩图*/;
    private int videotype = 0;
    private String category = "";


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Listeners see the previous value, which for a new instance is "" rather than null
        // because of the initialisers above.
        if(this.title != title) {
            String oldValue = this.title;
            this.title = title;
            triggerAttributeChangeListener("title", oldValue, this.title);
        }
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        if(this.sendTime != sendTime) {
            String oldValue = this.sendTime;
            this.sendTime = sendTime;
            triggerAttributeChangeListener("sendTime", oldValue, this.sendTime);
        }
    }


    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        if(this.videourl != videourl) {
            String oldValue = this.videourl;
            this.videourl = videourl;
            triggerAttributeChangeListener("videourl", oldValue, this.videourl);
        }
    }

    public int getScanNum() {
        return scanNum;
    }

    public void setScanNum(int scanNum) {
        if(this.scanNum != scanNum) {
            int oldValue = this.scanNum;
            this.scanNum = scanNum;
            triggerAttributeChangeListener("scanNum", oldValue, this.scanNum);
        }
    }


    public int getCollectnum() {
        return collectnum;
    }

    public void setCollectnum(int collectnum) {
        if(this.collectnum != collectnum) {
            int oldValue = this.collectnum;
            this.collectnum = collectnum;
            triggerAttributeChangeListener("collectnum", oldValue, this.collectnum);
        }
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        if(this.shareurl != shareurl) {
            String oldValue = this.shareurl;
            this.shareurl = shareurl;
            triggerAttributeChangeListener("shareurl", oldValue, this.shareurl);
        }
    }


    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        if(this.vid != vid) {
            int oldValue = this.vid;
            this.vid = vid;
            triggerAttributeChangeListener("vid", oldValue, this.vid);
        }
    }

    public String getVidolength() {
        return vidolength;
    }

    public void setVidolength(String vidolength) {
        if(this.vidolength != vidolength) {
            String oldValue = this.vidolength;
            this.vidolength = vidolength;
            triggerAttributeChangeListener("vidolength", oldValue, this.vidolength);
        }
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        if(this.source != source) {
            String oldValue = this.source;
            this.source = source;
            triggerAttributeChangeListener("source", oldValue, this.source);
        }
    }

    public String getVideoimg() {
        return videoimg;
    }

    public void setVideoimg(String videoimg) {
        if(this.videoimg != videoimg) {
            String oldValue = this.videoimg;
            this.videoimg = videoimg;
            triggerAttributeChangeListener("videoimg", oldValue, this.videoimg);
        }
    }


    public int getVideotype() {
        return videotype;
    }

    public void setVideotype(int videotype) {
        if(this.videotype != videotype) {
            int oldValue = this.videotype;
            this.videotype = videotype;
            triggerAttributeChangeListener("videotype", oldValue, this.videotype);
        }
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        if(this.category != category) {
            String oldValue = this.category;
            this.category = category;
            triggerAttributeChangeListener("category", oldValue, this.category);
        }
    }
  
    /**
     * 当前对象使用Json格式的字符串转成对象
     * @param json 符合对象规范的Json格式字符串
     */
    @Override
    public boolean parserJson(String json) {
        // Null or empty text returns false; text that is not a JSON object prints its stack trace
        // and returns false, leaving all fields as they were.
        if (TextUtils.isEmpty(json))
            return false;
        try {
            JSONObject jo = new JSONObject(json);
            return parserJson(jo) ? true : false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 当前对象使用Json格式的JSONObject转成对象
     * @param jo 符合对象规范的JSONObject
     */
    @Override
    public boolean parserJson(JSONObject jo) {
        if (null == jo)
            return false;
        try {
            // Keys are trimmed and lower-cased before matching, so sendTime is filled from
            // "sendTime" or "sendtime" and scanNum from "scanNum"; only the twelve keys below are
            // read, and JSON null values are skipped.
            Iterator<?> iterator = jo.keys();
            while (iterator.hasNext()) {
                String private_key = iterator.next().toString();
                if (jo.isNull(private_key)) continue;
                Object value = jo.get(private_key);
                if (null == value) continue;
                String key = private_key.trim().toLowerCase();
								if (TextUtils.equals(key, "title")) {
                    this.title = value.toString();
                }
								if (TextUtils.equals(key, "sendtime")) {
                    this.sendTime = value.toString();
                }
								if (TextUtils.equals(key, "videourl")) {
                    this.videourl = value.toString();
                }
								if (TextUtils.equals(key, "scannum")) {
                    // Counts go through value.toString(), so 120 and "120" both give 120, but
                    // 1.2E3 or an empty string throws NumberFormatException, which leaves this
                    // method because only JSONException is caught, with fields read earlier in the
                    // iteration already assigned.
                    this.scanNum = Integer.parseInt(value.toString());
                }
								if (TextUtils.equals(key, "collectnum")) {
                    this.collectnum = Integer.parseInt(value.toString());
                }
								if (TextUtils.equals(key, "shareurl")) {
                    this.shareurl = value.toString();
                }
								if (TextUtils.equals(key, "vid")) {
                    // vid takes the same string-to-int path, so an id beyond the int range, such
                    // as 3000000000, also throws NumberFormatException.
                    this.vid = Integer.parseInt(value.toString());
                }
								if (TextUtils.equals(key, "vidolength")) {
                    this.vidolength = value.toString();
                }
								if (TextUtils.equals(key, "source")) {
                    this.source = value.toString();
                }
								if (TextUtils.equals(key, "videoimg")) {
                    this.videoimg = value.toString();
                }
								if (TextUtils.equals(key, "videotype")) {
                    // videotype likewise accepts 2 or "2" but not "2.0".
                    this.videotype = Integer.parseInt(value.toString());
                }
								if (TextUtils.equals(key, "category")) {
                    this.category = value.toString();
                }
						}
        } catch (JSONException e) {
            // A JSONException from get ends the loop with false; fields assigned before it keep
            // their new values.
            return false;
        }
        return true;
    }
}
