/*
 * Holds the reply to a video upload: a status, a message and the new video's id. The constructor
 * presets a failure status and message, and parserJson overwrites them only from keys present in
 * the reply.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoUploadServiceModel  extends ServiceBaseEntity {

    // 视频id
    private int videoid = 0;

    public VideoUploadServiceModel() {
        super();
        // Because the preset is a failure, a reply that lacks status, or one that cannot be
        // parsed, leaves the entity reporting failure with videoid at 0.
        status = "4000210";
        message = "上传失败";

        videoid = 0;
    }


    public int getVideoid() {
        return videoid;
    }


    public void setVideoid(int videoid) {
        if (this.videoid != videoid) {
            int __oldValue = this.videoid;
            this.videoid = videoid;
            triggerAttributeChangeListener("videoid", __oldValue, this.videoid);
        }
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
                    if (json.isNull(tempkey) == false) {
                        Object tempobj = json.get(tempkey);
                        if (tempobj != null) {
                            tempkey = tempkey.trim().toLowerCase();
                            if (TextUtils.equals(tempkey, "status")) {
                                this.status = (tempobj.toString());
                            }

                            if (TextUtils.equals(tempkey, "message")) {
                                this.message = (tempobj.toString());
                            }

                            // The id is taken as text and parsed, so 57 and "57" both give 57; a
                            // non-numeric value throws NumberFormatException, which the
                            // JSONException catch does not handle.
                            if (TextUtils.equals(tempkey, "videoid")) {
                                this.videoid = Integer.parseInt((tempobj.toString()));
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
