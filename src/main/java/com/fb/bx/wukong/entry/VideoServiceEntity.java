/*
 * Holds a page of videos from the server: a status and message, a list of VideoItem records and
 * the page total. parserJson reads the results array, has a new VideoItem parse each element, and
 * appends that item to the current list. setResults swaps the whole list and reports the swap
 * through the base class listener, while parsing changes the list in place and reports nothing.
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

public class VideoServiceEntity  extends ServiceBaseEntity {

    //    视频集合
    private List<VideoItem> results = new ArrayList<VideoItem>();
    //    总页码数
    private int pagetotal = 0;

    public VideoServiceEntity() {
        super();
        status = "2000202";
        message = "获取成功";

        // The list starts empty and parsing only appends to it, so parsing a second reply into the
        // same instance adds its videos after the ones already held.
        results = new ArrayList<VideoItem>();
        pagetotal = 0;
    }

    public List<VideoItem> getResults() {
        return results;
    }

    public void setResults(List<VideoItem> results) {
        if (this.results != results) {
            List<VideoItem> __oldValue = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", __oldValue, this.results);
        }
    }

    public int getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(int pagetotal) {
        if (this.pagetotal != pagetotal) {
            int __oldValue = this.pagetotal;
            this.pagetotal = pagetotal;
            triggerAttributeChangeListener("pagetotal", __oldValue, this.pagetotal);
        }
    }

    @Override
    public boolean parserJson(String json) {
        boolean state = false;
        if (TextUtils.isEmpty(json) == false) {
            try {
                JSONObject jsonobject = new JSONObject(json);
                state = parserJson(jsonobject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return state;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean state = false;
        if (json != null) {
            try {
                Iterator<?> it = json.keys();
                while (it.hasNext()) {
                    String tempkey = it.next().toString();
                    if (json.isNull(tempkey) == false) {
                        Object tempobj = json.get(tempkey);
                        if (tempobj != null) {
                            tempkey = tempkey.trim().toLowerCase();
                            if (TextUtils.equals(tempkey, "status")) {
                                this.status = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "message")) {
                                this.message = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "results")) {
                                // A results value that is not an array, such as an object or a
                                // string, is skipped and leaves the list unchanged.
                                if (tempobj instanceof JSONArray) {
                                    JSONArray jsonArray = (JSONArray) tempobj;
                                    int size = jsonArray.length();
                                    for (int i = 0; i < size; i++) {
                                        // getJSONObject throws JSONException when an element is
                                        // not an object; the catch below then returns false, but
                                        // items appended before that element stay in the list.
                                        JSONObject jSONObject = jsonArray.getJSONObject(i);
                                        VideoItem list = new VideoItem();
                                        // The item's own return value is ignored, so an element
                                        // that fails to parse is still added with whatever fields
                                        // it managed to fill.
                                        list.parserJson(jSONObject);
                                        results.add(list);
                                    }
                                }
                            }

                            if (TextUtils.equals(tempkey, "pagetotal")) {
                                // A non-numeric pagetotal throws NumberFormatException, which is
                                // not caught here.
                                this.pagetotal = Integer.parseInt((tempobj.toString()));
                            }
                        }
                    }
                }
                state = true;
            } catch (JSONException e) {
            }
        }
        return state;
    }

}
