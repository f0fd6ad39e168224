/*
 * Builds a request with a uid and a pncode string alongside the inherited action code. getJson
 * writes the three keys into a JSONObject, and getJsonString renders it as text. getHttpParams
 * places that text in the single form field bxjson, encoding it with BxDes first when BxDes is
 * enabled. parserJson reads the same keys back into the fields.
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
 * 图片上传
 */
public class ImgUploadClientModel extends ClientBaseEntity {
    private int uid;
    private String pncode;

    public ImgUploadClientModel() {
        action = "1000104";
        // uid starts at -1, and that value is sent unless setUid is called first.
        uid = -1;
        pncode = "";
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

    @Override
    public HttpParams getHttpParams() {
        HttpParams result = null;
        String json = getJsonString();
        // An empty JSON string means getJson failed, so null is returned instead of parameters.
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        String desPostStr = null;
        try {
            // A failed encode prints the exception and leaves desPostStr null, and that null is
            // still placed under bxjson.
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
            // Any exception while building or rendering the JSON is swallowed and yields an empty
            // string.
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
            // uid goes out as a number and pncode as a string. A null pncode would drop its key,
            // because Android's JSONObject.put removes a mapping when given null.
            json.put("uid", uid);
            json.put("pncode", pncode);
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
                        // Keys are trimmed and lowercased, so "Action" or " UID " are matched too;
                        // keys holding JSON null are skipped.
                        key = key.trim().toLowerCase();
                        if (TextUtils.equals(key, "action")) {
                            action = val.toString();
                        }
                        if (TextUtils.equals(key, "uid")) {
                            // parseInt reads the value's text, so -1 and "-1" both give -1.
                            // Non-integer text throws NumberFormatException, which passes the
                            // JSONException handler.
                            uid = Integer.parseInt(val.toString());
                        }
                        if (TextUtils.equals(key, "pncode")) {
                            pncode = val.toString();
                        }
                    }
                }
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
