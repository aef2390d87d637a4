/*
 * Reply beans extend this to get the code and message fields and a single success test.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import java.io.Serializable;

/**
 * Common part of the backend's JSON replies: {"code": 0, "msg": "..."} followed by the payload
 * fields that each subclass declares. code 0 means success, as in the replies that are read with
 * JSONObject elsewhere. A reply without a code counts as a failure.
 */
public class BaseHttpBean implements Serializable {

    /**
     * For example, code 0 makes isSuccess true, while code 1 or the untouched default of -1 makes
     * it false.
     */
    private int code = -1;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
