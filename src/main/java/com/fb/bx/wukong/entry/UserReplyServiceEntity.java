/*
 * Parses the server's answer to a feedback submission, which carries only a status and a message.
 * parserJson(String) turns text into a JSONObject and passes it to parserJson(JSONObject). That
 * method overwrites the constructor defaults with the "status" and "message" keys, matched after
 * trimming and lowercasing. Any other key is ignored.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/* 反馈Service实体类
 * 
 * 
 */
public class UserReplyServiceEntity extends ServiceBaseEntity {

    public UserReplyServiceEntity() {
        super();
        
        // These defaults remain when the reply omits status or message, or sends them as JSON
        // null.
        status = "2000107";
        message = "反馈成功";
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
                        }
                    }
                }
                
                // Returns true even if neither key is present, as with {}.
                result = true;
            } catch (JSONException e) {}
        }
        return result;
    }

}
