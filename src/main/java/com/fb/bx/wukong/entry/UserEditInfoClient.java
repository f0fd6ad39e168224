/*
 * Builds the request that changes one profile field. Callers fill uid, pncode, type and content
 * through the setters. getHttpParams then goes through getJson and getJsonString to produce a
 * single bxjson form value, which is encoded by the BxDes singleton when that singleton is
 * enabled. The two parserJson overloads read the same keys back into the fields, so a JSON string
 * from getJsonString can refill an instance.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEditInfoClient extends ClientBaseEntity {

    private int uid;//user_id
    private String pncode;//session
    private int type;//待修改的字段标识,1:头像; 2:昵称; 3:email;4:手机号;
    private String content;//修改的内容，当type为头像时，修改的内容为头像绝对路径.

    /**
     * The action code is fixed for this request and is sent under the action key. If no setter is
     * called, the defaults are serialized as they stand: uid -1, type 1, and empty pncode and
     * content.
     */
    public UserEditInfoClient(){
        action = "1000105";
        uid = -1;
        pncode = "";
        type = 1;
        content = "";
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        // The listener fires only on a real change, so setting the current uid again does nothing.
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
        // Strings are compared by reference here, so an equal but distinct string still counts as
        // a change and fires the listener.
        if(this.pncode != pncode) {
            String old = this.pncode;
            this.pncode = pncode;
            triggerAttributeChangeListener("pncode", old, this.pncode);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        if(this.type != type) {
            int old = this.type;
            this.type = type;
            triggerAttributeChangeListener("type", old, this.type);
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        if(this.content != content) {
            String old = this.content;
            this.content = content;
            triggerAttributeChangeListener("content", old, this.content);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        HttpParams params = null;
        String json = getJsonString();
        // getJsonString returns an empty string only when getJson failed, so in that case no
        // params are built and the caller gets null.
        if(TextUtils.isEmpty(json)){
            return null;
        }

        String v = null;

        // 启用加密时发送加密后的JSON
        try {
            // With encoding enabled, the form value is the encoded text; otherwise it is the plain
            // JSON, such as {"action":"1000105","uid":-1,"pncode":"","type":1,"content":""}.
            if (BxDes.getSingleton().isEnable()) {
                v = BxDes.getSingleton().encode(json);
            } else {
                v = json;
            }
        }catch (Exception e){
            // If isEnable or encode throws, the trace is printed and v stays null, and that null
            // is still put under bxjson.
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
            // getJson returns null only when a put threw, and that case becomes an empty string.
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

            // Each key is written in lowercase, which matches what parserJson compares against
            // after lowercasing, so the output of getJsonString parses back into the same field
            // values.
            json.put("action", action);//消息的action
            json.put("uid", uid);//user_id
            json.put("pncode", pncode);//session
            json.put("type", type);//待修改的字段标识,1:头像; 2:昵称; 3:email;4:手机号;
            json.put("content", content);//修改的内容，当type为头像时，修改的内容为头像绝对路径.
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

                // Delegates to the JSONObject overload. Null or empty text, or malformed JSON,
                // returns false and leaves every field unchanged.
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
        // Returns true whenever obj is non-null and the loop finishes, even if no known key was
        // present; unknown keys are ignored.
        boolean state = false;
        if(obj != null){
            try{
                Iterator<String> iterator = obj.keys();
                while(iterator.hasNext()){
                    String key = iterator.next().toString();

                    // JSON null values are skipped, so they leave the current field as it is
                    // rather than setting it to the string "null".
                    if(obj.isNull(key)){
                        continue;
                    }
                    Object object = obj.get(key);
                    if(object != null) {
                        // Keys are trimmed and lowercased first, so " UID " and "Uid" both set
                        // uid.
                        key = key.trim().toLowerCase();

                        if(TextUtils.equals(key, "action")){
                            // Fields are assigned directly rather than through the setters, so
                            // parsing fires no attribute change listener.
                            action = object.toString();
                        }
                        if(TextUtils.equals(key, "uid")){
                            // A number and a numeric string both work, so 12 or "12" each give 12.
                            // A value such as "abc" throws NumberFormatException, which the
                            // JSONException catch below does not handle.
                            uid = Integer.parseInt(object.toString());
                        }
                        if(TextUtils.equals(key, "pncode")){
                            pncode = object.toString();
                        }
                        if(TextUtils.equals(key, "type")){
                            type = Integer.parseInt(object.toString());
                        }
                        if(TextUtils.equals(key, "content")){
                            content = object.toString();
                        }
                    }

                }
                state = true;
            }catch(JSONException e){
                state = false;
            }
        }
        return state;
    }
}
