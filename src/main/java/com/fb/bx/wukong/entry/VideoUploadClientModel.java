/*
 * Builds the request that describes a video upload. The constructor sets the upload action code
 * and empty defaults, setters fill the user, category, title, description and length fields, and
 * getHttpParams packs them into the single bxjson form parameter. getHttpParams relies on getJson
 * and then getJsonString, and it encodes the text with BxDes when BxDes is enabled. parserJson
 * reads back the same seven keys that getJson writes, including action.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoUploadClientModel extends ClientBaseEntity {
    //用户id
    private int uid = 0;
    //个推id
    private String pncode = "";
    //    分类id
    private int typeid =0;
    //    标题
    private String title = "";
    //    描述
    private String info = "";
    //    视频长度
    private String videolength = "";


    public VideoUploadClientModel() {
        super();

        //上传
        action = "1000210";

        // typeid starts at 0 and the text fields start as empty strings, and getJson writes every
        // field, so a request sent without any setter call still has every key present.
        uid = 0;
        pncode = "";
        typeid = 0;
        title = "";
        info = "";
        videolength = "";
    }


    public int getUid() {
        return uid;
    }


    /**
     * The change listener fires only when the value differs; for String fields the test is by
     * reference, so equal text in a new String object still counts as a change.
     */
    public void setUid(int uid) {
        if (this.uid != uid) {
            int __oldValue = this.uid;
            this.uid = uid;
            triggerAttributeChangeListener("uid", __oldValue, this.uid);
        }
    }


    public String getPncode() {
        return pncode;
    }


    public void setPncode(String pncode) {
        if (this.pncode != pncode) {
            String __oldValue = this.pncode;
            this.pncode = pncode;
            triggerAttributeChangeListener("pncode", __oldValue, this.pncode);
        }
    }


    public int getTypeid() {
        return typeid;
    }


    public void setTypeid(int typeid) {
        if (this.typeid != typeid) {
            int __oldValue = this.typeid;
            this.typeid = typeid;
            triggerAttributeChangeListener("typeid", __oldValue, this.typeid);
        }
    }


    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        if (this.title != title) {
            String __oldValue = this.title;
            this.title = title;
            triggerAttributeChangeListener("title", __oldValue, this.title);
        }
    }


    public String getInfo() {
        return info;
    }


    public void setInfo(String info) {
        if (this.info != info) {
            String __oldValue = this.info;
            this.info = info;
            triggerAttributeChangeListener("info", __oldValue, this.info);
        }
    }


    public String getVideolength() {
        return videolength;
    }


    public void setVideolength(String videolength) {
        if (this.videolength != videolength) {
            String __oldValue = this.videolength;
            this.videolength = videolength;
            triggerAttributeChangeListener("videolength", __oldValue, this.videolength);
        }
    }


    @Override
    public HttpParams getHttpParams() {

        // An empty JSON string stands for a failed getJson, and the method then returns null
        // instead of a parameters object.
        String bxjson = getJsonString();
        if (TextUtils.isEmpty(bxjson)) {
            return null;
        }

        String value = null;
        try {
            // With BxDes enabled the JSON text is encoded before sending; otherwise the plain text
            // is used.
            if (BxDes.getSingleton().isEnable()) {
                value = BxDes.getSingleton().encode(bxjson);
            } else {
                value = bxjson;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            value = null;
        }

        HttpParams params = new HttpParams();
        params.put("bxjson", value);

        return params;
    }


    @Override
    public String getJsonString() {
        String jsonstr = "";
        try {
            JSONObject jsonobject = getJson();
            // A null from getJson is turned into an empty string so getHttpParams can test for it
            // with isEmpty.
            jsonstr = jsonobject == null ? "" : jsonobject.toString();
        } catch (Exception e) {
        }
        return jsonstr;
    }


    @Override
    public JSONObject getJson() {
        JSONObject temp = null;
        try {
            // Every field is written on every call, so a title that was never set is sent as an
            // empty string rather than left out; a JSONException here makes the whole method
            // return null.
            temp = new JSONObject();
            temp.put("action", action);
            temp.put("uid", uid);
            temp.put("pncode", pncode);
            temp.put("typeid", typeid);
            temp.put("title", title);
            temp.put("info", info);
            temp.put("videolength", videolength);
        } catch (JSONException e) {
            e.printStackTrace();
            temp = null;
        }
        return temp;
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
                            // Keys are trimmed and lowercased before these checks, so an incoming
                            // Title or VIDEOLENGTH key still fills the matching field.
                            if (TextUtils.equals(tempkey, "action")) {
                                this.action = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "uid")) {
                                // Non-numeric text for uid or typeid throws NumberFormatException,
                                // which passes the JSONException catch and leaves the method.
                                this.uid = Integer.parseInt((tempobj.toString()));
                            }

                            if (TextUtils.equals(tempkey, "pncode")) {
                                this.pncode = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "typeid")) {
                                this.typeid = Integer.parseInt((tempobj.toString()));
                            }

                            if (TextUtils.equals(tempkey, "title")) {
                                this.title = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "info")) {
                                this.info = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "videolength")) {
                                this.videolength = (tempobj.toString());
                            }
                        }
                    }
                }
                // Returning true means the loop finished; fields whose keys were absent or null
                // keep their earlier values.
                state = true;
            } catch (JSONException e) {
            }
        }
        return state;
    }

}
