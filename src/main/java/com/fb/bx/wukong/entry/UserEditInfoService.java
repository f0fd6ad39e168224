/*
 * Holds the server's reply to the profile edit request. parserJson reads status and message from
 * the reply JSON and overwrites the defaults set in the constructor, and the String overload
 * parses the text first and delegates to the JSONObject overload.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEditInfoService extends ServiceBaseEntity {

    /**
     * An instance that has not been parsed, or a reply lacking these keys, keeps status 2000105
     * and this default message.
     */
    public UserEditInfoService(){
        status = "2000105";
        message = "修改成功";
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

                    if(obj.isNull(key)){
                        continue;
                    }
                    Object object = obj.get(key);
                    if(object != null) {
                        // Matching uses the trimmed, lowercased key, so "Status" also sets status.
                        // Any other key is ignored, and the method still returns true.
                        key = key.trim().toLowerCase();

                        if(TextUtils.equals(key, "status")){
                            status = object.toString();
                        }
                        if(TextUtils.equals(key, "message")){
                            message = object.toString();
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
