/*
 * Builds the request for action 1000201, which carries a uid and a pncode, and can read the same
 * fields back from JSON. getHttpParams calls getJsonString, which serializes getJson. The
 * resulting text is passed through BxDes when that singleton is enabled and is stored under the
 * single form key bxjson. The two parserJson overloads run the reverse path: the string form
 * builds a JSONObject and hands it to the object form, which copies matching keys straight into
 * the fields without firing the listeners that the setters fire on a change.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCategoryClientEntity extends ClientBaseEntity {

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

    /**
     * With these defaults, a request that is never configured still serializes with uid 0 and an
     * empty pncode.
     */
    public VideoCategoryClientEntity() {
        this.action = "1000201";
        this.uid = 0;
        this.pncode = "";
    }

    @Override
    public HttpParams getHttpParams() {
        HttpParams p = null;
        String json = getJsonString();
        // getJsonString returns "" only when getJson returned null or threw, since even an empty
        // JSONObject prints as "{}"; in that case no HttpParams are built and null is returned.
        if (TextUtils.isEmpty(json)) {
            p = null;
        } else {
            String _json = null;
            try {
                // The JSON is encoded only when the BxDes singleton reports enabled; an exception
                // from the check or the encode is printed, not rethrown, and leaves _json null.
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
            // A JSONException from any put discards the partly filled object, and getJsonString
            // then turns the null into an empty string.
            jo = new JSONObject();
            jo.put("action", this.action);
						jo.put("uid", this.uid);
						jo.put("pncode", this.pncode);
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
        // Null or empty input returns false without touching the fields; text that JSONObject
        // cannot parse also returns false, after its stack trace is printed.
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
            // Keys are trimmed and lower-cased before matching, so " UID " or "Uid" also sets uid;
            // keys that hold JSON null or are not recognised leave the current values unchanged.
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
                    // The value is read through its string form, so 42 and "42" both give 42, but
                    // 42.5 becomes "42.5" and makes Integer.parseInt throw NumberFormatException,
                    // which leaves this method because only JSONException is caught.
                    this.uid = Integer.parseInt(value.toString());
                }
								if (TextUtils.equals(key, "pncode")) {
                    this.pncode = value.toString();
                }
						}
        } catch (JSONException e) {
            return false;
        }
        return true;
    }
}
