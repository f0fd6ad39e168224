/*
 * Holds an authCode string and its effectiveTime, which start as an empty string and 60, and fills
 * them from a JSON response. Each setter calls triggerAttributeChangeListener only when the value
 * changes. parserJson(String) parses the text and delegates to parserJson(JSONObject). That method
 * lower-cases keys, so the keys "effectiveTime" and "authCode" match the lowercase names it
 * checks. No constructor here sets status or message.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAuthCodeEntity extends ServiceBaseEntity {

	/**
	 * The field keeps 60 when the response has no effectiveTime key or the key holds JSON null.
	 */
	private int effectiveTime = 60;// authCode有效时间
	private String authCode = "";// 认证码

	public int getEffectiveTime() {
		return effectiveTime;
	}

	public void setEffectiveTime(int effectiveTime) {
		if (this.effectiveTime != effectiveTime) {
			int oldValue = this.effectiveTime;
			this.effectiveTime = effectiveTime;
			this.triggerAttributeChangeListener("effectiveTime", oldValue,
					this.effectiveTime);
		}
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		// The comparison is by reference, so a String with the same content but a different
		// instance still counts as a change.
		if (this.authCode != authCode) {
			String oldValue = this.authCode;
			this.authCode = authCode;
			this.triggerAttributeChangeListener("authCode", oldValue,
					this.authCode);
		}
	}

	@Override
	public boolean parserJson(String jstr) {
		boolean ret = false;
		if (!TextUtils.isEmpty(jstr)) {
			try {
				JSONObject json = new JSONObject(jstr);
				ret = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean ret = false;
		if (json != null) {
			try {
				Iterator<?> itr = json.keys();

				String key = null;
				Object val = null;

				while (itr.hasNext()) {
					key = itr.next().toString();

					if (json.isNull(key)) {
						continue;
					}

					val = json.get(key);
					if (val == null) {
						continue;
					}

					key = key.trim().toLowerCase();

					if (TextUtils.equals(key, "effectivetime")) {
						// Going through toString accepts both 120 and "120". A value like "2m"
						// throws NumberFormatException, which the JSONException handler below does
						// not catch.
						this.effectiveTime = Integer.parseInt(val.toString());
					}

					if (TextUtils.equals(key, "authcode")) {
						this.authCode = val.toString();
					}
				}

				// The result is true after all keys are read, even when neither field was present.
				ret = true;
			} catch (JSONException e) {
			}
		}

		return ret;
	}
}
