package com.pritelix.mevideos.app.module.Video.binder;

import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;

/**
 * One user hit of a user search (the "user" list of 10011016). It carries the user fields of a
 * search row (userId, nickname, headUrl, signature, userType, counts, each), so the lists that
 * show it draw it with the binder of SearchAllBean. each is true when the current user and this
 * user follow each other.
 */
public class SearchUserItem extends SearchAllBean {
}
