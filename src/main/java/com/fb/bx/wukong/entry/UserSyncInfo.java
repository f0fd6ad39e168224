/*
 * Holds one user's profile data as delivered inside a user-info reply: name, phone, head image,
 * pncode, link fields, flags and counters. UserSyncInfoService creates one instance and calls
 * parserJson(JSONObject) on the reply's nested "results" object to fill it. Parsing trims and
 * lowercases each key, converts int fields with Integer.parseInt and assigns fields directly, so
 * no change listener fires. Only the setters notify listeners. Although the class extends
 * ServiceBaseEntity, its parser never reads "status" or "message".
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/* 用户信息更新实体类
 * 
 * 
 */
public class UserSyncInfo extends ServiceBaseEntity {
    
    /**
     * Every String field starts as "" and every int as set in the constructor, so a key missing
     * from the reply leaves its default.
     */
    private String nikename;
    private String phone;
    private String headImgAbb;
    private String pncode;
    private String agreeurl;
    private int sendflag;
    private String info;
    private int type;
    private int collectnum;
    private int videonum;
    private int fans;
    private int focuse;
    private String noticeurl;

    public UserSyncInfo() {
        super();
        
        nikename = "";
        phone = "";
        headImgAbb = "";
        pncode = "";
        agreeurl = "";
        // sendflag and type start at 1, and the four counters start at 0.
        sendflag = 1;
        info = "";
        type = 1;
        collectnum = 0;
        videonum = 0;
        fans = 0;
        focuse = 0;
        noticeurl = "";
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        // The test compares references, so a new but equal String still fires the listener, while
        // the same object does not.
        if (this.nikename != nikename) {
            String old = this.nikename;
            this.nikename = nikename;
            triggerAttributeChangeListener("nikename", old, this.nikename);
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        if (this.phone != phone) {
            String old = this.phone;
            this.phone = phone;
            triggerAttributeChangeListener("phone", old, this.phone);
        }
    }

    public String getHeadImgAbb() {
        return headImgAbb;
    }

    public void setHeadImgAbb(String headImgAbb) {
        if (this.headImgAbb != headImgAbb) {
            String old = this.headImgAbb;
            this.headImgAbb = headImgAbb;
            triggerAttributeChangeListener("headImgAbb", old, this.headImgAbb);
        }
    }

    public String getPncode() {
        return pncode;
    }

    public void setPncode(String pncode) {
        if (this.pncode != pncode) {
            String old = this.pncode;
            this.pncode = pncode;
            triggerAttributeChangeListener("pncode", old, this.pncode);
        }
    }

    public String getAgreeurl() {
        return agreeurl;
    }

    public void setAgreeurl(String agreeurl) {
        if (this.agreeurl != agreeurl) {
            String old = this.agreeurl;
            this.agreeurl = agreeurl;
            triggerAttributeChangeListener("agreeurl", old, this.agreeurl);
        }
    }

    public int getSendflag() {
        return sendflag;
    }

    public void setSendflag(int sendflag) {
        if (this.sendflag != sendflag) {
            int old = this.sendflag;
            this.sendflag = sendflag;
            triggerAttributeChangeListener("sendflag", old, this.sendflag);
        }
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        if (this.info != info) {
            String old = this.info;
            this.info = info;
            triggerAttributeChangeListener("info", old, this.info);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        if (this.type != type) {
            int old = this.type;
            this.type = type;
            triggerAttributeChangeListener("type", old, this.type);
        }
    }

    public int getCollectnum() {
        return collectnum;
    }

    public void setCollectnum(int collectnum) {
        if (this.collectnum != collectnum) {
            int old = this.collectnum;
            this.collectnum = collectnum;
            triggerAttributeChangeListener("collectnum", old, this.collectnum);
        }
    }

    public int getVideonum() {
        return videonum;
    }

    public void setVideonum(int videonum) {
        if (this.videonum != videonum) {
            int old = this.videonum;
            this.videonum = videonum;
            triggerAttributeChangeListener("videonum", old, this.videonum);
        }
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        if (this.fans != fans) {
            int old = this.fans;
            this.fans = fans;
            triggerAttributeChangeListener("fans", old, this.fans);
        }
    }

    public int getFocuse() {
        return focuse;
    }

    public void setFocuse(int focuse) {
        if (this.focuse != focuse) {
            int old = this.focuse;
            this.focuse = focuse;
            triggerAttributeChangeListener("focuse", old, this.focuse);
        }
    }

    public String getNoticeurl() {
        return noticeurl;
    }

    public void setNoticeurl(String noticeurl) {
        if (this.noticeurl != noticeurl) {
            String old = this.noticeurl;
            this.noticeurl = noticeurl;
            triggerAttributeChangeListener("noticeurl", old, this.noticeurl);
        }
    }

    @Override
    public boolean parserJson(String json) {
        
        boolean result = false;
        // Null or empty text returns false without touching any field, and malformed JSON is
        // printed and returns false.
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
                            // For example, " HeadImgAbb " becomes "headimgabb" and matches the
                            // branch for headImgAbb below. Two keys that differ only in case
                            // overwrite each other, and the one iterated later wins.
                            key = key.trim().toLowerCase();
                            
                            // 字段名和变量名不区分大小写
                            if (TextUtils.equals(key, "nikename")) {
                                nikename = val.toString();
                            }
                            if (TextUtils.equals(key, "phone")) {
                                phone = val.toString();
                            }
                            // The camel-case field is matched through its lowercase spelling, so
                            // the server may send headImgAbb in any case.
                            if (TextUtils.equals(key, "headimgabb")) {
                                headImgAbb = val.toString();
                            }
                            if (TextUtils.equals(key, "pncode")) {
                                pncode = val.toString();
                            }
                            if (TextUtils.equals(key, "agreeurl")) {
                                agreeurl = val.toString();
                            }
                            if (TextUtils.equals(key, "sendflag")) {
                                // A JSON number 2 or a string "2" both give 2. Text such as "" or
                                // "2.5" throws NumberFormatException, which the JSONException
                                // catch does not handle, so the exception reaches the caller with
                                // earlier fields already assigned.
                                sendflag = Integer.parseInt(val.toString());
                            }
                            if (TextUtils.equals(key, "info")) {
                                info = val.toString();
                            }
                            if (TextUtils.equals(key, "type")) {
                                // The same parseInt rule applies to type and to each counter
                                // below.
                                type = Integer.parseInt(val.toString());
                            }
                            if (TextUtils.equals(key, "collectnum")) {
                                collectnum = Integer.parseInt(val.toString());
                            }
                            if (TextUtils.equals(key, "videonum")) {
                                videonum = Integer.parseInt(val.toString());
                            }
                            if (TextUtils.equals(key, "fans")) {
                                fans = Integer.parseInt(val.toString());
                            }
                            if (TextUtils.equals(key, "focuse")) {
                                focuse = Integer.parseInt(val.toString());
                            }
                            if (TextUtils.equals(key, "noticeurl")) {
                                noticeurl = val.toString();
                            }
                        }
                    }
                }
                
                // Keys that are unknown or JSON null are ignored, so a partial reply updates only
                // the fields it names.
                result = true;
            } catch (JSONException e) {}
        }
        return result;
    }

}
