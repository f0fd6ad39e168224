/*
 * Holds the reply to the message list request: a status, a message and a list of MessageModel
 * entries. The JSONObject parserJson copies status and message. For a results array, it builds one
 * MessageModel per element, and each model parses its own object.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageServiceEntity extends ServiceBaseEntity {

	private List<MessageModel> results;


	public MessageServiceEntity() {
		super();
		
		this.status = "2000207";
		this.message = "获取成功";
		this.results = new ArrayList<>();
	}

	public List<MessageModel> getResults(){
		return this.results;
	}

	public void setResults(List<MessageModel> results){
		if(this.results != results){
			List<MessageModel> old = this.results;
			this.results = results;
			triggerAttributeChangeListener("results",old,this.results);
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
					if (json.isNull(key)) {
						continue;
					}
					Object object = json.get(key);
					if (object == null)
						continue;
					key = key.trim().toLowerCase();
					
					if (TextUtils.equals(key, "status")) {
						this.status = object.toString();
					}
					if (TextUtils.equals(key, "message")) {
						this.message = object.toString();
					}
					if (TextUtils.equals(key, "results")) {
						// A results value that is not an array, such as a string, is skipped, and
						// the list stays as it was.
						if (object instanceof JSONArray) {
							JSONArray jas = (JSONArray) object;
							int count = jas.length();
							for (int i = 0; i < count; i++) {
								// getJSONObject throws JSONException when an element is not an
								// object; parsing then returns false with the items before it
								// already added.
								JSONObject joi = jas.getJSONObject(i);
								MessageModel citem = new MessageModel();
								// The model's return value is not checked, so an element it could
								// not read is still added with defaults. A NumberFormatException
								// from its int fields passes up through this method.
								citem.parserJson(joi);
								// Items are appended to the existing list, so parsing two replies
								// of 2 entries each leaves 4 entries.
								this.results.add(citem);
							}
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
