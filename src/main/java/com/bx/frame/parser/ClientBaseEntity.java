package com.bx.frame.parser;

import com.bx.frame.http.HttpParams;

import org.json.JSONObject;

/**
 * A request entity: its action code, its JSON and the parameters that carry it.
 */
public abstract class ClientBaseEntity {

    protected String action;

    public abstract HttpParams getHttpParams();

    public abstract String getJsonString();

    public abstract JSONObject getJson();

    public abstract boolean parserJson(String jsonString);

    public abstract boolean parserJson(JSONObject jsonObject);

    /**
     * Called when a setter changes a value; no listener is registered in this app.
     */
    protected void triggerAttributeChangeListener(String name, Object oldValue, Object newValue) {
    }
}
