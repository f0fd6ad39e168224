/*
 * Holds a response's status, message and list of MyFocuseInfo entries, and fills them by parsing
 * JSON. The constructor sets a default status and the failure message "获取失败". Both stay in place
 * until a parsed response supplies status or message keys. parserJson(String) parses the text and
 * delegates to parserJson(JSONObject). That method reads status and message as strings and turns
 * each element of a results array into a MyFocuseInfo through its own parserJson.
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
 * 我的关注数据返回
 */
public class MyFocuserServiceEntity extends ServiceBaseEntity {
    private List<MyFocuseInfo> results;// 关注信息

    public MyFocuserServiceEntity() {
        super();
        this.status = "4000216";
        // Callers see these defaults when parsing fails or when the response leaves out status or
        // message.
        this.message = "获取失败";
        results = new ArrayList<MyFocuseInfo>();
    }

    public List<MyFocuseInfo> getResults() {
        return results;
    }

    public void setResults(List<MyFocuseInfo> results) {
        // The lists are compared by reference, so passing the same list instance again sends no
        // change notification.
        if (this.results != results) {
            List<MyFocuseInfo> oldValue = this.results;
            this.results = results;
            this.triggerAttributeChangeListener("results", oldValue,
                    this.results);
        }
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean ret = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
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
                    // A results value that is not an array, such as an object or a string, is
                    // ignored, and the list stays as it was.
                    if (TextUtils.equals(key, "results")
                            && val instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) val;
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            // getJSONObject throws JSONException for an element that is not an
                            // object. That ends parsing with false, but the entries added before
                            // it stay in the list.
                            JSONObject temp = jsonArray.getJSONObject(i);
                            MyFocuseInfo entity = new MyFocuseInfo();
                            entity.parserJson(temp);
                            // Entries are appended to the existing list, so parsing two responses
                            // into one instance leaves both pages in results.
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
