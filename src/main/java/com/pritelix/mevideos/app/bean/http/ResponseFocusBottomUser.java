/*
 * Extends BaseHttpBean and adds no fields or methods of its own.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

public class ResponseFocusBottomUser extends BaseHttpBean {
}
