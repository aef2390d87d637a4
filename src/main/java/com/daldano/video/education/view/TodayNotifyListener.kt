/*
 * Handles the reply to the notification request. The JSON is parsed into
 * ClassHistoryNotityResponse, and its result list goes into an adapter set on the header's
 * lvSysNotify. A failed request changes nothing.
 */
package com.daldano.video.education.view

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ClassHistoryNotityResponse
import com.daldano.video.education.bean.http.ResultX
import com.google.gson.Gson
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 10161021: the class notifications, listed in the header with its covert().
 */
class TodayNotifyListener(val header: ClassHomeHeaderView) : EBaseActivity.onRequestListenre {
    override fun sucess(content: String) {
        val response = Gson().fromJson(content, ClassHistoryNotityResponse::class.java)
        // The anonymous adapter only forwards each row's holder, item and position to
        // header.covert, so row binding lives in ClassHomeHeaderView.
        header.lvSysNotify?.adapter = object : CommonAdapter<ResultX>(header.context, R.layout.item_class_hitory_notify, response.result) {
            override fun convert(holder: ViewHolder?, t: ResultX, position: Int) {
                header.covert(holder, t, position)
            }
        }
    }

    override fun fail(content: String) {
    }
}
