/*
 * Builds a request body that carries a phone model string together with the inherited action code.
 * getJson puts action and phonemodel into a JSONObject, and getJsonString turns it into text.
 * getHttpParams wraps that text under the single form field bxjson, encoding it with BxDes first
 * when BxDes is enabled. parserJson reads the same two keys back, so an object can be rebuilt from
 * the JSON it produces.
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
 * 第一次登陆上报机型数据
 */
public class FirstLoginClientEntity extends ClientBaseEntity {
    /**
     * Starts empty. If a caller sets it to null, Android's JSONObject.put drops the key from the
     * request instead of writing it.
     */
    private String phonemodel;

    public FirstLoginClientEntity() {
        action = "1000108";
        phonemodel = "";
    }

    public String getPhonemodel() {
        return phonemodel;
    }

    public void setPhonemodel(String value) {
        if (phonemodel != value) {
            String oldValue = phonemodel;
            phonemodel = value;
            triggerAttributeChangeListener("phonemodel", oldValue, phonemodel);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        HttpParams result = null;
        String json = getJsonString();
        // An empty string here means getJson failed, so no parameters are built and the caller
        // gets null.
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        String desPostStr = null;
        try {
            // If encode throws, the stack trace is printed and desPostStr stays null, and that
            // null is still put under bxjson.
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
            // A null from getJson becomes an empty string, which getHttpParams treats as nothing
            // to send.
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
            json.put("phonemodel", phonemodel);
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
                        // Matching is on trimmed, lowercased keys, so a reply may also overwrite
                        // action. Keys holding JSON null are skipped and leave the current value.
                        key = key.trim().toLowerCase();
                        if (TextUtils.equals(key, "action")) {
                            action = val.toString();
                        }
                        if (TextUtils.equals(key, "phonemodel")) {
                            phonemodel = val.toString();
                        }
                    }
                }
                // Any JSONException ends the loop and returns false, but keys read before it keep
                // their new values.
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
