/*
 * Reads a server reply into the inherited status and message fields. The string form of parserJson
 * builds a JSONObject and hands it to the object form, which copies only those two keys.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DelVideoServiceEntity extends ServiceBaseEntity {
	/**
	 * These defaults stay in place for any field the reply leaves out or sets to JSON null.
	 */
	public DelVideoServiceEntity() {
		status = "4000215";
		message = "删除成功";
	}

	@Override
	public boolean parserJson(String jsonString) {
		boolean result = false;
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				result = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean result = false;
		if (json != null) {
			try {
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next().toString();
					if (json.isNull(key)) {
						continue;
					}
					Object val = json.get(key);
					if (val != null) {
						// Keys are trimmed and lowercased before matching, so " Status " and
						// "STATUS" both fill status; every other key is ignored.
						key = key.trim().toLowerCase();
						if (TextUtils.equals(key, "status")) {
							status = val.toString();
						}
						if (TextUtils.equals(key, "message")) {
							message = val.toString();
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
