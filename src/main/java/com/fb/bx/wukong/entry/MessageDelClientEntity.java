/*
 * Builds the request for action 1000208, carrying uid, pncode and a list of message ids, and reads
 * the same fields back from JSON. getHttpParams takes the text from getJsonString, which
 * serialises getJson. It encodes that text with BxDes.encode when the BxDes singleton is enabled
 * and sends it under bxjson. Parsing runs from the String parserJson into the JSONObject overload.
 * Here uid starts at -1 rather than 0.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDelClientEntity extends ClientBaseEntity {

	private int uid;
	private String pncode;
	private List<Integer> messageid;


	public MessageDelClientEntity() {
		super();
		
		this.action = "1000208";
		this.uid = -1;
		this.pncode = "";
		this.messageid = new ArrayList<>();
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
		if(this.pncode != pncode){
			String old = this.pncode;
			this.pncode = pncode;
			triggerAttributeChangeListener("pncode",old,this.pncode);
		}
	}
	public List<Integer> getMessageid(){
		// Returns the held list itself, so adding or removing ids through it changes what getJson
		// sends, and no change notification fires.
		return this.messageid;
	}

	public void setMessageid(List<Integer> messageid){
		if(this.messageid != messageid){
			List<Integer> old = this.messageid;
			this.messageid = messageid;
			triggerAttributeChangeListener("messageid",old,this.messageid);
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
			// The list becomes a JSON array of numbers; ids 3 and 5 give messageid [3,5].
			json.put("messageid", new JSONArray(this.messageid));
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
					if (json.isNull(key)) {
						continue;
					}
					Object object = json.get(key);
					if (object == null)
						continue;
					// Trimming and lowercasing let keys such as " MessageId" match; unknown keys
					// are ignored.
					key = key.trim().toLowerCase();
					
					if (TextUtils.equals(key, "action")) {
						this.action = object.toString();
					}
					if (TextUtils.equals(key, "uid")) {
						// Only integer text parses: 7 or "7" gives 7, while 7.5 throws
						// NumberFormatException, which escapes the JSONException catch.
						this.uid = Integer.parseInt(object.toString());
					}
					if (TextUtils.equals(key, "pncode")) {
						this.pncode = object.toString();
					}
					if (TextUtils.equals(key, "messageid")) {
						// The value may be an array or a string holding array text: "[3,5]" yields
						// the same ids as [3,5]. Other text throws JSONException, and parserJson
						// then returns false.
						JSONArray jas = object instanceof JSONArray ? (JSONArray) object : new JSONArray(object.toString());
						// The ids read replace the ones held.
						this.messageid = new ArrayList<>();
						for (int i=0;i<jas.length();i++){

							// getInt throws JSONException for an element that is not a number, so
							// parserJson returns false. The ids read before that element stay in
							// the new list.
							this.messageid.add(jas.getInt(i));
						}
					}
				}

				result = true;
			} catch (JSONException e) {
			}

		}

		return result;
	}
}
