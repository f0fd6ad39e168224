/*
 * Holds a response's status, message and a list of VideoItem entries, and fills them from JSON.
 * The constructor sets a default status and the message "获取成功" (fetched successfully), and these
 * remain until the response supplies its own status or message. parserJson(String) parses the text
 * and delegates to parserJson(JSONObject). That method copies status and message as strings and
 * builds one VideoItem per element of a results array, using VideoItem's own parserJson.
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
 * 搜索视频返回
 */
public class MyVideoServiceEntity extends ServiceBaseEntity {

    private List<VideoItem> results;// 视频信息

    public MyVideoServiceEntity() {
        super();
        this.status = "2000205";
        // Unlike the other service entities here, the default message reports success, so it shows
        // even when nothing has been parsed yet.
        this.message = "获取成功";
        results = new ArrayList<VideoItem>();
    }

    public List<VideoItem> getResults() {
        return results;
    }

    public void setResults(List<VideoItem> results) {
        // The comparison is by reference, so passing the current list instance again triggers no
        // notification.
        if (this.results != results) {
            List<VideoItem> oldValue = this.results;
            this.results = results;
            this.triggerAttributeChangeListener("results", oldValue,
                    this.results);
        }
    }

    @Override
    public boolean parserJson(String jstr) {
        
        boolean ret = false;
        if (!TextUtils.isEmpty(jstr)) {
            try {
                JSONObject json = new JSONObject(jstr);
                ret = parserJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return ret;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        
        boolean ret = false;
        if (json != null) {
            try {
                Iterator<?> itr = json.keys();

                String key = null;
                Object val = null;

                while (itr.hasNext()) {
                    key = itr.next().toString();
                    if (json.isNull(key)) {
                        continue;
                    }

                    val = json.get(key);
                    if (val == null)
                        continue;

                    key = key.trim().toLowerCase();

                    if (TextUtils.equals(key, "status")) {
                        this.status = val.toString();
                    }

                    if (TextUtils.equals(key, "message")) {
                        this.message = val.toString();
                    }
                    // A results value must be a JSON array. Any other type is ignored, and the
                    // list is left unchanged.
                    if (TextUtils.equals(key, "results")
                            && val instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) val;
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            // An element that is not an object makes getJSONObject throw
                            // JSONException, and the method then returns false with the earlier
                            // elements already added.
                            JSONObject temp = jsonArray.getJSONObject(i);
                            VideoItem entity = new VideoItem();
                            entity.parserJson(temp);
                            // Items are added to the existing list without clearing it, so a
                            // second parse into the same instance appends to the first.
                            this.results.add(entity);
                        }
                    }

                }

                ret = true;
            } catch (JSONException e) {
            }

        }

        return ret;
    }
}
