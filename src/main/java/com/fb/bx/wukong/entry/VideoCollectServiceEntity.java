/*
 * Holds the response to the collect request, which consists only of a status and a message. The
 * string overload of parserJson builds a JSONObject and passes it to the object overload. That
 * overload overwrites status and message from keys matched after trimming and lower-casing, and it
 * ignores all other keys.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCollectServiceEntity extends ServiceBaseEntity {

    public VideoCollectServiceEntity() {
        // These defaults remain when the response omits status or message or sets either to JSON
        // null.
        this.status = "2000203";
        this.message = "收藏成功";
    }
  
    /**
     * 当前对象使用Json格式的字符串转成对象
     * @param json 符合对象规范的Json格式字符串
     */
    @Override
    public boolean parserJson(String json) {
        // Null, empty or unparseable text returns false and leaves status and message unchanged.
        if (TextUtils.isEmpty(json))
            return false;
        try {
            JSONObject jo = new JSONObject(json);
            return parserJson(jo) ? true : false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 当前对象使用Json格式的JSONObject转成对象
     * @param jo 符合对象规范的JSONObject
     */
    @Override
    public boolean parserJson(JSONObject jo) {
        if (null == jo)
            return false;
        try {
            Iterator<?> iterator = jo.keys();
            while (iterator.hasNext()) {
                String private_key = iterator.next().toString();
                if (jo.isNull(private_key)) continue;
                Object value = jo.get(private_key);
                if (null == value) continue;
                String key = private_key.trim().toLowerCase();
								if (TextUtils.equals(key, "status")) {
                    this.status = value.toString();
                }
								if (TextUtils.equals(key, "message")) {
                    this.message = value.toString();
                }
						}
        } catch (JSONException e) {
            return false;
        }
        return true;
    }
}
