/*
 * Holds the reply to a video view report, which carries only status and message. The constructor
 * presets the success status and message, and parserJson replaces them with whatever the reply
 * holds.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoScanServiceEntity  extends ServiceBaseEntity{


    public VideoScanServiceEntity() {
        super();
        // These defaults stay in place when the reply has no status or message key or when parsing
        // fails, so a caller reading status after a failed parse still sees the preset value.
        status = "2000204";
        message = "浏览成功";
    }




    @Override
    public boolean parserJson(String json) {
        boolean state = false;
        if(TextUtils.isEmpty(json) == false)
        {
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
        if(json != null)
        {
            try {
                Iterator<?> it = json.keys();
                while(it.hasNext())
                {
                    String tempkey = it.next().toString();
                    if(json.isNull(tempkey) == false)
                    {
                        Object tempobj = json.get(tempkey);
                        if(tempobj != null)
                        {
                            tempkey = tempkey.trim().toLowerCase();
                            // Only status and message are read; every other key in the reply is
                            // ignored.
                            if(TextUtils.equals(tempkey, "status"))
                            {
                                this.status = (tempobj.toString());
                            }

                            if(TextUtils.equals(tempkey, "message"))
                            {
                                this.message = (tempobj.toString());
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
