/*
 * Holds the response to the category request: a status, a message and a list of CategoryListItem
 * objects taken from the results array. The string overload of parserJson builds a JSONObject for
 * the object overload. That overload copies status and message and builds one CategoryListItem per
 * array element by calling the item's own parserJson. The constructor's status and message stay in
 * place until a response overwrites them.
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

public class VideoCategoryServiceEntity extends ServiceBaseEntity {

    private List<CategoryListItem> results;
    public List<CategoryListItem> getResults() {
        return results;
    }
    public void setResults(List<CategoryListItem> results) {
        if(this.results != results) {
            List<CategoryListItem> oldValue = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", oldValue, this.results);
        }
    }

    public VideoCategoryServiceEntity() {
        this.status = "2000201";
        this.message = "获取成功";
        // The list starts empty and non-null, so parserJson can append to it directly.
        this.results = new ArrayList<>();
    }
  
    /**
     * 当前对象使用Json格式的字符串转成对象
     * @param json 符合对象规范的Json格式字符串
     */
    @Override
    public boolean parserJson(String json) {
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
								// Each parse appends to the existing list without clearing it, so
								// parsing the same response twice yields every item twice; a
								// results value that is not a JSONArray is ignored.
								if (TextUtils.equals(key, "results")) {
                    if(value instanceof JSONArray) {
                        JSONArray jas = (JSONArray) value;
                        int N = jas.length();
                        for(int i=0;i<N;i++) {
                            // getJSONObject throws JSONException when an element is not an object,
                            // which ends the parse with false while items already added stay in
                            // the list; the boolean returned by the item's parserJson is not
                            // checked.
                            JSONObject joi = jas.getJSONObject(i);
                            CategoryListItem b = new CategoryListItem();
                            b.parserJson(joi);
                            this.results.add(b);
                        }
                    }
                }
						}
        } catch (JSONException e) {
            return false;
        }
        return true;
    }
}
