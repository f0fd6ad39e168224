/*
 * Builds the request that reports a view of one video. The constructor fixes the action code and
 * field defaults, setters fill uid, pncode, vid and type, and getHttpParams turns them into the
 * single bxjson form parameter. That call runs getJson to build the object, then getJsonString to
 * turn it into text, and then BxDes encoding when it is enabled. parserJson reads the same five
 * keys back, so getJson output parsed into a fresh instance restores the same values.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoScanClientEntity extends ClientBaseEntity {

    //用户id
    private int uid = 0;
    //个推id
    private String pncode = "";
    //    视频的标示
    private int vid = 0;
    //浏览视频的入口标示,例如关注，精选，个人中心等等
    private int type = 1;


    public VideoScanClientEntity() {
        super();
        // getJson writes the action value into the request JSON; parserJson can overwrite it with
        // an incoming action key.
        action = "1000204";

        uid = 0;
        pncode = "";
        vid = 0;
        type = 1;
    }


    public int getUid() {
        return uid;
    }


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


    public int getVid() {
        return vid;
    }


    public void setVid(int vid) {
        if (this.vid != vid) {
            int __oldValue = this.vid;
            this.vid = vid;
            triggerAttributeChangeListener("vid", __oldValue, this.vid);
        }
    }


    public int getType() {
        return type;
    }


    public void setType(int type) {
        if (this.type != type) {
            int __oldValue = this.type;
            this.type = type;
            triggerAttributeChangeListener("type", __oldValue, this.type);
        }
    }


    @Override
    public HttpParams getHttpParams() {

        // An empty string means getJson failed, and in that case no parameters object is returned
        // at all.
        String bxjson = getJsonString();
        if (TextUtils.isEmpty(bxjson)) {
            return null;
        }

        String value = null;
        try {
            // When BxDes is enabled the JSON text is sent encoded; otherwise it is sent as plain
            // text.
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
            // A null from getJson becomes an empty string, which getHttpParams checks with isEmpty
            // and treats as no request.
            jsonstr = jsonobject == null ? "" : jsonobject.toString();
        } catch (Exception e) {
        }
        return jsonstr;
    }


    @Override
    public JSONObject getJson() {
        JSONObject temp = null;
        try {
            temp = new JSONObject();

            // The keys written here match the lowercase names parserJson looks for, so a key added
            // here needs a matching branch there to keep the round trip.
            temp.put("action", action);
            temp.put("uid", uid);
            temp.put("pncode", pncode);
            temp.put("vid", vid);
            temp.put("type", type);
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
                    // Null-valued keys and unknown keys are skipped, and keys are trimmed and
                    // lowercased before matching.
                    if (json.isNull(tempkey) == false) {
                        Object tempobj = json.get(tempkey);
                        if (tempobj != null) {
                            tempkey = tempkey.trim().toLowerCase();
                            if (TextUtils.equals(tempkey, "action")) {
                                this.action = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "uid")) {
                                // A uid, vid or type value that does not parse as an int throws
                                // NumberFormatException, which escapes the JSONException catch
                                // below.
                                this.uid = Integer.parseInt((tempobj.toString()));
                            }

                            if (TextUtils.equals(tempkey, "pncode")) {
                                this.pncode = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "vid")) {
                                this.vid = Integer.parseInt((tempobj.toString()));
                            }

                            if (TextUtils.equals(tempkey, "type")) {
                                this.type = Integer.parseInt((tempobj.toString()));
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
