/*
 * Builds the request to follow or unfollow another user. The setters fill uid, pncode, fllowid and
 * flag; getJson puts them beside the fixed action, and getHttpParams wraps the result as one
 * bxjson form value, encoded by the BxDes singleton when that singleton is enabled. The parserJson
 * overloads read the same keys back into the fields.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFocuserClientEntity extends ClientBaseEntity {

    private int uid;//	用户ID
    private String pncode;//	用户登陆session
    private int fllowid;//	关注的用户ID
    private int flag;//	标识 【1 :关注 ;  0:取消关注】

    /**
     * Every numeric field starts at 0, so a request sent without setters carries uid, fllowid and
     * flag all as 0.
     */
    public UserFocuserClientEntity(){
        action = "1000213";
        uid = 0;
        pncode = "";
        fllowid = 0;
        flag = 0;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        // Each setter fires the attribute change listener with the old and new value, and only
        // when the value differs.
        if(this.uid != uid) {
            int old = this.uid;
            this.uid = uid;
            triggerAttributeChangeListener("uid", old, this.uid);
        }
    }

    public String getPncode() {
        return pncode;
    }

    public void setPncode(String pncode) {
        // Strings are compared by reference here, so an equal but distinct string still fires the
        // listener.
        if(this.pncode != pncode) {
            String old = this.pncode;
            this.pncode = pncode;
            triggerAttributeChangeListener("pncode", old, this.pncode);
        }
    }

    public int getFllowid() {
        return fllowid;
    }

    public void setFllowid(int fllowid) {
        if(this.fllowid != fllowid) {
            int old = this.fllowid;
            this.fllowid = fllowid;
            triggerAttributeChangeListener("fllowid", old, this.fllowid);
        }
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        if(this.flag != flag) {
            int old = this.flag;
            this.flag = flag;
            triggerAttributeChangeListener("flag", old, this.flag);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        HttpParams params = null;
        String json = getJsonString();
        // An empty JSON string means getJson failed, so null is returned instead of params.
        if(TextUtils.isEmpty(json)){
            return null;
        }

        String v = null;

        // 启用加密时发送加密后的JSON
        try {
            // Whether the JSON is encoded is decided by the BxDes singleton on each call, not
            // stored in this object.
            if (BxDes.getSingleton().isEnable()) {
                v = BxDes.getSingleton().encode(json);
            } else {
                v = json;
            }
        }catch (Exception e){
            // On an exception the trace is printed and v stays null, and that null is still put
            // under bxjson.
            e.printStackTrace();
        }

        params = new HttpParams();
        params.put("bxjson", v);
        return params;
    }

    @Override
    public String getJsonString() {
        String json = "";
        try{
            JSONObject object = getJson();
            if(object == null){ return ""; }
            json = object.toString();
        }catch (Exception e){ }
        return json;
    }

    @Override
    public JSONObject getJson() {
        JSONObject json = null;
        try{
            json = new JSONObject();

            // The key names here match what parserJson compares against after lowercasing, so
            // serialized output round-trips into the same fields.
            json.put("action", action);//消息的action
            json.put("uid", uid);//	用户ID
            json.put("pncode", pncode);//	用户登陆session
            json.put("fllowid", fllowid);//	关注的用户ID
            json.put("flag", flag);//	标识 【1 :关注 ;  0:取消关注】
        }catch (JSONException e){
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    @Override
    public boolean parserJson(String json) {
        boolean state = false;
        if(!TextUtils.isEmpty(json)){
            try{
                JSONObject obj = new JSONObject(json);

                // Null, empty or malformed text returns false and leaves the fields unchanged.
                state = parserJson(obj);

            }catch(JSONException e){
                e.printStackTrace();
                state = false;
            }
        }
        return state;
    }

    @Override
    public boolean parserJson(JSONObject obj) {
        boolean state = false;
        if(obj != null){
            try{
                Iterator<String> iterator = obj.keys();
                while(iterator.hasNext()){
                    String key = iterator.next().toString();

                    // JSON null values are skipped, so the field keeps its previous value.
                    if(obj.isNull(key)){
                        continue;
                    }
                    Object object = obj.get(key);
                    if(object != null) {
                        // Keys are trimmed and lowercased, so "FllowId" also sets fllowid.
                        key = key.trim().toLowerCase();

                        if(TextUtils.equals(key, "action")){
                            // Fields are assigned directly, bypassing the setters, so no change
                            // listener fires during parsing.
                            action = object.toString();
                        }
                        if(TextUtils.equals(key, "uid")){
                            uid = Integer.parseInt(object.toString());
                        }
                        if(TextUtils.equals(key, "pncode")){
                            pncode = object.toString();
                        }
                        if(TextUtils.equals(key, "fllowid")){
                            // Both 7 and "7" parse to 7. A non-numeric value throws
                            // NumberFormatException, which the JSONException catch does not
                            // handle.
                            fllowid = Integer.parseInt(object.toString());
                        }
                        if(TextUtils.equals(key, "flag")){
                            flag = Integer.parseInt(object.toString());
                        }
                    }

                }
                // Returns true once obj is non-null and every key has been visited, whether or not
                // any key matched.
                state = true;
            }catch(JSONException e){
                state = false;
            }
        }
        return state;
    }
}
