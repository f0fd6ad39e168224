/*
 * Holds three text fields (username, headimg, videotitle) and four int fields (uid, fousenum,
 * type, fousestate). Values arrive through the seven-argument constructor, through setters that
 * report real changes to triggerAttributeChangeListener, or through parserJson. The String form of
 * parserJson parses text; the JSONObject form copies matching keys into the fields.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFocuseInfo extends ServiceBaseEntity {

	private String username;
	private String headimg;
	private String videotitle;
	private int uid;
	private int fousenum;
	private int type;
	private int fousestate;

	/**
	 * Empty texts and zero ints remain for any key that later parsing does not supply.
	 */
	public MyFocuseInfo() {
		super();
		
		this.username = "";
		this.headimg = "";
		this.videotitle = "";
		this.uid = 0;
		this.fousenum = 0;
		this.type = 0;
		this.fousestate = 0;
	}

	/**
	 * Assigns the fields directly, so no change notifications are sent, and null texts are kept as
	 * given rather than replaced by empty strings.
	 */
	public MyFocuseInfo(String username, String headimg, String videotitle,
			int uid, int fousenum, int type, int fousestate) {
		super();
		this.username = username;
		this.headimg = headimg;
		this.videotitle = videotitle;
		this.uid = uid;
		this.fousenum = fousenum;
		this.type = type;
		this.fousestate = fousestate;
	}

	public String getUsername(){
		return this.username;
	}

	public void setUsername(String username){
		// Reference comparison: a new String with the same text still counts as a change and is
		// reported.
		if(this.username != username){
			String old = this.username;
			this.username = username;
			triggerAttributeChangeListener("username",old,this.username);
		}
	}
	public String getHeadimg(){
		return this.headimg;
	}

	public void setHeadimg(String headimg){
		if(this.headimg != headimg){
			String old = this.headimg;
			this.headimg = headimg;
			triggerAttributeChangeListener("headimg",old,this.headimg);
		}
	}
	public String getVideotitle(){
		return this.videotitle;
	}

	public void setVideotitle(String videotitle){
		if(this.videotitle != videotitle){
			String old = this.videotitle;
			this.videotitle = videotitle;
			triggerAttributeChangeListener("videotitle",old,this.videotitle);
		}
	}
	public int getUid(){
		return this.uid;
	}

	public void setUid(int uid){
		if(this.uid != uid){
			int old = this.uid;
			this.uid = uid;
			triggerAttributeChangeListener("uid",old,this.uid);
		}
	}
	public int getFousenum(){
		return this.fousenum;
	}

	public void setFousenum(int fousenum){
		if(this.fousenum != fousenum){
			int old = this.fousenum;
			this.fousenum = fousenum;
			triggerAttributeChangeListener("fousenum",old,this.fousenum);
		}
	}
	public int getType(){
		return this.type;
	}

	public void setType(int type){
		if(this.type != type){
			int old = this.type;
			this.type = type;
			triggerAttributeChangeListener("type",old,this.type);
		}
	}
	public int getFousestate(){
		return this.fousestate;
	}

	public void setFousestate(int fousestate){
		if(this.fousestate != fousestate){
			int old = this.fousestate;
			this.fousestate = fousestate;
			triggerAttributeChangeListener("fousestate",old,this.fousestate);
		}
	}

	// 将json 转换为自身对象
	@Override
	public boolean parserJson(String jsonstring) {
		boolean result = false;
		if (!TextUtils.isEmpty(jsonstring)) {
			try {
				JSONObject json = new JSONObject(jsonstring);
				result = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	// 将jsonObject赋值到自身
	public boolean parserJson(JSONObject json) {
		boolean result = false;
		if (json != null) {

			try {
				Iterator<?> iterator = json.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					// A JSON null is skipped, leaving the field as it was.
					if (json.isNull(key)) {
						continue;
					}
					Object object = json.get(key);
					if (object == null)
						continue;
					// Keys are trimmed and lowercased, so " UserName" sets username; unknown keys
					// are ignored.
					key = key.trim().toLowerCase();
					
					if (TextUtils.equals(key, "username")) {
						this.username = object.toString();
					}
					if (TextUtils.equals(key, "headimg")) {
						this.headimg = object.toString();
					}
					if (TextUtils.equals(key, "videotitle")) {
						this.videotitle = object.toString();
					}
					if (TextUtils.equals(key, "uid")) {
						// Int fields take numbers or integer text: 15 and "15" both give 15. true
						// or 1.5 throws NumberFormatException, which escapes the JSONException
						// catch after earlier keys are applied.
						this.uid = Integer.parseInt(object.toString());
					}
					if (TextUtils.equals(key, "fousenum")) {
						this.fousenum = Integer.parseInt(object.toString());
					}
					if (TextUtils.equals(key, "type")) {
						this.type = Integer.parseInt(object.toString());
					}
					if (TextUtils.equals(key, "fousestate")) {
						this.fousestate = Integer.parseInt(object.toString());
					}
				}

				// Set once the loop ends, whether or not any of the seven keys were present.
				result = true;
			} catch (JSONException e) {
			}

		}

		return result;
	}
}
