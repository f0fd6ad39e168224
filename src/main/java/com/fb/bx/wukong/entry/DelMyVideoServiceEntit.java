/*
 * Parses the reply to the delete-my-videos request; only a status and a message are read. The
 * constructor sets defaults that stand until parserJson finds those keys, and every other key is
 * ignored.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除视频的应答消息实体类
 */
public class DelMyVideoServiceEntit extends ServiceBaseEntity {

	public DelMyVideoServiceEntit() {
		super();
		this.status = "2000206";
		this.message = "删除成功";
	}

	@Override
	public boolean parserJson(String jsonString) {
		boolean result = false;

		// Empty or null text returns false with the defaults left in place.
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
							// The status is kept as text, so a numeric status of 2 is stored as
							// "2".
							if (TextUtils.equals(itemName, "status")) {
								this.status = infoObject.toString();
							}

							if (TextUtils.equals(itemName, "message")) {
								this.message = infoObject.toString();
							}
						}
					}
				}

				// Returns true once the keys are walked; a JSONException returns false with any
				// status or message already read kept.
				result = true;

			} catch (JSONException e) {
			}
		}

		return result;
	}
}
