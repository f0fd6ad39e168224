/*
 * Parses a server reply into status, message and a list of FocuseInfo records. The string form of
 * parserJson builds a JSONObject for the object form. The object form copies status and message
 * and turns each element of a results array into a FocuseInfo through that class's own parserJson.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注者列表，传递回来的实体类
 */
public class FocuserServiceEntity extends ServiceBaseEntity {
    private List<FocuseInfo> results;

    public FocuserServiceEntity() {
        status = "4000212";
        message = "获取失败";
        // Starts as an empty list, so callers can read it even when the reply has no results key
        // or sends null for it.
        results = new ArrayList<FocuseInfo>();
    }

    public List<FocuseInfo> getResults() {
        return results;
    }

    public void setResults(List<FocuseInfo> value) {
        if (results != value) {
            List<FocuseInfo> oldValue = results;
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
                            // Only an array is read; a results value of any other type is ignored
                            // and the list stays as it was.
                            if (val instanceof JSONArray) {
                                JSONArray jas = (JSONArray) val;
                                int count = jas.length();
                                for (int i = 0; i < count; i++) {
                                    // An element that is not a JSON object makes getJSONObject
                                    // throw. That ends the parse with false, while earlier records
                                    // remain in the list.
                                    JSONObject joi = jas.getJSONObject(i);
                                    FocuseInfo citem = new FocuseInfo();
                                    citem.parserJson(joi);
                                    // Records are appended, not swapped in, so parsing a reply of
                                    // three records into an entity that already holds two leaves
                                    // five.
                                    results.add(citem);
                                }
                            }
                        }
                    }
                }
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
