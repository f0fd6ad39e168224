/*
 * Builds the request for action 1000203, which names a video by vid together with uid and pncode,
 * and can read those fields back from JSON. getHttpParams takes text from getJsonString, which
 * serializes getJson. It stores that text under the form key bxjson, passed through BxDes when
 * that singleton is enabled. The object overload of parserJson copies fields back after the string
 * overload has built a JSONObject. Setters notify attribute-change listeners only on an actual
 * change, while parserJson writes the fields directly.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCollectClientEntity extends ClientBaseEntity {

    private int uid;
    public int getUid() {
        return uid;
    }
    public void setUid(int uid) {
        if(this.uid != uid) {
            int oldValue = this.uid;
            this.uid = uid;
            triggerAttributeChangeListener("uid", oldValue, this.uid);
        }
    }


    private String pncode;
    public String getPncode() {
        return pncode;
    }
    public void setPncode(String pncode) {
        if(this.pncode != pncode) {
            String oldValue = this.pncode;
            this.pncode = pncode;
            triggerAttributeChangeListener("pncode", oldValue, this.pncode);
        }
    }


    private int vid;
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

    /**
     * vid defaults to 0, so a request built without setVid still sends vid 0.
     */
    public VideoCollectClientEntity() {
        this.action = "1000203";
        this.uid = 0;
        this.pncode = "";
        this.vid = 0;
    }

    @Override
    public HttpParams getHttpParams() {
        HttpParams p = null;
        String json = getJsonString();
        // getJsonString returns "" only when getJson gave null or threw; in that case no
        // HttpParams are created and null is returned.
        if (TextUtils.isEmpty(json)) {
            p = null;
        } else {
            String _json = null;
            try {
                // When the BxDes singleton is disabled the plain JSON text is sent; an exception
                // during the check or the encode is printed and swallowed, leaving _json null.
                if (BxDes.getSingleton().isEnable()) {
                    _json = BxDes.getSingleton().encode(json);
                } else {
                    _json = json;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            p = new HttpParams();
            p.put("bxjson", _json);
        }
        return p;
    }
    @Override
    public String getJsonString() {
        String json = "";
        try {
            JSONObject jo = getJson();
            json = jo == null ? "" : jo.toString();
        } catch (Exception e) {
            json = "";
        }
        return json;
    }
    @Override
    public JSONObject getJson() {
        JSONObject jo = null;
        try {
            // A JSONException from any put discards the whole object, so callers get either all
            // four keys or null.
            jo = new JSONObject();
            jo.put("action", this.action);
						jo.put("uid", this.uid);
						jo.put("pncode", this.pncode);
						jo.put("vid", this.vid);
        } catch (JSONException e) {
            e.printStackTrace();
            jo = null;
        }
        return jo;
    }/**
     * 当前对象使用Json格式的字符串转成对象
     * @param json 符合对象规范的Json格式字符串
     */
    @Override
    public boolean parserJson(String json) {
        // Returns false for null or empty text and for text that JSONObject cannot parse, leaving
        // the fields as they were.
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
            // Matching trims and lower-cases each key; JSON null values and unknown keys are
            // skipped.
            Iterator<?> iterator = jo.keys();
            while (iterator.hasNext()) {
                String private_key = iterator.next().toString();
                if (jo.isNull(private_key)) continue;
                Object value = jo.get(private_key);
                if (null == value) continue;
                String key = private_key.trim().toLowerCase();
								if (TextUtils.equals(key, "action")) {
                    this.action = value.toString();
                }
								if (TextUtils.equals(key, "uid")) {
                    this.uid = Integer.parseInt(value.toString());
                }
								if (TextUtils.equals(key, "pncode")) {
                    this.pncode = value.toString();
                }
								if (TextUtils.equals(key, "vid")) {
                    // vid is taken from the value's string form, so 7 and "7" both yield 7, while
                    // 7.5 throws NumberFormatException out of this method because only
                    // JSONException is caught.
                    this.vid = Integer.parseInt(value.toString());
                }
						}
        } catch (JSONException e) {
            return false;
        }
        return true;
    }
}
