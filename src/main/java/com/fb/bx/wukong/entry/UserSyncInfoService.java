/*
 * Holds the server's reply to a user-info request: a status, a message and a UserSyncInfo filled
 * from the nested "results" object. parserJson(String) builds a JSONObject and passes it to
 * parserJson(JSONObject). That method copies status and message and delegates "results" to the
 * UserSyncInfo created in the constructor. Profile fields the reply omits keep UserSyncInfo's
 * defaults.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/* 获取用户信息Service实体类
 * 
 * 
 */
public class UserSyncInfoService extends ServiceBaseEntity {
    
    /**
     * Non-null from construction unless setResults(null) is called. Parsing fills this instance in
     * place, so its listener does not fire then.
     */
    private UserSyncInfo results;

    public UserSyncInfoService() {
        super();
        
        status = "2000102";
        message = "获取成功";
        results = new UserSyncInfo();
    }

    public UserSyncInfo getResults() {
        return results;
    }

    public void setResults(UserSyncInfo results) {
        // The test compares references, so storing the same object again is a no-op.
        if (this.results != results) {
            UserSyncInfo old = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", old, this.results);
        }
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
                            key = key.trim().toLowerCase();
                            
                            // 字段名和变量名不区分大小写
                            if (TextUtils.equals(key, "status")) {
                                status = val.toString();
                            }
                            if (TextUtils.equals(key, "message")) {
                                message = val.toString();
                            }
                            // Only a JSON object is delegated. A string or array under "results"
                            // is skipped, and the NumberFormatException that UserSyncInfo can
                            // throw on a bad int passes through this method.
                            if (TextUtils.equals(key, "results") && val instanceof JSONObject) {
                                results.parserJson((JSONObject)val);
                            }
                        }
                    }
                }
                
                // Returns true even for {}, leaving status "2000102" and the default message.
                result = true;
            } catch (JSONException e) {}
        }
        return result;
    }

}
