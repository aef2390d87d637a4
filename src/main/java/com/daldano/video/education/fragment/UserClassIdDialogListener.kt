/*
 * Answers the change-class dialog opened by UserClassIdRequestListener. update opens SearchClass,
 * and delete does nothing.
 */
package com.daldano.video.education.fragment

import com.daldano.video.education.SearchClass
import com.daldano.video.education.bean.http.ClassResultInfoResponse
import com.daldano.video.education.utils.DialogUtils

class UserClassIdDialogListener(private val listener: UserClassIdRequestListener,
                                private val datas: ClassResultInfoResponse?) : DialogUtils.OnbankListener {
    override fun update() {
        listener.fragment.activity?.goOtherActivity(SearchClass::class.java, null)
    }

    override fun onMenuClick(type: Int) {
        // type is used directly as an index into result, so it must lie in 0 until result.size;
        // datas!! throws when the reply had no parsed body.
        val info = datas!!.result[type]
        listener.fragment.activity?.setString("classId", info.classId.toString())
        listener.fragment.activity?.setString("className", info.className.toString())
        listener.fragment.activity?.logD("classiD: " + info.toString())
        // The title and feed are refreshed only after both values are stored.
        listener.fragment.updateClassInfomation(info)
        listener.fragment.getTodayNotify()
    }

    override fun delete() {
    }

}
