/*
 * Holds one category: its id, name and image. parserJson fills the fields from a JSON object whose
 * keys are matched after trim and lowercase. The setters change one field at a time and fire the
 * attribute change listener. The class implements Serializable, so an instance can go wherever a
 * Serializable is taken.
 */
package com.fb.bx.wukong.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListItem extends ServiceBaseEntity implements Serializable {

	public int getTid() {
		return tid;
	}

	public void setTid(int tid) {
		// Ints compare by value here; the string setters below compare by reference.
		if (this.tid != tid) {
			int oldTid = this.tid;
			this.tid = tid;
			this.triggerAttributeChangeListener("tid", oldTid, this.tid);
		}
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		if (this.typename != typename) {
			String oldTypename = this.typename;
			this.typename = typename;
			this.triggerAttributeChangeListener("typename", oldTypename,
					this.typename);
		}
	}

	public String getTypeimg() {
		return typeimg;
	}

	public void setTypeimg(String typeimg) {
		if (this.typeimg != typeimg) {
			String oldTypeimg = this.typeimg;
			this.typeimg = typeimg;
			this.triggerAttributeChangeListener("typeimg", oldTypeimg,
					this.typeimg);
		}
	}

	// 分类ID
	private int tid = 0;

	// 分类名称
	private String typename = "";

	// 分类图片
	private String typeimg = "";

	@Override
	public boolean parserJson(String jsonString) {
		boolean result = false;

		// Empty or null text returns false and leaves the fields unchanged.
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
							if (TextUtils.equals(itemName, "tid")) {
								// tid may arrive as 7 or "7"; both print as 7 and parse to 7.
								// Non-numeric text throws NumberFormatException, which the
								// JSONException catch does not take.
								this.tid = Integer.parseInt(infoObject
										.toString());
							}

							if (TextUtils.equals(itemName, "typename")) {
								this.typename = infoObject.toString();
							}

							if (TextUtils.equals(itemName, "typeimg")) {
								this.typeimg = infoObject.toString();
							}
						}
					}
				}

				// Returns true only if the loop finished; a JSONException part way keeps the
				// fields already read and returns false.
				result = true;

			} catch (JSONException e) {
			}
		}

		return result;
	}
}
