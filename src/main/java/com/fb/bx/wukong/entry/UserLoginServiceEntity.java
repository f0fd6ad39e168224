/*
 * Holds the server's login reply. parserJson reads status and message, and hands a nested results
 * object to the UserInfo created in the constructor, which fills its own uid, pncode and sendflag.
 * The String overload parses the text and delegates to the JSONObject overload.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginServiceEntity extends ServiceBaseEntity {

    private UserInfo results;

    /**
     * results is created here so that parsing always has a UserInfo to fill. Until parsing, status
     * is 2000101 with the default message.
     */
    public UserLoginServiceEntity(){
        status = "2000101";
        message = "登录成功";

        results = new UserInfo();
    }

    public UserInfo getResults() {
        return results;
    }

    public void setResults(UserInfo results) {
        // Replacing results is compared by reference and fires the listener with the old and new
        // UserInfo.
        if(this.results != results) {
            UserInfo old = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", old, this.results);
        }
    }

    @Override
    public boolean parserJson(String json) {
        boolean state = false;
        if(!TextUtils.isEmpty(json)){
            try{
                JSONObject obj = new JSONObject(json);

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

                    // A JSON null, including a null results, is skipped, and the current value is
                    // kept.
                    if(obj.isNull(key)){
                        continue;
                    }
                    Object object = obj.get(key);
                    if(object != null) {
                        key = key.trim().toLowerCase();

                        if(TextUtils.equals(key, "status")){
                            status = object.toString();
                        }
                        if(TextUtils.equals(key, "message")){
                            message = object.toString();
                        }
                        // results is parsed only when it is a JSON object; a string or array under
                        // that key is ignored. Its keys are merged into the existing UserInfo in
                        // place, so no results listener fires, and fields absent from the nested
                        // object keep their earlier values.
                        if(TextUtils.equals(key, "results") && object instanceof JSONObject){
                            results.parserJson((JSONObject)object);
                        }
                    }

                }
                // The return value does not reflect whether the nested results parsed; true
                // follows any non-null obj.
                state = true;
            }catch(JSONException e){
                state = false;
            }
        }
        return state;
    }

}
