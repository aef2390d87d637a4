/*
 * Draws the done-or-not groups on ViewStudentHomeWorkActivity. On a failed request it draws an
 * empty group list, so the no-homework text shows.
 */
package com.daldano.video.education.classe

import com.daldano.video.education.base.EBaseActivity

/**
 * 10161035: which students of each group have done the day's homework.
 */
class HomeWorkRequestListener(val activity: ViewStudentHomeWorkActivity) : EBaseActivity.onRequestListenre {
    override fun sucess(content: String) {
        HomeWorkSuccess(this, parseStudentGroups(content)).show()
    }

    override fun fail(content: String) {
        HomeWorkSuccess(this, mutableListOf()).show()
    }
}
