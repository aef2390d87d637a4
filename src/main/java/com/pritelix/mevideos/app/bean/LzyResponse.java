/*
 * Public-field reply holding code, msg, credential, an isNew flag and a UserBean.
 */
package com.pritelix.mevideos.app.bean;

import java.io.Serializable;

public class LzyResponse implements Serializable{
    public String code;
    public String msg;
    public String credential;
    public boolean isNew;
    public UserBean user;

}
