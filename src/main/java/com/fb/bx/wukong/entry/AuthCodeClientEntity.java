/*
 * Builds the request that asks for a verification code to be sent to a phone. The constructor sets
 * the action code, an empty phone and flag 1. Callers set the phone and flag, then call
 * getHttpParams. getHttpParams calls getJsonString, which calls getJson, and sends the result as
 * the bxjson parameter, BxDes-encoded when enabled. parserJson reads the same three keys back, so
 * a request can be rebuilt from its own JSON.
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
 * 获取发送到用户手机上的验证码请求消息实体类
 */
public class AuthCodeClientEntity extends ClientBaseEntity {

	/**
	 * 获取发送到用户手机上的验证码请求消息实体封装类对象
	 */
	public AuthCodeClientEntity() {
		super();
		this.action = "1000103";
		this.phone = "";
		// This is the kind of code asked for when setFlag is never called.
		this.flag = 1;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		// The check is by reference, so a new String equal to the old phone still fires the
		// listener.
		if (this.phone != phone) {
			String oldPhone = this.phone;
			this.phone = phone;
			this.triggerAttributeChangeListener("phone", oldPhone, this.phone);
		}
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		// Ints compare by value, so setting the same flag again fires nothing.
		if (this.flag != flag) {
			int oldFlag = this.flag;
			this.flag = flag;
			this.triggerAttributeChangeListener("flag", oldFlag, this.flag);
		}
	}

	// 手机号码
	private String phone;

	// 获取验证码的种类
	private int flag;

	@Override
	public HttpParams getHttpParams() {
		HttpParams httpParams = null;

		String jsonString = getJsonString();
		// An empty string means getJson returned null or threw; the request then has no parameters
		// and null is returned.
		if (TextUtils.isEmpty(jsonString)) {
			return httpParams;

		} else {

			// 使用BxDes进行加密
			String bxJsonString = null;
			try {
				if (BxDes.getSingleton().isEnable()) {
					bxJsonString = BxDes.getSingleton().encode(jsonString);
				} else {
					bxJsonString = jsonString;
				}
			} catch (Exception e) {
				// On an encoding failure the trace is printed and bxjson is put with a null value.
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
			// phone goes as a JSON string and flag as a JSON number. If phone was set to null, put
			// drops the key instead of writing it.
			jsonObject.put("phone", this.phone);
			jsonObject.put("flag", this.flag);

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

							if (TextUtils.equals(itemName, "phone")) {
								this.phone = infoObject.toString();
							}

							// flag may arrive as 2 or "2", since both print as 2. Text such as "x"
							// throws NumberFormatException; the JSONException catch below does not
							// take it, so it leaves this method.
							if (TextUtils.equals(itemName, "flag")) {
								this.flag = Integer.parseInt(infoObject
										.toString());
							}
						}
					}
				}

				// This is reached only when no JSONException was thrown; a failure part way keeps
				// the fields read before it.
				result = true;

			} catch (JSONException e) {
			}
		}

		return result;
	}

}
