/*
 * Handles the reply to the homework request. sucess parses the JSON with Gson into
 * HomeworkResponse and sets a HomeWorkAdapter over its result list on the header's lvHomeWork.
 * fail does nothing, so the list keeps whatever it showed before.
 */
package com.daldano.video.education.view

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.HomeworkResponse
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

/**
 * 10161034: today's homework cards per subject, shown in the header's lvHomeWork.
 */
class HomeWorkTempleteListener(val header: ClassHomeHeaderView) : EBaseActivity.onRequestListenre {
    override fun sucess(content: String) {
        // The parsed response sits in a Ref.ObjectRef, and HomeWorkAdapter receives that holder
        // together with this listener.
        val response = Ref.ObjectRef<HomeworkResponse>()
        response.element = Gson().fromJson(content, HomeworkResponse::class.java)
        header.lvHomeWork?.adapter = HomeWorkAdapter(this, response, header.context, R.layout.item_home_work_templete, response.element.result)
    }

    override fun fail(content: String) {
    }
}
