/*
 * Builds the request that asks the server for the latest app version (action "1000211"), carrying
 * a single flag string. getHttpParams calls getJsonString, which calls getJson to build the JSON
 * object. The text is then encoded with the BxDes singleton when that is enabled and sent as the
 * one "bxjson" parameter. parserJson reads action and flag back from the same shape. The reply is
 * parsed by VersionUpdateServiceEntity.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/* 检查最新版本的Client类
 * 
 * 
 */
public class VersionUpdateClientEntity extends ClientBaseEntity {
    
    private String flag;

    public VersionUpdateClientEntity() {
        super();
        
        action = "1000211";
        // flag is sent as "" unless setFlag is called first.
        flag = "";
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        // The test compares references, so an equal but distinct String still replaces the field
        // and fires the listener.
        if (this.flag != flag) {
            String old = this.flag;
            this.flag = flag;
            triggerAttributeChangeListener("flag", old, this.flag);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        
        HttpParams params = null;
        String str = getJsonString();
        // An empty string means getJson returned null, so null is returned and no request
        // parameters exist.
        if (TextUtils.isEmpty(str) == false) {
            String tempStr = null;
            try {
                // When BxDes is disabled, the plain JSON text is sent.
                if (BxDes.getSingleton().isEnable()) {
                    tempStr = BxDes.getSingleton().encode(str);
                } else {
                    tempStr = str;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            params = new HttpParams();
            params.put("bxjson", tempStr);
        }
        return params;
    }

    @Override
    public String getJsonString() {
        
        String json = "";
        try {
            JSONObject jsonObject = getJson();
            // A null from getJson is mapped to "", which getHttpParams checks for.
            json = jsonObject == null ? "" : jsonObject.toString();
        } catch (Exception e) {}
        return json;
    }

    @Override
    public JSONObject getJson() {
        
        JSONObject jsonObject = null;
        try {
            // A fresh instance gives the keys action "1000211" and flag "".
            jsonObject = new JSONObject();
            jsonObject.put("action", action);
            jsonObject.put("flag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
            // Null rather than a partly built object is returned on failure.
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public boolean parserJson(String json) {
        
        boolean result = false;
        // Null or empty text returns false, and malformed JSON is printed and returns false.
        if (TextUtils.isEmpty(json) == false) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                result = parserJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean parserJson(JSONObject jsonObject) {
        
        boolean result = false;
        if (jsonObject != null) {
            try {
                // 遍历json串中的所有字段，将对应字段的值赋给实体类的对应属性
                Iterator<?> it = jsonObject.keys();
                while (it.hasNext() == true) {
                    String key = it.next().toString();
                    if (jsonObject.isNull(key) == false) {
                        Object val = jsonObject.get(key);
                        if (val != null) {
                            // " FLAG " is trimmed and lowercased to "flag" and matches below. With
                            // duplicate spellings, the key iterated later wins.
                            key = key.trim().toLowerCase();
                            
                            // 字段名和变量名不区分大小写
                            if (TextUtils.equals(key, "action")) {
                                action = val.toString();
                            }
                            if (TextUtils.equals(key, "flag")) {
                                flag = val.toString();
                            }
                        }
                    }
                }
                
                // Unknown keys and JSON nulls are ignored, so {} returns true with both fields
                // unchanged.
                result = true;
            } catch (JSONException e) {}
        }
        return result;
    }

}
