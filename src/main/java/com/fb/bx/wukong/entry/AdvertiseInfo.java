/*
 * Holds one advertisement from the list reply: a title, a full image address, a thumbnail address
 * and the page address opened on click. AdvertiseServiceEntity makes one per element of its
 * results array and fills it through parserJson(JSONObject). The setters fire the attribute change
 * listener with the old and new values. parserJson writes the fields directly, so parsing fires no
 * listener.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告图片列表中的具体数据
 */
public class AdvertiseInfo extends ServiceBaseEntity {

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		// The check is by reference, so an equal but distinct string still counts as a change and
		// fires the listener.
		if (this.title != title) {
			String oldTitle = this.title;
			this.title = title;
			this.triggerAttributeChangeListener("title", oldTitle, this.title);
		}
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		if (this.img != img) {
			String oldImg = this.img;
			this.img = img;
			this.triggerAttributeChangeListener("img", oldImg, this.img);
		}
	}

	public String getImgabb() {
		return imgabb;
	}

	public void setImgabb(String imgabb) {
		if (this.imgabb != imgabb) {
			String oldImgabb = this.imgabb;
			this.imgabb = imgabb;
			this.triggerAttributeChangeListener("imgabb", oldImgabb,
					this.imgabb);
		}
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		if (this.url != url) {
			String oldUrl = this.url;
			this.url = url;
			this.triggerAttributeChangeListener("url", oldUrl, this.url);
		}
	}

	// 广告内容介绍
	private String title = "";

	// 广告图片的完整地址
	private String img = "";

	// 广告图片的缩略地址
	private String imgabb = "";

	// 广告点击访问的页面地址
	private String url = "";

	@Override
	public boolean parserJson(String jsonString) {
		boolean result = false;

		// Empty or null text returns false without touching the fields; malformed JSON prints a
		// stack trace and returns false.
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

							// Keys are trimmed and lowercased before matching, so "IMG" sets img.
							// Keys absent from the reply keep their old values, which start as
							// empty strings.
							String itemName = nameFlag.trim().toLowerCase();

							if (TextUtils.equals(itemName, "title")) {
								this.title = infoObject.toString();
							}

							if (TextUtils.equals(itemName, "img")) {
								this.img = infoObject.toString();
							}

							if (TextUtils.equals(itemName, "imgabb")) {
								this.imgabb = infoObject.toString();
							}

							if (TextUtils.equals(itemName, "url")) {
								this.url = infoObject.toString();
							}
						}
					}
				}

				// Returns true once every key is walked; a JSONException part way returns false
				// with the fields read so far kept.
				result = true;

			} catch (JSONException e) {
			}
		}

		return result;
	}
}
