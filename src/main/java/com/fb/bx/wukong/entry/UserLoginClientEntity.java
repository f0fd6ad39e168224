/*
 * Builds the login request from a phone number and a verification code. The setters fill the two
 * fields, getJson adds them beside the fixed action, and getHttpParams sends the resulting JSON
 * under bxjson, encoded by the BxDes singleton when that singleton is enabled. The parserJson
 * overloads read the same keys back, matching them case-insensitively.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginClientEntity extends ClientBaseEntity {

    private String phone;//用户手机号
    private String authCode;//验证码

    /**
     * Both fields start empty, so a request sent without setters carries "" for phone and
     * authCode.
     */
    public UserLoginClientEntity(){
        action = "1000101";

        phone = "";
        authCode = "";
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        // Strings are compared by reference, so an equal but distinct string still counts as a
        // change and fires the listener.
        if(this.phone != phone) {
            String old = this.phone;
            this.phone = phone;
            triggerAttributeChangeListener("phone", old, this.phone);
        }
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        if(this.authCode != authCode) {
            String old = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", old, this.authCode);
        }
    }


    @Override
    public HttpParams getHttpParams() {
        HttpParams params = null;
        String json = getJsonString();
        // An empty string from getJsonString means getJson failed, and the caller then gets null.
        if(TextUtils.isEmpty(json)){
            return null;
        }

        String v = null;

        // 启用加密时发送加密后的JSON
        try {
            // With encoding off, the form value is the plain JSON, such as
            // {"action":"1000101","phone":"","authCode":""}.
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

            json.put("action", action);//消息的action
            json.put("phone", phone);//	用户登陆手机号
            json.put("authCode", authCode);//输入验证码后登录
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

                // Null, empty or malformed text returns false without touching the fields.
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

                    // JSON null values are skipped, so they leave the current field as it is.
                    if(obj.isNull(key)){
                        continue;
                    }
                    Object object = obj.get(key);
                    if(object != null) {
                        // Fields are assigned directly, bypassing the setters, so parsing fires no
                        // listener.
                        key = key.trim().toLowerCase();

                        if(TextUtils.equals(key, "action")){
                            action = object.toString();
                        }
                        if(TextUtils.equals(key, "phone")){
                            phone = object.toString();
                        }
                        // authCode is written with a capital C, but the key is lowercased before
                        // this comparison, so "authCode" from getJson still lands in this field.
                        if(TextUtils.equals(key, "authcode")){
                            authCode = object.toString();
                        }
                    }

                }
                // Returns true whenever obj is non-null and the loop finishes, regardless of which
                // keys matched.
                state = true;
            }catch(JSONException e){
                state = false;
            }
        }
        return state;
    }
}
