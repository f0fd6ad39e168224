/*
 * Builds the request for fetching a user's profile (action "1000102") from uid and pncode.
 * getHttpParams calls getJsonString, which calls getJson to assemble the JSON object. The text is
 * then encoded through the BxDes singleton when that is enabled and sent as the single "bxjson"
 * parameter. parserJson accepts the same three keys, so the JSON produced here parses back into an
 * equal request. The reply is read by UserSyncInfoService.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/* 获取用户信息Client实体类
 * 
 * 
 */
public class UserSyncInfoClient extends ClientBaseEntity {
    
    private int uid;
    private String pncode;

    public UserSyncInfoClient() {
        super();
        
        action = "1000102";
        // uid is sent as -1 unless setUid is called before the request is built.
        uid = -1;
        pncode = "";
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        if (this.uid != uid) {
            int old = this.uid;
            this.uid = uid;
            triggerAttributeChangeListener("uid", old, this.uid);
        }
    }

    public String getPncode() {
        return pncode;
    }

    public void setPncode(String pncode) {
        // The test compares references, so an equal but distinct String still fires the listener.
        if (this.pncode != pncode) {
            String old = this.pncode;
            this.pncode = pncode;
            triggerAttributeChangeListener("pncode", old, this.pncode);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        
        HttpParams params = null;
        String str = getJsonString();
        // "" comes back only when getJson returned null. In that case nothing is built and null is
        // returned.
        if (TextUtils.isEmpty(str) == false) {
            String tempStr = null;
            try {
                // When BxDes is disabled, the JSON text goes out unencoded.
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
            // A null from getJson is turned into "" so that getHttpParams can detect it.
            json = jsonObject == null ? "" : jsonObject.toString();
        } catch (Exception e) {}
        return json;
    }

    @Override
    public JSONObject getJson() {
        
        JSONObject jsonObject = null;
        try {
            // A fresh instance produces the keys action "1000102", uid -1 and pncode "".
            jsonObject = new JSONObject();
            jsonObject.put("action", action);
            jsonObject.put("uid", uid);
            jsonObject.put("pncode", pncode);
        } catch (JSONException e) {
            e.printStackTrace();
            // Null signals failure instead of returning a partly filled object.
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
                            // Trimming and lowercasing let " PnCode" match "pncode". With
                            // duplicate spellings, the key iterated later overwrites the earlier
                            // one.
                            key = key.trim().toLowerCase();
                            
                            // 字段名和变量名不区分大小写
                            if (TextUtils.equals(key, "action")) {
                                action = val.toString();
                            }
                            if (TextUtils.equals(key, "uid")) {
                                // The value's text must be an int: 7 and "7" give 7, while "7.0"
                                // throws NumberFormatException, which the catch below does not
                                // handle.
                                uid = Integer.parseInt(val.toString());
                            }
                            if (TextUtils.equals(key, "pncode")) {
                                pncode = val.toString();
                            }
                        }
                    }
                }
                
                // True even when no key matched; JSON nulls and unknown keys leave fields
                // unchanged.
                result = true;
            } catch (JSONException e) {}
        }
        return result;
    }

}
