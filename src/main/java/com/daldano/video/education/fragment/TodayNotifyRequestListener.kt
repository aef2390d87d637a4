package com.daldano.video.education.fragment

import com.daldano.video.education.base.EBaseActivity

/**
 * Either outcome only stops the refresh spinner; content is not read.
 */
class TodayNotifyRequestListener(val fragment: ClassFragmentTwee) : EBaseActivity.onRequestListenre {
    override fun sucess(content: String) {
        fragment.swipe?.isRefreshing = false
    }

    override fun fail(content: String) {
        fragment.swipe?.isRefreshing = false
    }
}
