/*
 * Parses a server reply into status, message and a nested UserOtherLogin result. The object form
 * of parserJson copies the two string keys. A results object is passed down to the existing
 * UserOtherLogin's own parserJson, so the nested object is filled in place rather than replaced.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstLoginServiceEntity extends ServiceBaseEntity {
    private UserOtherLogin results;

    public FirstLoginServiceEntity() {
        status = "2000108";
        message = "读取成功";
        // parserJson fills this instance in place, so it must be non-null before parsing a reply
        // that contains results.
        results = new UserOtherLogin();
    }

    public UserOtherLogin getResults() {
        return results;
    }

    public void setResults(UserOtherLogin value) {
        if (results != value) {
            UserOtherLogin oldValue = results;
            results = value;
            triggerAttributeChangeListener("results", oldValue, results);
        }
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
                        key = key.trim().toLowerCase();
                        if (TextUtils.equals(key, "status")) {
                            status = val.toString();
                        }
                        if (TextUtils.equals(key, "message")) {
                            message = val.toString();
                        }
                        if (TextUtils.equals(key, "results")) {
                            // A results value that is not a JSON object, such as an array or a
                            // string, is ignored and the existing UserOtherLogin is kept as it
                            // was.
                            if (val instanceof JSONObject) {
                                results.parserJson((JSONObject) val);
                            }
                        }
                    }
                }
                // The nested parse's return value is not looked at, so true here reflects only the
                // top-level keys.
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
