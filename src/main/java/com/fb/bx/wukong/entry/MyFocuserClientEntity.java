/*
 * Builds a request that carries a fixed action code, a user id, a pncode string, a page number and
 * a type, and can also read those fields back from JSON. Each setter stores the new value and
 * calls triggerAttributeChangeListener with the field name, the old value and the new value, but
 * only when the value changes. getHttpParams calls getJsonString, which calls getJson, so the keys
 * written in getJson are exactly what the single bxjson parameter carries. parserJson(String)
 * parses the text and hands the object to parserJson(JSONObject), which matches keys in any letter
 * case.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注数据请求
 */
public class MyFocuserClientEntity extends ClientBaseEntity {

    private int uid;// 用户id
    private String pncode;// 手机串码
    /**
     * The constructor sets this to 1, so a request built without calling setPages asks for the
     * first page.
     */
    private int pages;// 当前请求的页数(默认为第一页)
    private int type;// 当前类型 标识(默认为1)

    public MyFocuserClientEntity() {
        super();
        // The action code is what distinguishes this request from the other client entities, and
        // parserJson overwrites it when the incoming JSON has an action key.
        this.action = "1000216";

        uid = 0;
        pncode = "";
        pages = 1;
        type = 1;

    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        if (this.uid != uid) {
            int oldValue = this.uid;
            this.uid = uid;
            this.triggerAttributeChangeListener("uid", oldValue, this.uid);
        }
    }

    public String getPncode() {
        return pncode;
    }

    public void setPncode(String pncode) {
        if (this.pncode != pncode) {
            String oldValue = this.pncode;
            this.pncode = pncode;
            this.triggerAttributeChangeListener("pncode", oldValue, this.pncode);
        }
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        if (this.pages != pages) {
            int oldValue = this.pages;
            this.pages = pages;
            this.triggerAttributeChangeListener("pages", oldValue, this.pages);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        if (this.type != type) {
            int oldValue = this.type;
            this.type = type;
            this.triggerAttributeChangeListener("type", oldValue, this.type);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        HttpParams params = null;

        // When getJson fails, getJsonString yields an empty string, and this method then returns
        // null instead of an HttpParams.
        String tmp = this.getJsonString();
        if (TextUtils.isEmpty(tmp)) {
            return null;
        }
        String jsonDes = null;

        try {
            // When the BxDes singleton reports that it is enabled, the JSON text is passed through
            // its encode method; otherwise the plain JSON text is sent.
            if (BxDes.getSingleton().isEnable()) {
                jsonDes = BxDes.getSingleton().encode(tmp);
            } else {
                jsonDes = tmp;
            }
        } catch (Exception e) {
            // An exception from encoding is printed and swallowed, which leaves jsonDes null, and
            // that null is still put under bxjson below.
            e.printStackTrace();
        }

        params = new HttpParams();
        // The whole request travels as one parameter named bxjson, not as one parameter per field.
        params.put("bxjson", jsonDes);

        return params;
    }

    @Override
    public String getJsonString() {
        String str = "";
        try {
            JSONObject json = getJson();

            str = (json == null) ? "" : json.toString();
        } catch (Exception e) {
        }

        return str;
    }

    @Override
    public JSONObject getJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("action", action);
            json.put("uid", uid);
            json.put("pncode", pncode);
            json.put("pages", pages);
            json.put("type", type);

        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSONException the partly filled object is dropped, so callers get null instead
            // of half a message.
            json = null;
        }
        return json;
    }

    @Override
    public boolean parserJson(String jstr) {
        boolean ret = false;
        if (!TextUtils.isEmpty(jstr)) {
            try {
                JSONObject json = new JSONObject(jstr);
                ret = parserJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return ret;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean ret = false;
        if (json != null) {
            try {
                Iterator<?> itr = json.keys();

                String key = null;
                Object val = null;

                while (itr.hasNext()) {
                    key = itr.next().toString();
                    // A key that holds JSON null is skipped, so its field keeps its current value.
                    if (json.isNull(key)) {
                        continue;
                    }

                    val = json.get(key);
                    if (val == null)
                        continue;

                    // Lower-casing and trimming the key lets "UID" or " Uid " match "uid". Keys
                    // that match none of the checks are ignored.
                    key = key.trim().toLowerCase();

                    if (TextUtils.equals(key, "action")) {
                        this.action = val.toString();
                    }

                    if (TextUtils.equals(key, "uid")) {
                        // Only JSONException is caught below, so a non-numeric uid such as "abc"
                        // makes Integer.parseInt throw NumberFormatException out of this method.
                        uid = Integer.parseInt(val.toString());

                    }

                    if (TextUtils.equals(key, "pncode")) {
                        pncode = val.toString();

                    }

                    if (TextUtils.equals(key, "pages")) {
                        pages = Integer.parseInt(val.toString());

                    }

                    if (TextUtils.equals(key, "type")) {
                        type = Integer.parseInt(val.toString());

                    }

                }

                // This is reached once every key has been read, and the result is true even when
                // no key matched, for example with {}.
                ret = true;
            } catch (JSONException e) {
            }

        }

        return ret;
    }

}
