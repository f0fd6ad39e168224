package com.bx.frame.parser;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A reply entity, or an item of one, filled from the server's JSON.
 */
public abstract class ServiceBaseEntity implements Serializable {

    protected String status;
    protected String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getId() {
        return 0;
    }

    public abstract boolean parserJson(String json);

    public abstract boolean parserJson(JSONObject jo);

    /**
     * Called when a setter changes a value; no listener is registered in this app.
     */
    protected void triggerAttributeChangeListener(String name, Object oldValue, Object newValue) {
    }
}
