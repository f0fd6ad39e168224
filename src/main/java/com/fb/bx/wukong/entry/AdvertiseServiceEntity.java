/*
 * Parses the reply to the advertisement list request. The constructor sets a default status, a
 * default message and an empty list. parserJson replaces status and message from the reply and
 * turns each object in the results array into an AdvertiseInfo, which it appends to the list.
 * getResults hands out the list itself, and setResults swaps it and fires the change listener.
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

public class AdvertiseServiceEntity extends ServiceBaseEntity {

	public AdvertiseServiceEntity() {
		super();
		this.status = "4000109";
		this.message = "获取失败";
		// The list is created here so parserJson can add to it without a null check.
		this.results = new ArrayList<AdvertiseInfo>();
	}

	public List<AdvertiseInfo> getResults() {
		return results;
	}

	public void setResults(List<AdvertiseInfo> results) {
		if (this.results != results) {
			List<AdvertiseInfo> oldResults = this.results;
			this.results = results;
			this.triggerAttributeChangeListener("results", oldResults,
					this.results);
		}
	}

	// 应答消息内的应答数据内容
	private List<AdvertiseInfo> results;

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

							// A results value that is not a JSON array, such as an object, is
							// skipped and the list stays as it was.
							if (TextUtils.equals(itemName, "results")
									&& (infoObject instanceof JSONArray)) {

								JSONArray jsonArray = (JSONArray) infoObject;
								int infoItemCount = jsonArray.length();
								for (int i = 0; i < infoItemCount; i++) {

									// getJSONObject throws if an element is not an object; that
									// ends the parse with false after the earlier items were
									// added.
									JSONObject jsonItemObject = jsonArray
											.getJSONObject(i);
									AdvertiseInfo item = new AdvertiseInfo();
									// The item's own result is ignored, so an item that fails part
									// way is still added with whatever fields it read.
									item.parserJson(jsonItemObject);
									// Items are appended, not replaced: parsing a reply with 2
									// items into a list already holding 3 leaves 5.
									results.add(item);
								}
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
