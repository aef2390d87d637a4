/*
 * Lists the current class's notifications. initData titles the screen and posts the class id to
 * 10161021, and the parsed result list becomes the base list's data. Each row shows the title,
 * subject label and formatted time. A tap opens PublishNotifyActivity with the content and the
 * whole row.
 */
package com.daldano.video.education.classe

import android.os.Bundle
import android.view.View
import com.daldano.video.education.R
import com.daldano.video.education.base.BaseListActivity
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ClassHistoryNotityResponse
import com.daldano.video.education.bean.http.ResultX
import com.daldano.video.education.utils.TimerUtils
import com.daldano.video.education.utils.YHConstants
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 历史通知：all notifications of the current class (10161021); a row opens its detail.
 */
class ClassHistoryNotifyActivity : BaseListActivity<ResultX>() {

    override fun getContentViewId(): Int = R.layout.activity_class_history_notify

    override fun getItemLayoutId(): Int = R.layout.item_class_hitory_notify

    override fun initData() {
        setTitle(getString(R.string.edu_class_history_notify_title))
        val params = HashMap<String, Any?>()
        params[YHConstants.CLASS_ID] = classId
        upJson("10161021", params, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {
                // result fills the list as returned, in server order; a failed request leaves the
                // list as it was.
                setDatasValues(jsonToObj(content, ClassHistoryNotityResponse::class.java).result)
            }

            override fun fail(content: String) {
            }
        })
    }

    override fun covert(holder: ViewHolder?, t: ResultX, position: Int) {
        holder?.setText(R.id.txt_title, t.title)
        // initSubject turns the subject code into the label shown.
        holder?.setText(R.id.txt_name, initSubject(t.suject))
        holder?.setText(R.id.txt_time, TimerUtils.getTime(1, t.createDate))
        holder?.getView<View>(R.id.rlbg)?.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable(YHConstants.CONTENT, t.content)
            // The row itself is passed whole, so ResultX must stay Serializable.
            bundle.putSerializable(YHConstants.BUNDLE_PUT_KEY, t)
            goOtherActivity(PublishNotifyActivity::class.java, bundle)
        }
    }
}
