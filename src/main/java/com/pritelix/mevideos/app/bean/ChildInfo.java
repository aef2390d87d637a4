/*
 * Holds the children-list reply; its entries are ChildBean objects, the same type stored in
 * child_message, so they can be saved as they arrive.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

/**
 * Reply of the children list: code and msg as strings ("0" = success), children may be null.
 */
public class ChildInfo {

    private String code;
    private String msg;
    private List<ChildBean> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ChildBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildBean> children) {
        this.children = children;
    }
}
