/*
 * Handles the reply to the request that getTodayNotify sends. On success it parses the "result"
 * array into ResultXXXXXX items and installs a fresh TodayNotifySuccessAdapter on the fragment's
 * list.
 */
package com.daldano.video.education.fragment

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ResultXXXXXX
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * Either outcome stops the refresh spinner; on success the day's feed fills the list.
 */
class TodayNotifyRequestListener(val fragment: ClassFragmentTwee) : EBaseActivity.onRequestListenre {
    override fun sucess(content: String) {
        fragment.swipe?.isRefreshing = false
        // The list is wrapped in a Ref holder and passed to the adapter together with the same
        // list as its data.
        val values = Ref.ObjectRef<MutableList<ResultXXXXXX>>()
        // A missing "result" array parses as "[]", giving an empty list; content that is not a
        // JSON object makes JSONObject throw.
        values.element = Gson().fromJson(JSONObject(content).optJSONArray("result")?.toString() ?: "[]", object : TypeToken<MutableList<ResultXXXXXX>>() {}.type)
        // Each reply replaces the previous adapter. context!! throws if the fragment is detached
        // when the reply arrives.
        fragment.lvSysNotify?.adapter = TodayNotifySuccessAdapter(this, values, fragment.context!!, R.layout.item_class_today_notify, values.element)
    }

    override fun fail(content: String) {
        fragment.swipe?.isRefreshing = false
    }
}
