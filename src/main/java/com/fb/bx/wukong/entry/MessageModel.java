/*
 * Represents one message entry whose id, aimtype, context, messtitle, msgtime and state are filled
 * by parserJson from a JSON object. Each setter reports a real change to
 * triggerAttributeChangeListener. clickFlag sits outside that scheme: it is never read from JSON
 * and its setter sends no notification, so it is local state that parsing leaves untouched.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageModel extends ServiceBaseEntity { 

	private int id;
	private String aimtype;
	private String context;
	private String messtitle;
	private String msgtime;
	private int state;
	private boolean clickFlag;

	public boolean isClickFlag() {
		return clickFlag;
	}

	public void setClickFlag(boolean clickFlag) {
		this.clickFlag = clickFlag;
	}

	public MessageModel() {
		super();
		
		this.id = 0;
		this.aimtype = "";
		this.context = "";
		this.messtitle = "";
		this.msgtime = "";
		this.state = 0;
	}

	/**
	 * Overrides a getId declared in the superclass chain, so code holding the base type reads this
	 * id.
	 */
	@Override
	public int getId(){
		return this.id;
	}

	public void setId(int id){
		if(this.id != id){
			int old = this.id;
			this.id = id;
			triggerAttributeChangeListener("id",old,this.id);
		}
	}
	public String getAimtype(){
		return this.aimtype;
	}

	public void setAimtype(String aimtype){
		// The check compares references, so equal text in a different String object still triggers
		// a notification.
		if(this.aimtype != aimtype){
			String old = this.aimtype;
			this.aimtype = aimtype;
			triggerAttributeChangeListener("aimtype",old,this.aimtype);
		}
	}
	public String getContext(){
		return this.context;
	}

	public void setContext(String context){
		if(this.context != context){
			String old = this.context;
			this.context = context;
			triggerAttributeChangeListener("context",old,this.context);
		}
	}
	public String getMesstitle(){
		return this.messtitle;
	}

	public void setMesstitle(String messtitle){
		if(this.messtitle != messtitle){
			String old = this.messtitle;
			this.messtitle = messtitle;
			triggerAttributeChangeListener("messtitle",old,this.messtitle);
		}
	}
	public String getMsgtime(){
		return this.msgtime;
	}

	public void setMsgtime(String msgtime){
		if(this.msgtime != msgtime){
			String old = this.msgtime;
			this.msgtime = msgtime;
			triggerAttributeChangeListener("msgtime",old,this.msgtime);
		}
	}
	public int getState(){
		return this.state;
	}

	public void setState(int state){
		if(this.state != state){
			int old = this.state;
			this.state = state;
			triggerAttributeChangeListener("state",old,this.state);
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
					// Null values and absent keys leave the fields at their defaults or at earlier
					// parsed values.
					if (json.isNull(key)) {
						continue;
					}
					Object object = json.get(key);
					if (object == null)
						continue;
					key = key.trim().toLowerCase();
					
					if (TextUtils.equals(key, "id")) {
						// An id of 42 reads as "42" and parses. An id sent as "abc" or 4.2 throws
						// NumberFormatException past the JSONException catch, so the caller must
						// handle it. Fields set by earlier keys stay set.
						this.id = Integer.parseInt(object.toString());
					}
					if (TextUtils.equals(key, "aimtype")) {
						this.aimtype = object.toString();
					}
					if (TextUtils.equals(key, "context")) {
						this.context = object.toString();
					}
					if (TextUtils.equals(key, "messtitle")) {
						this.messtitle = object.toString();
					}
					if (TextUtils.equals(key, "msgtime")) {
						this.msgtime = object.toString();
					}
					if (TextUtils.equals(key, "state")) {
						this.state = Integer.parseInt(object.toString());
					}
				}

				// This is reached after every key has been read, even when none of the six names
				// appeared and all fields keep their defaults.
				result = true;
			} catch (JSONException e) {
			}

		}

		return result;
	}
}
