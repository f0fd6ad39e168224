/*
 * Holds one record made of name and image strings, several integer fields and a list of VideoInfo
 * items. Each setter stores the new value only when it differs from the stored one by !=, and then
 * passes the field name with the old and new values to triggerAttributeChangeListener. parserJson
 * fills the fields from a JSON object and builds one VideoInfo per element of a videos array.
 * FocuserServiceEntity creates one FocuseInfo per element of its results array this way.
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
 * 关注的实体
 */
public class FocuseInfo extends ServiceBaseEntity {
    /**
     * String fields start empty and ints start at zero, so a reply that omits a key or sends null
     * for it leaves these defaults.
     */
    private String username = "";
    private String headimg = "";
    private String videotitle = "";
    private int state = 0;
    private int uid = 0;
    private int fousenum = 0;
    private int type = 0;
    /**
     * Starts empty; parsing appends to this list in place rather than creating a new one.
     */
    private List<VideoInfo> videos = new ArrayList<VideoInfo>();

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        if (username != value) {
            String oldValue = username;
            username = value;
            triggerAttributeChangeListener("username", oldValue, username);
        }
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String value) {
        if (headimg != value) {
            String oldValue = headimg;
            headimg = value;
            triggerAttributeChangeListener("headimg", oldValue, headimg);
        }
    }

    public String getVideotitle() {
        return videotitle;
    }

    public void setVideotitle(String value) {
        if (videotitle != value) {
            String oldValue = videotitle;
            videotitle = value;
            triggerAttributeChangeListener("videotitle", oldValue, videotitle);
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int value) {
        if (state != value) {
            int oldValue = state;
            state = value;
            triggerAttributeChangeListener("state", oldValue, state);
        }
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int value) {
        if (uid != value) {
            int oldValue = uid;
            uid = value;
            triggerAttributeChangeListener("uid", oldValue, uid);
        }
    }

    public int getFousenum() {
        return fousenum;
    }

    public void setFousenum(int value) {
        if (fousenum != value) {
            int oldValue = fousenum;
            fousenum = value;
            triggerAttributeChangeListener("fousenum", oldValue, fousenum);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        if (type != value) {
            int oldValue = type;
            type = value;
            triggerAttributeChangeListener("type", oldValue, type);
        }
    }

    public List<VideoInfo> getVideos() {
        return videos;
    }

    /**
     * Replaces the list reference itself, and a later parserJson appends to whatever list is
     * stored here.
     */
    public void setVideos(List<VideoInfo> value) {
        if (videos != value) {
            List<VideoInfo> oldValue = videos;
            videos = value;
            triggerAttributeChangeListener("videos", oldValue, videos);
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
                        // Keys are trimmed and lowercased first, so "UID" and " uid " both set
                        // uid.
                        key = key.trim().toLowerCase();
                        if (TextUtils.equals(key, "username")) {
                            username = val.toString();
                        }
                        if (TextUtils.equals(key, "headimg")) {
                            headimg = val.toString();
                        }
                        if (TextUtils.equals(key, "videotitle")) {
                            videotitle = val.toString();
                        }
                        if (TextUtils.equals(key, "state")) {
                            // Integer.parseInt takes the text form of the value, so both 5 and "5"
                            // give 5. Text such as "5.0" or "abc" throws NumberFormatException,
                            // which the JSONException handler below does not catch, so it leaves
                            // the method.
                            state = Integer.parseInt(val.toString());
                        }
                        if (TextUtils.equals(key, "uid")) {
                            uid = Integer.parseInt(val.toString());
                        }
                        if (TextUtils.equals(key, "fousenum")) {
                            fousenum = Integer.parseInt(val.toString());
                        }
                        if (TextUtils.equals(key, "type")) {
                            type = Integer.parseInt(val.toString());
                        }
                        if (TextUtils.equals(key, "videos")) {
                            // A videos value that is not an array is ignored.
                            if (val instanceof JSONArray) {
                                JSONArray jas = (JSONArray) val;
                                int count = jas.length();
                                for (int i = 0; i < count; i++) {
                                    // getJSONObject throws JSONException if an element is not an
                                    // object. That ends the whole parse with false, and the items
                                    // added before it stay in the list.
                                    JSONObject joi = jas.getJSONObject(i);
                                    VideoInfo citem = new VideoInfo();
                                    citem.parserJson(joi);
                                    // Items are appended without clearing the list, so parsing two
                                    // replies with two videos each leaves four items.
                                    videos.add(citem);
                                }
                            }
                        }
                    }
                }
                // Reached only when every key was handled. After a JSONException, fields already
                // read keep their values.
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
