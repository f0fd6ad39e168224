/*
 * Holds a status and message reply: both start as 4000218 and a fixed text and are replaced by
 * values parsed from JSON. The String parserJson parses the text and passes the object to the
 * JSONObject overload, which reads only those two keys.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageScanServiceEntity extends ServiceBaseEntity {


	public MessageScanServiceEntity() {
		super();
		
		this.status = "4000218";
		this.message = "查看失败";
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
					// Keys are trimmed and lowercased before matching. Unknown keys and null
					// values change nothing, so the defaults stay unless the reply sends a status
					// or message.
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
