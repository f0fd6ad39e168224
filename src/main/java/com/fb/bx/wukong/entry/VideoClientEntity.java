/*
 * Builds the request for action 1000202, which carries a uid, pncode, typeName, page number,
 * search text, type and flag, and can read those fields back from JSON. getHttpParams drives the
 * outgoing path through getJsonString and getJson. It then stores the text, passed through BxDes
 * when that singleton is enabled, under the form key bxjson. Incoming JSON takes the reverse path
 * from the string parserJson to the object parserJson, which assigns fields directly. Each setter
 * fires triggerAttributeChangeListener with the old and new values only when the value changes.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoClientEntity extends ClientBaseEntity {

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


    private String typeName;
    public String getTypeName() {
        return typeName;
    }
    public void setTypeName(String typeName) {
        if(this.typeName != typeName) {
            String oldValue = this.typeName;
            this.typeName = typeName;
            triggerAttributeChangeListener("typeName", oldValue, this.typeName);
        }
    }


    private int pages;
    public int getPages() {
        return pages;
    }
    public void setPages(int pages) {
        if(this.pages != pages) {
            int oldValue = this.pages;
            this.pages = pages;
            triggerAttributeChangeListener("pages", oldValue, this.pages);
        }
    }


    private String search;
    public String getSearch() {
        return search;
    }
    public void setSearch(String search) {
        if(this.search != search) {
            String oldValue = this.search;
            this.search = search;
            triggerAttributeChangeListener("search", oldValue, this.search);
        }
    }


    private int type;
    public int getType() {
        return type;
    }
    public void setType(int type) {
        if(this.type != type) {
            int oldValue = this.type;
            this.type = type;
            triggerAttributeChangeListener("type", oldValue, this.type);
        }
    }


    private int flag;
    public int getFlag() {
        return flag;
    }
    public void setFlag(int flag) {
        if(this.flag != flag) {
            int oldValue = this.flag;
            this.flag = flag;
            triggerAttributeChangeListener("flag", oldValue, this.flag);
        }
    }

    /**
     * Fields that are never set are still sent with these values: uid 0, an empty pncode, typeName
     * and search, pages 0, type 1 and flag 0.
     */
    public VideoClientEntity() {
        this.action = "1000202";
        this.uid = 0;
        this.pncode = "";
        this.typeName = "";
        this.pages = 0;
        this.search = "";
        this.type = 1;
        this.flag = 0;
    }

    @Override
    public HttpParams getHttpParams() {
        HttpParams p = null;
        String json = getJsonString();
        // Empty text arises only when getJson returned null or threw, and then null is returned
        // instead of an HttpParams.
        if (TextUtils.isEmpty(json)) {
            p = null;
        } else {
            String _json = null;
            try {
                // An exception from the check or the encode is printed and swallowed, leaving
                // _json null; when BxDes is disabled the plain JSON is used.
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
            // Keys are written in mixed case, such as typeName, and parserJson lower-cases the
            // keys it reads, so this output parses back into the same fields.
            jo = new JSONObject();
            jo.put("action", this.action);
						jo.put("uid", this.uid);
						jo.put("pncode", this.pncode);
						jo.put("typeName", this.typeName);
						jo.put("pages", this.pages);
						jo.put("search", this.search);
						jo.put("type", this.type);
						jo.put("flag", this.flag);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException from any put drops the partly built object, so the caller gets
            // either all eight keys or null.
            jo = null;
        }
        return jo;
    }/**
     * 当前对象使用Json格式的字符串转成对象
     * @param json 符合对象规范的Json格式字符串
     */
    @Override
    public boolean parserJson(String json) {
        // Null or empty input returns false at once; text that is not a JSON object returns false
        // after its stack trace is printed.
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
            // Each key is trimmed and lower-cased, so "typeName" matches "typename" below; keys
            // that hold JSON null or are not listed are skipped, and their fields keep their
            // earlier values.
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
								if (TextUtils.equals(key, "typename")) {
                    this.typeName = value.toString();
                }
								if (TextUtils.equals(key, "pages")) {
                    // Integer fields go through value.toString(), so pages given as 3 or "3" both
                    // become 3, but 3.0 or "abc" throws NumberFormatException out of this method
                    // because only JSONException is caught.
                    this.pages = Integer.parseInt(value.toString());
                }
								if (TextUtils.equals(key, "search")) {
                    this.search = value.toString();
                }
								if (TextUtils.equals(key, "type")) {
                    // When keys such as "Type" and "type" differ only in case, both map to the
                    // same field, and the one the iterator returns last wins.
                    this.type = Integer.parseInt(value.toString());
                }
								if (TextUtils.equals(key, "flag")) {
                    this.flag = Integer.parseInt(value.toString());
                }
						}
        } catch (JSONException e) {
            return false;
        }
        return true;
    }
}
