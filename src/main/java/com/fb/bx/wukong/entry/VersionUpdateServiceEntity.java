/*
 * Parses the reply to a version check: status and message plus content, version and downloadUrl,
 * all read from the top level of the reply rather than from a nested results object.
 * parserJson(String) builds a JSONObject and passes it to parserJson(JSONObject). That method
 * copies each recognised key after trimming and lowercasing it. Fields the reply omits keep the
 * constructor defaults, and the setters are the only path that fires change listeners.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/* 检查最新版本的Service类
 * 
 * 
 */
public class VersionUpdateServiceEntity extends ServiceBaseEntity {
    
    private String content;
    private String version;
    private String downloadUrl;

    public VersionUpdateServiceEntity() {
        super();
        
        // The defaults are status "4000211" with the failure message "获取失败", so a reply lacking
        // status and message leaves the entity reporting failure.
        status = "4000211";
        message = "获取失败";
        content = "";
        version = "";
        downloadUrl = "";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // The test compares references, so a distinct but equal String still fires the listener.
        if (this.content != content) {
            String old = this.content;
            this.content = content;
            triggerAttributeChangeListener("content", old, this.content);
        }
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        if (this.version != version) {
            String old = this.version;
            this.version = version;
            triggerAttributeChangeListener("version", old, this.version);
        }
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        if (this.downloadUrl != downloadUrl) {
            String old = this.downloadUrl;
            this.downloadUrl = downloadUrl;
            triggerAttributeChangeListener("downloadUrl", old, this.downloadUrl);
        }
    }

    @Override
    public boolean parserJson(String json) {
        
        boolean result = false;
        // Null or empty text returns false, and malformed JSON is printed and returns false.
        if (TextUtils.isEmpty(json) == false) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                result = parserJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean parserJson(JSONObject jsonObject) {
        
        boolean result = false;
        if (jsonObject != null) {
            try {
                // 遍历json串中的所有字段，将对应字段的值赋给实体类的对应属性
                Iterator<?> it = jsonObject.keys();
                while (it.hasNext() == true) {
                    String key = it.next().toString();
                    if (jsonObject.isNull(key) == false) {
                        Object val = jsonObject.get(key);
                        if (val != null) {
                            // For example, "DownloadURL" becomes "downloadurl" and fills
                            // downloadUrl below.
                            key = key.trim().toLowerCase();
                            
                            // 字段名和变量名不区分大小写
                            if (TextUtils.equals(key, "status")) {
                                status = val.toString();
                            }
                            if (TextUtils.equals(key, "message")) {
                                message = val.toString();
                            }
                            if (TextUtils.equals(key, "content")) {
                                content = val.toString();
                            }
                            if (TextUtils.equals(key, "version")) {
                                version = val.toString();
                            }
                            // The lowercase literal matches the camel-case field name, so any
                            // casing of downloadUrl in the reply is accepted.
                            if (TextUtils.equals(key, "downloadurl")) {
                                downloadUrl = val.toString();
                            }
                        }
                    }
                }
                
                // True even when no key matched; JSON nulls and unknown keys leave every field as
                // it was.
                result = true;
            } catch (JSONException e) {}
        }
        return result;
    }

}
