/*
 * Holds the server's reply to a third-party login: a status code, a message and a nested results
 * object. Reply text goes through parserJson(String), which builds a JSONObject and hands it to
 * parserJson(JSONObject). That method copies status and message, and passes the "results" object
 * to results.parserJson, so the nested data lands in the instance created by the constructor.
 * Until a reply is parsed, status and message keep the constructor defaults.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/* 第三方登录Service实体类
 * 
 * 
 */
public class UserOtherLoginServiceEntity extends ServiceBaseEntity {
    
    /**
     * Created in the constructor, so it is non-null unless setResults(null) is called. Parsing
     * fills this same instance instead of replacing it, so setResults' listener does not fire
     * during parsing.
     */
    private UserOtherLogin results;

    public UserOtherLoginServiceEntity() {
        super();
        
        status = "2000106";
        message = "登录成功";
        results = new UserOtherLogin();
    }

    public UserOtherLogin getResults() {
        return results;
    }

    public void setResults(UserOtherLogin results) {
        // The test compares references, so the listener fires only when a different object is
        // stored.
        if (this.results != results) {
            UserOtherLogin old = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", old, this.results);
        }
    }

    @Override
    public boolean parserJson(String json) {
        
        boolean result = false;
        // Null or empty text returns false without parsing. Malformed JSON is printed and also
        // returns false.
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
                            // A "results" value that is not a JSON object, such as a string or an
                            // array, is skipped and results keeps its prior contents.
                            if (TextUtils.equals(key, "results") && val instanceof JSONObject) {
                                results.parserJson((JSONObject)val);
                            }
                        }
                    }
                }
                
                // Reached even when no key matched, so {} returns true and every default stays.
                result = true;
            } catch (JSONException e) {}
        }
        return result;
    }

}
