/*
 * Builds the login request for an external account, carrying an open id, an avatar URL and a
 * nickname. The setters fill the fields, getJson puts them beside the fixed action, and
 * getHttpParams sends that JSON as the single bxjson form value, encoded by the BxDes singleton
 * when that singleton is enabled. The parserJson overloads read the same keys back into the
 * fields.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserOtherLoginClientEntity extends ClientBaseEntity {

    private String openkey;//微信用户的openid
    private String headimg;//头像的url路径
    private String nikename;//昵称
    public UserOtherLoginClientEntity(){
        // All three fields start empty, so a request sent without setters carries "" for each.
        action = "1000106";

        openkey = "";
        headimg = "";
        nikename = "";
    }

    public String getOpenkey() {
        return openkey;
    }

    public void setOpenkey(String openkey) {
        // Strings are compared by reference, so an equal but distinct string still counts as a
        // change and fires the listener with the old and new value.
        if(this.openkey != openkey) {
            String old = this.openkey;
            this.openkey = openkey;
            triggerAttributeChangeListener("openkey", old, this.openkey);
        }
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        if(this.headimg != headimg) {
            String old = this.headimg;
            this.headimg = headimg;
            triggerAttributeChangeListener("headimg", old, this.headimg);
        }
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        if(this.nikename != nikename) {
            String old = this.nikename;
            this.nikename = nikename;
            triggerAttributeChangeListener("nikename", old, this.nikename);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        HttpParams params = null;
        String json = getJsonString();
        // An empty JSON string means getJson failed, and null is returned in place of params.
        if(TextUtils.isEmpty(json)){
            return null;
        }

        String v = null;

        // 启用加密时发送加密后的JSON
        try {
            // With encoding off, the form value is the plain JSON, such as
            // {"action":"1000106","openkey":"","headimg":"","nikename":""}.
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
            // getJson gives null only when a put threw, and that case becomes an empty string.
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

            // These keys are all lowercase and match the parserJson comparisons exactly, so
            // serialized output round-trips into the same fields.
            json.put("action", action);//消息的action
            json.put("openkey", openkey);//微信用户的openid
            json.put("headimg", headimg);//头像的url路径
            json.put("nikename", nikename);//昵称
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
                // Null, empty or malformed text returns false, and no field changes.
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

                    // A JSON null is skipped rather than stored as "null".
                    if(obj.isNull(key)){
                        continue;
                    }
                    Object object = obj.get(key);
                    if(object != null) {
                        // Keys are trimmed and lowercased, so "HeadImg" also sets headimg.
                        key = key.trim().toLowerCase();

                        if(TextUtils.equals(key, "action")){
                            // Fields are assigned directly, bypassing the setters, so parsing
                            // fires no listener. An action value in the JSON replaces the fixed
                            // action code.
                            action = object.toString();
                        }
                        if(TextUtils.equals(key, "openkey")){
                            openkey = object.toString();
                        }
                        if(TextUtils.equals(key, "headimg")){
                            headimg = object.toString();
                        }
                        if(TextUtils.equals(key, "nikename")){
                            nikename = object.toString();
                        }
                    }

                }
                // Returns true for any non-null object once iteration ends, whether or not a known
                // key appeared.
                state = true;
            }catch(JSONException e){
                state = false;
            }
        }
        return state;
    }

}
