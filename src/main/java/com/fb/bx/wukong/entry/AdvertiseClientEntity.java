/*
 * Builds the request for the advertisement image list. The constructor fixes the action code, and
 * getJson puts it in a JSON object. getJsonString turns that object into text, and getHttpParams
 * sends the text as the single bxjson parameter, BxDes-encoded when encoding is enabled.
 * parserJson does the reverse of getJson and reads an action back from JSON.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取广告图片列表
 */
public class AdvertiseClientEntity extends ClientBaseEntity {

	/**
	 * 获取广告图片列表
	 */
	public AdvertiseClientEntity() {
		super();
		// This is the only value the request carries: getJson sends it, and parserJson may
		// overwrite it.
		action = "1000109";
	}

	@Override
	public HttpParams getHttpParams() {
		HttpParams httpParams = null;

		String jsonString = getJsonString();
		// getJsonString returns an empty string when getJson failed or threw; then no parameters
		// are built and null is returned.
		if (TextUtils.isEmpty(jsonString)) {
			return httpParams;

		} else {

			// 使用BxDes进行加密
			String bxJsonString = null;
			try {
				if (BxDes.getSingleton().isEnable()) {
					bxJsonString = BxDes.getSingleton().encode(jsonString);
				} else {
					// With BxDes disabled, the plain JSON text is sent unchanged.
					bxJsonString = jsonString;
				}
			} catch (Exception e) {
				// If encoding throws, bxJsonString stays null and is still put under bxjson.
				e.printStackTrace();
			}

			httpParams = new HttpParams();
			httpParams.put("bxjson", bxJsonString);

			return httpParams;
		}
	}

	@Override
	public String getJsonString() {
		try {
			JSONObject jsonObject = getJson();
			if (jsonObject == null) {
				return "";

			} else {

				String jsonString = jsonObject.toString();
				return jsonString;
			}
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public JSONObject getJson() {
		JSONObject jsonObject = null;

		try {
			jsonObject = new JSONObject();

			jsonObject.put("action", this.action);

		} catch (JSONException e) {
			e.printStackTrace();

			return null;
		}

		return jsonObject;
	}

	@Override
	public boolean parserJson(String jsonString) {
		boolean result = false;

		if (!TextUtils.isEmpty(jsonString)) {

			try {
				JSONObject jsonObject = new JSONObject(jsonString);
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
				// Keys are matched after trim and lowercase, so " Action " also sets action;
				// unknown keys and JSON null values are skipped.
				Iterator<String> names = jsonObject.keys();
				while (names.hasNext()) {

					String nameFlag = names.next().toString();
					if (!jsonObject.isNull(nameFlag)) {

						Object infoObject = jsonObject.get(nameFlag);
						if (infoObject != null) {

							String itemName = nameFlag.trim().toLowerCase();
							if (TextUtils.equals(itemName, "action")) {
								this.action = infoObject.toString();
							}
						}
					}
				}

				// This is reached only when no JSONException was thrown; a failure part way
				// returns false with the fields read so far kept.
				result = true;

			} catch (JSONException e) {
			}
		}

		return result;
	}
}
