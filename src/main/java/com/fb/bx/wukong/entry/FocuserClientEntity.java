/*
 * Builds a request carrying a uid, a pncode string and a page number together with the inherited
 * action code. getJson writes these four keys into a JSONObject, and getJsonString turns it into
 * text. getHttpParams sends that text as the single field bxjson, passing it through BxDes first
 * when BxDes reports itself enabled. parserJson reads the same keys back, so the object can be
 * rebuilt from its own JSON.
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
 * 关注者列表，获取传递的实体类
 */
public class FocuserClientEntity extends ClientBaseEntity {
    /**
     * The constructor sets uid to 0, pncode to empty and pages to 1, and these values are sent if
     * no setter is called.
     */
    private int uid;
    private String pncode;
    private int pages;

    public FocuserClientEntity() {
        action = "1000212";
        uid = 0;
        pncode = "";
        pages = 1;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int value) {
        if (uid != value) {
            int oldValue = uid;
            uid = value;
            triggerAttributeChangeListener("uid", oldValue, uid);
        }
    }

    public String getPncode() {
        return pncode;
    }

    public void setPncode(String value) {
        if (pncode != value) {
            String oldValue = pncode;
            pncode = value;
            triggerAttributeChangeListener("pncode", oldValue, pncode);
        }
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int value) {
        if (pages != value) {
            int oldValue = pages;
            pages = value;
            triggerAttributeChangeListener("pages", oldValue, pages);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        HttpParams result = null;
        String json = getJsonString();
        // getJsonString returns an empty string when getJson fails; in that case no parameters are
        // built and null is returned.
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        String desPostStr = null;
        try {
            // If BxDes is disabled, the JSON goes out as plain text. If encode throws, the error
            // is printed and null is put under bxjson.
            if (BxDes.getSingleton().isEnable()) {
                desPostStr = BxDes.getSingleton().encode(json);
            } else {
                desPostStr = json;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = new HttpParams();
        result.put("bxjson", desPostStr);
        return result;
    }

    @Override
    public String getJsonString() {
        String result = "";
        try {
            JSONObject json = getJson();
            // A null JSONObject becomes an empty string, which getHttpParams reads as nothing to
            // send.
            result = json == null ? "" : json.toString();
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public JSONObject getJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("action", action);
            // uid and pages are written as JSON numbers, and parserJson accepts either numbers or
            // strings back because it parses their text.
            json.put("uid", uid);
            json.put("pncode", pncode);
            json.put("pages", pages);
        } catch (JSONException e) {
            json = null;
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
                result = parserJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean result = false;
        if (json != null) {
            try {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    if (json.isNull(key)) {
                        continue;
                    }
                    Object val = json.get(key);
                    if (val != null) {
                        key = key.trim().toLowerCase();
                        if (TextUtils.equals(key, "action")) {
                            action = val.toString();
                        }
                        if (TextUtils.equals(key, "uid")) {
                            // Integer.parseInt works on the value's text, so 3 and "3" both give
                            // 3. A value like "3.5" throws NumberFormatException, which the
                            // JSONException handler does not catch.
                            uid = Integer.parseInt(val.toString());
                        }
                        if (TextUtils.equals(key, "pncode")) {
                            pncode = val.toString();
                        }
                        if (TextUtils.equals(key, "pages")) {
                            pages = Integer.parseInt(val.toString());
                        }
                    }
                }
                // On a JSONException the method returns false, but keys read before the failure
                // keep their new values.
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
