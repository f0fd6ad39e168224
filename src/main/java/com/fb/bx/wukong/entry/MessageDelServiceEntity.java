/*
 * Holds the reply to the delete request: status and message start as 2000208 and a fixed text and
 * stay so until parsed JSON replaces them. The String parserJson parses the text and passes the
 * object to the JSONObject overload, which reads only the status and message keys.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDelServiceEntity extends ServiceBaseEntity {


	public MessageDelServiceEntity() {
		super();
		
		this.status = "2000208";
		this.message = "删除成功";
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
					// Keys are trimmed and lowercased first, so "Status" matches. Any other key is
					// ignored, and a null value leaves the current text in place.
					key = key.trim().toLowerCase();
					
					if (TextUtils.equals(key, "status")) {
						this.status = object.toString();
					}
					if (TextUtils.equals(key, "message")) {
						this.message = object.toString();
					}
				}

				result = true;
			} catch (JSONException e) {
			}

		}

		return result;
	}
}
