/*
 * Holds the server's reply to the follow request. parserJson copies status and message from the
 * reply JSON over the constructor defaults, and the String overload parses the text before
 * delegating to the JSONObject overload.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFocuserServiceEntity extends ServiceBaseEntity {

    /**
     * The defaults are status 4000213 with the default message, so an unparsed instance, or a
     * reply missing both keys, keeps them.
     */
    public UserFocuserServiceEntity() {
        status = "4000213";
        message = "关注失败";
    }

    @Override
    public boolean parserJson(String json) {
        boolean state = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);

                state = parserJson(obj);

            } catch (JSONException e) {
                e.printStackTrace();
                state = false;
            }
        }
        return state;
    }

    @Override
    public boolean parserJson(JSONObject obj) {
        boolean state = false;
        if (obj != null) {
            try {
                Iterator<String> iterator = obj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();

                    // A JSON null leaves status or message at its current value instead of setting
                    // it to "null".
                    if (obj.isNull(key)) {
                        continue;
                    }
                    Object object = obj.get(key);
                    if (object != null) {
                        // Keys are trimmed and lowercased before matching, so "Message" also sets
                        // message. Other keys are ignored, and the method still returns true.
                        key = key.trim().toLowerCase();

                        if (TextUtils.equals(key, "status")) {
                            status = object.toString();
                        }
                        if (TextUtils.equals(key, "message")) {
                            message = object.toString();
                        }
                    }

                }
                state = true;
            } catch (JSONException e) {
                state = false;
            }
        }
        return state;
    }
}
