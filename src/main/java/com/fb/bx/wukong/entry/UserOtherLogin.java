/*
 * Holds a user id and its session token read from a JSON object. Callers either parse a reply
 * through the parserJson overloads, the String one delegating to the JSONObject one, or set the
 * values through setters that notify attribute change listeners.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserOtherLogin extends ServiceBaseEntity {

    private int uid;//user_id用户的id
    private String pncode;//token令牌

    public UserOtherLogin(){
        // A uid of -1 remains after parsing if the JSON lacks a uid key or sends it as null.
        uid = -1;
        pncode = "";
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        // The listener fires only when the value changes.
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
        // Strings are compared by reference, so an equal but distinct string still fires the
        // listener.
        if(this.pncode != pncode) {
            String old = this.pncode;
            this.pncode = pncode;
            triggerAttributeChangeListener("pncode", old, this.pncode);
        }
    }


    @Override
    public boolean parserJson(String json) {
        boolean state = false;
        if(!TextUtils.isEmpty(json)){
            try{
                JSONObject obj = new JSONObject(json);

                // Null, empty or malformed text returns false, and the fields keep their values.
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

                    // Null values are skipped, so they do not overwrite uid or pncode.
                    if(obj.isNull(key)){
                        continue;
                    }
                    Object object = obj.get(key);
                    if(object != null) {
                        // Keys are trimmed and lowercased, so "PnCode" also sets pncode. Other
                        // keys are ignored.
                        key = key.trim().toLowerCase();

                        if(TextUtils.equals(key, "uid")){
                            // 42 and "42" both give 42. Non-numeric text throws
                            // NumberFormatException, which escapes this method because only
                            // JSONException is caught.
                            uid = Integer.parseInt(object.toString());
                        }
                        if(TextUtils.equals(key, "pncode")){
                            pncode = object.toString();
                        }
                    }

                }
                // Returns true for any non-null object once all keys are visited, even with no
                // match.
                state = true;
            }catch(JSONException e){
                state = false;
            }
        }
        return state;
    }
}
