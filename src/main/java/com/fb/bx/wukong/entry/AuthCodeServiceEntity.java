/*
 * Parses the reply to the verification code request. The constructor sets a default status and
 * message and creates an empty UserAuthCodeEntity. parserJson replaces status and message and
 * hands a results object to that entity to fill in place. getResults returns that same entity, so
 * readers see what parsing wrote.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCodeServiceEntity extends ServiceBaseEntity {

	public AuthCodeServiceEntity() {
		super();
		this.status = "2000103";
		this.message = "获取成功";
		// This is created up front because parserJson fills it rather than replacing it.
		this.results = new UserAuthCodeEntity();
	}

	public UserAuthCodeEntity getResults() {
		return results;
	}

	public void setResults(UserAuthCodeEntity results) {
		if (this.results != results) {
			UserAuthCodeEntity oldResults = this.results;
			this.results = results;
			this.triggerAttributeChangeListener("results", oldResults,
					this.results);
		}
	}

	// 应答消息内的应答数据内容
	private UserAuthCodeEntity results;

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
				Iterator<String> names = jsonObject.keys();
				while (names.hasNext()) {

					String nameFlag = names.next().toString();
					if (!jsonObject.isNull(nameFlag)) {

						Object infoObject = jsonObject.get(nameFlag);
						if (infoObject != null) {

							String itemName = nameFlag.trim().toLowerCase();
							if (TextUtils.equals(itemName, "status")) {
								this.status = infoObject.toString();
							}

							if (TextUtils.equals(itemName, "message")) {
								this.message = infoObject.toString();
							}

							// A results value that is not an object, such as an array, is skipped
							// and the entity keeps its values.
							if (TextUtils.equals(itemName, "results")
									&& (infoObject instanceof JSONObject)) {

								JSONObject infoItemObject = (JSONObject) infoObject;
								// The nested parse's result is ignored, so a failure inside
								// results does not change this method's return value.
								this.results.parserJson(infoItemObject);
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
