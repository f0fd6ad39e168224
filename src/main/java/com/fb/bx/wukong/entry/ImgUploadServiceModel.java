/*
 * Parses a server reply into status, message and a results string. The string form of parserJson
 * builds a JSONObject and passes it to the object form, which copies those three keys when they
 * are present and not null.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传
 */
public class ImgUploadServiceModel extends ServiceBaseEntity {
    private String results;

    public ImgUploadServiceModel() {
        status = "2000104";
        message = "上传成功";
        // results starts empty, so it reads as an empty string when the reply omits it.
        results = "";
    }

    public String getResults() {
        return results;
    }

    public void setResults(String value) {
        if (results != value) {
            String oldValue = results;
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
                        // Matching uses the trimmed, lowercased key, so "Results" fills results
                        // too.
                        key = key.trim().toLowerCase();
                        if (TextUtils.equals(key, "status")) {
                            status = val.toString();
                        }
                        if (TextUtils.equals(key, "message")) {
                            message = val.toString();
                        }
                        if (TextUtils.equals(key, "results")) {
                            // toString is used for any value type, so a number, object or array
                            // under results is stored as its text rather than rejected.
                            results = val.toString();
                        }
                    }
                }
                // Reaching here means every key was read; keys that match none of the three names
                // are ignored.
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
