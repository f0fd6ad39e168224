package com.bx.frame.http;

/**
 * What a request reports, on the main thread: the body or the failure, then onFinish.
 */
public abstract class HttpCallBack {

    public void onSuccess(String t) {
    }

    /**
     * @param errorNo the HTTP code, or -1 when no answer came
     */
    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFinish() {
    }
}
