/*
 * Holds a user's uid, pncode and sendflag read from a JSON object. UserLoginServiceEntity keeps
 * one of these as its results and fills it by passing the nested results object to parserJson. The
 * setters notify attribute change listeners, while parsing writes the fields directly.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends ServiceBaseEntity {

    private int uid;
    private String pncode;
    private int sendflag;

    /**
     * Until parsed, uid and sendflag are 0 and pncode is empty.
     */
    public UserInfo(){
        uid = 0;
        pncode = "";
        sendflag = 0;
    }

    public int getUid() {
        return uid;
    }

    /**
     * The listener fires only when the value differs from the current one.
     */
    public void setUid(int uid) {
        if(this.uid != uid) {
            int old = this.uid;
            this.uid = uid;
            triggerAttributeChangeListener("uid", old, this.uid);
        }
    }

    public String getPncode() {
        return pncode;
    }

    /**
     * Strings are compared by reference here, so an equal but distinct string still fires the
     * listener.
     */
    public void setPncode(String pncode) {
        if(this.pncode != pncode) {
            String old = this.pncode;
            this.pncode = pncode;
            triggerAttributeChangeListener("pncode", old, this.pncode);
        }
    }

    public int getSendflag() {
        return sendflag;
    }

    public void setSendflag(int sendflag) {
        if(this.sendflag != sendflag) {
            int old = this.sendflag;
            this.sendflag = sendflag;
            triggerAttributeChangeListener("sendflag", old, this.sendflag);
        }
    }

    @Override
    public boolean parserJson(String json) {
        boolean state = false;
        if(!TextUtils.isEmpty(json)){
            try{
                JSONObject obj = new JSONObject(json);

                // Null, empty or malformed text gives false, and the fields are untouched.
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

                    // Null values are skipped, so a field keeps its previous value when the reply
                    // sends null for it.
                    if(obj.isNull(key)){
                        continue;
                    }
                    Object object = obj.get(key);
                    if(object != null) {
                        // Keys are trimmed and lowercased, so "SendFlag" also sets sendflag.
                        key = key.trim().toLowerCase();

                        if(TextUtils.equals(key, "uid")){
                            // Accepts a number or a numeric string, so 5 or "5" gives 5. Other
                            // text throws NumberFormatException, which is not caught here.
                            uid = Integer.parseInt(object.toString());
                        }
                        if(TextUtils.equals(key, "pncode")){
                            pncode = object.toString();
                        }
                        if(TextUtils.equals(key, "sendflag")){
                            sendflag = Integer.parseInt(object.toString());
                        }
                    }

                }
                // Any non-null object yields true once iteration ends, even if none of the three
                // keys appeared.
                state = true;
            }catch(JSONException e){
                state = false;
            }
        }
        return state;
    }
}
