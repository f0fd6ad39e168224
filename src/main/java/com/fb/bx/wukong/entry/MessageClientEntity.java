/*
 * Builds the request body for action 1000207 from uid, pncode and page, and can read those four
 * values back from JSON. getHttpParams takes the text from getJsonString, which serialises
 * getJson. When the BxDes singleton is enabled, that text is passed through BxDes.encode, and the
 * result is sent as the single parameter bxjson. Parsing runs the other way: the String parserJson
 * builds a JSONObject and hands it to the JSONObject overload, which copies recognised keys into
 * the fields.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageClientEntity extends ClientBaseEntity {

	private int uid;
	private String pncode;
	private int page;


	public MessageClientEntity() {
		super();
		
		this.action = "1000207";
		this.uid = 0;
		this.pncode = "";
		this.page = 0;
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
	public String getPncode(){
		return this.pncode;
	}

	public void setPncode(String pncode){
		// Strings are compared by reference, so a different String object holding the same text
		// still counts as a change and is reported to the listener.
		if(this.pncode != pncode){
			String old = this.pncode;
			this.pncode = pncode;
			triggerAttributeChangeListener("pncode",old,this.pncode);
		}
	}
	public int getPage(){
		return this.page;
	}

	public void setPage(int page){
		if(this.page != page){
			int old = this.page;
			this.page = page;
			triggerAttributeChangeListener("page",old,this.page);
		}
	}

	// 将自身对象封装成require 包参数
	@Override
	public HttpParams getHttpParams() {
		String jsonstring = getJsonString();

		if (TextUtils.isEmpty(jsonstring)) {
			return null;
		} else {
			String _bxjson = null;
			try {
				if (BxDes.getSingleton().isEnable()) {
					_bxjson = BxDes.getSingleton().encode(jsonstring);
				} else {
					_bxjson = jsonstring;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// If encode threw, _bxjson is still null here and is put into the params under bxjson
			// as is.
			HttpParams params = new HttpParams();
			params.put("bxjson", _bxjson);
			return params;
		}
	}

	// 获取json串
	@Override
	public String getJsonString() {
		String result = "";
		try {
			JSONObject json = getJson();
			result = json == null ? "" : json.toString();
		} catch (Exception e) {
		}
		return result;
	}

	// 获取json对象
	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("action", this.action);
			json.put("uid", this.uid);
			json.put("pncode", this.pncode);
			json.put("page", this.page);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}

		return json;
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
					// Keys with a JSON null are skipped, as are names not listed below; in both
					// cases, and for keys absent from the input, the fields keep their current
					// values.
					if (json.isNull(key)) {
						continue;
					}
					Object object = json.get(key);
					if (object == null)
						continue;
					key = key.trim().toLowerCase();
					
					if (TextUtils.equals(key, "action")) {
						this.action = object.toString();
					}
					if (TextUtils.equals(key, "uid")) {
						// A number such as 12 becomes "12" and parses. A value like 1.5 or true
						// makes parseInt throw NumberFormatException, which this method's
						// JSONException catch does not handle, so it reaches the caller with
						// earlier keys already applied.
						this.uid = Integer.parseInt(object.toString());
					}
					if (TextUtils.equals(key, "pncode")) {
						this.pncode = object.toString();
					}
					if (TextUtils.equals(key, "page")) {
						this.page = Integer.parseInt(object.toString());
					}
				}

				result = true;
			} catch (JSONException e) {
			}

		}

		return result;
	}
}
