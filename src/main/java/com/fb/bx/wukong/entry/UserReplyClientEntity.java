/*
 * Builds the request for submitting feedback (action "1000107") with uid, pncode and content.
 * getHttpParams calls getJsonString, which calls getJson to assemble the JSON object. The text is
 * then encoded by the BxDes singleton when that is enabled and sent as the single "bxjson"
 * parameter. parserJson reads the same keys back, so getJson's output can be parsed into another
 * instance. Setters report changes through the base class's triggerAttributeChangeListener, while
 * parsing writes fields directly and fires no listener.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/* 反馈Client实体类
 * 
 * 
 */
public class UserReplyClientEntity extends ClientBaseEntity {
    
    private int uid;
    private String pncode;
    private String content;

    public UserReplyClientEntity() {
        super();
        
        action = "1000107";
        // uid is sent as -1 unless setUid is called before getHttpParams.
        uid = -1;
        pncode = "";
        content = "";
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
        // Strings are compared by reference, so an equal but distinct String still replaces the
        // field and fires the listener.
        if (this.pncode != pncode) {
            String old = this.pncode;
            this.pncode = pncode;
            triggerAttributeChangeListener("pncode", old, this.pncode);
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        if (this.content != content) {
            String old = this.content;
            this.content = content;
            triggerAttributeChangeListener("content", old, this.content);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        
        HttpParams params = null;
        String str = getJsonString();
        // An empty string here means getJson returned null, so no parameters are built and null is
        // returned.
        if (TextUtils.isEmpty(str) == false) {
            String tempStr = null;
            try {
                // When BxDes is disabled, the JSON text is sent unencoded.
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
            // A null from getJson becomes "", which getHttpParams treats as nothing to send.
            json = jsonObject == null ? "" : jsonObject.toString();
        } catch (Exception e) {}
        return json;
    }

    @Override
    public JSONObject getJson() {
        
        JSONObject jsonObject = null;
        try {
            // A fresh instance yields the keys action "1000107", uid -1, pncode "" and content "".
            jsonObject = new JSONObject();
            jsonObject.put("action", action);
            jsonObject.put("uid", uid);
            jsonObject.put("pncode", pncode);
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure, null is returned rather than a partly filled object.
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public boolean parserJson(String json) {
        
        boolean result = false;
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
                            // Trimming and lowercasing let " UID" and "uid" both reach the uid
                            // branch. If both appear, whichever is iterated later wins.
                            key = key.trim().toLowerCase();
                            
                            // 字段名和变量名不区分大小写
                            if (TextUtils.equals(key, "action")) {
                                action = val.toString();
                            }
                            if (TextUtils.equals(key, "uid")) {
                                // A JSON number 5 or a string "5" both give 5. Text such as "5.0"
                                // throws NumberFormatException, which the JSONException catch
                                // below does not handle, so it reaches the caller and fields
                                // assigned earlier stay changed.
                                uid = Integer.parseInt(val.toString());
                            }
                            if (TextUtils.equals(key, "pncode")) {
                                pncode = val.toString();
                            }
                            if (TextUtils.equals(key, "content")) {
                                content = val.toString();
                            }
                        }
                    }
                }
                
                // Unknown keys and JSON nulls are skipped, so the fields they would fill keep
                // their prior values.
                result = true;
            } catch (JSONException e) {}
        }
        return result;
    }

}
