/*
 * Turns the class-list reply into the change-class dialog, passing the current class id and a
 * UserClassIdDialogListener that handles the pick. A failed request does nothing.
 */
package com.daldano.video.education.fragment

import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ClassResultInfoResponse
import com.daldano.video.education.utils.DialogUtils

class UserClassIdRequestListener(val fragment: ClassFragmentTwee) : EBaseActivity.onRequestListenre {
    override fun sucess(content: String) {
        val datas = fragment.activity?.jsonToObj(content, ClassResultInfoResponse::class.java)
        // toInt throws on a non-numeric class id, and datas!! throws if the activity is gone or
        // parsing returned null.
        DialogUtils.classHomeChangeClass(fragment.activity, fragment.activity?.classId?.toInt()!!, "", datas!!.result, UserClassIdDialogListener(this, datas))
    }

    override fun fail(content: String) {
    }
}
