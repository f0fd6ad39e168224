/*
 * Builds the request that deletes a single video by its id, together with the user id and user
 * code. Callers set the fields, then call getHttpParams. getHttpParams calls getJsonString, which
 * calls getJson, and sends the JSON as the bxjson parameter, BxDes-encoded when enabled. Unlike
 * the my-videos request, vid here is one number, not a list. parserJson reads the four keys back
 * into the fields.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除视频请求消息实体类
 */
public class DelVideoClientEntity extends ClientBaseEntity {

    /**
     * 删除视频请求消息实体封装类对象
     */
    public DelVideoClientEntity() {
        super();
        this.action = "1000215";
        this.uid = 0;
        this.pncode = "";
        // If setVid is never called, 0 is sent as the video id.
        this.vid = 0;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        if (this.uid != uid) {
            int oldUid = this.uid;
            this.uid = uid;
            // Ints compare by value, so setting the same uid again fires no listener.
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

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        if (this.vid != vid) {
            int oldVid = this.vid;
            this.vid = vid;
            this.triggerAttributeChangeListener("vid", oldVid, this.vid);
        }
    }

    // 用户身份的ID
    private int uid;

    // 用户身份码
    private String pncode;

    // 视频ID
    private int vid;

    @Override
    public HttpParams getHttpParams() {
        HttpParams httpParams = null;

        String jsonString = getJsonString();
        // An empty string means getJson returned null or threw; then null is returned instead of
        // parameters.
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
                // If encoding throws, the trace is printed and bxjson is put with a null value.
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
            jsonObject.put("uid", this.uid);
            jsonObject.put("pncode", this.pncode);
            // vid goes as a JSON number, for example "vid":42, where the list request sends an
            // array.
            jsonObject.put("vid", this.vid);

        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return jsonObject;
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;

        // Empty or null text returns false; malformed JSON prints a stack trace and returns false.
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

                            // Keys are trimmed and lowercased before matching; JSON null values
                            // are skipped, so those fields keep their values.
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

                            if (TextUtils.equals(itemName, "vid")) {
                                // vid of 42 or "42" both give 42. An array such as [42] prints as
                                // "[42]" and throws NumberFormatException, which leaves this
                                // method.
                                this.vid = Integer.parseInt(infoObject
                                        .toString());
                            }
                        }
                    }
                }

                // This is reached only when no JSONException was thrown; fields read before a
                // failure stay set.
                result = true;

            } catch (JSONException e) {
            }
        }

        return result;
    }

}
