/*
 * Builds the request that deletes one or more of the user's videos; it carries the user id, the
 * user code and a list of video ids. Callers fill the fields through the setters, then call
 * getHttpParams. getHttpParams calls getJsonString, which calls getJson, and sends the JSON as the
 * single bxjson parameter, BxDes-encoded when enabled. getJson writes the id list as a JSON array.
 * parserJson reads the four keys back and rebuilds the list from either an array or array text.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除我的视频请求消息实体类
 */
public class DelMyVideoClientEntity extends ClientBaseEntity {

    /**
     * 删除我的视频请求消息实体封装类对象
     */
    public DelMyVideoClientEntity() {
        super();
        this.action = "1000206";
        this.uid = 0;
        this.pncode = "";
        // The list starts empty, so a request sent without setVid carries "vid":[].
        this.vid = new ArrayList<Integer>();
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        if (this.uid != uid) {
            int oldUid = this.uid;
            this.uid = uid;
            this.triggerAttributeChangeListener("uid", oldUid, this.uid);
        }
    }

    public String getPncode() {
        return pncode;
    }

    public void setPncode(String pncode) {
        // The check is by reference, so an equal but distinct string still fires the listener.
        if (this.pncode != pncode) {
            String oldPncode = this.pncode;
            this.pncode = pncode;
            this.triggerAttributeChangeListener("pncode", oldPncode,
                    this.pncode);
        }
    }

    public List<Integer> getVid() {
        // Returns the held list itself, so adding to it changes what getJson sends without firing
        // the listener.
        return vid;
    }

    public void setVid(List<Integer> vid) {
        if (this.vid != vid) {
            List<Integer> oldVid = this.vid;
            this.vid = vid;
            this.triggerAttributeChangeListener("vid", oldVid, this.vid);
        }
    }

    // 用户身份的ID
    private int uid;

    // 用户身份码
    private String pncode;

    // 删除的视频ID
    private List<Integer> vid;

    @Override
    public HttpParams getHttpParams() {
        HttpParams httpParams = null;

        String jsonString = getJsonString();
        // An empty string means getJson failed or threw; no parameters are built and null is
        // returned.
        if (TextUtils.isEmpty(jsonString)) {
            return httpParams;

        } else {

            // 使用BxDes进行加密
            String bxJsonString = null;
            try {
                if (BxDes.getSingleton().isEnable()) {
                    bxJsonString = BxDes.getSingleton().encode(jsonString);
                } else {
                    bxJsonString = jsonString;
                }
            } catch (Exception e) {
                // If encoding throws, bxJsonString stays null and is still put under bxjson.
                e.printStackTrace();
            }

            httpParams = new HttpParams();
            httpParams.put("bxjson", bxJsonString);

            return httpParams;
        }
    }

    @Override
    public String getJsonString() {
        try {
            JSONObject jsonObject = getJson();
            if (jsonObject == null) {
                return "";

            } else {

                String jsonString = jsonObject.toString();
                return jsonString;
            }
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public JSONObject getJson() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();

            jsonObject.put("action", this.action);
            // uid goes as a JSON number and pncode as a JSON string.
            jsonObject.put("uid", this.uid);
            jsonObject.put("pncode", this.pncode);
            // The list's ids are written as a JSON array, so ids 3 and 5 are sent as "vid":[3,5].
            jsonObject.put("vid", new JSONArray(this.vid));

        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return jsonObject;
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;

        // Empty or null text returns false and leaves the fields unchanged.
        if (!TextUtils.isEmpty(jsonString)) {

            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                result = parserJson(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public boolean parserJson(JSONObject jsonObject) {
        boolean result = false;

        if (jsonObject != null) {

            try {
                Iterator<String> names = jsonObject.keys();
                while (names.hasNext()) {

                    String nameFlag = names.next().toString();
                    if (!jsonObject.isNull(nameFlag)) {

                        Object infoObject = jsonObject.get(nameFlag);
                        if (infoObject != null) {

                            // Keys are trimmed and lowercased, so "VID" and " vid " are read too.
                            // JSON null values are skipped, and the field keeps its value.
                            String itemName = nameFlag.trim().toLowerCase();
                            if (TextUtils.equals(itemName, "action")) {
                                this.action = infoObject.toString();
                            }

                            if (TextUtils.equals(itemName, "uid")) {
                                // uid may be 12 or "12". Non-numeric text throws
                                // NumberFormatException, which the JSONException catch does not
                                // take.
                                this.uid = Integer.parseInt(infoObject
                                        .toString());
                            }

                            if (TextUtils.equals(itemName, "pncode")) {
                                this.pncode = infoObject.toString();
                            }

                            // A non-array value is read as array text, such as "[3, 5]"; a lone 3
                            // is not array text and ends parsing with false.
                            if (TextUtils.equals(itemName, "vid")) {
                                // vid is replaced only inside this branch, so a reply without a
                                // vid key keeps the ids held before.
                                JSONArray jsonArray = (infoObject instanceof JSONArray)
                                        ? (JSONArray) infoObject
                                        : new JSONArray(infoObject.toString());
                                // The ids read replace the ones held. getInt takes 3 or "3". A
                                // non-numeric element throws JSONException and keeps the ids added
                                // before it.
                                vid = new ArrayList<Integer>();
                                for(int i = 0; i < jsonArray.length(); i++){
                                    // getInt truncates a fractional number, so 3.7 is stored as 3.
                                    vid.add(jsonArray.getInt(i));
                                }
                            }
                        }
                    }
                }

                // This is reached only when no JSONException was thrown; a failure part way
                // returns false with the fields read so far kept.
                result = true;

            } catch (JSONException e) {
            }
        }

        return result;
    }

}
