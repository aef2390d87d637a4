/*
 * Each class is a View.OnClickListener that holds a dialog and the caller's listener. Its onClick
 * closes the dialog and calls exactly one listener method. The choice is carried only by which
 * method is called (update, delete, or onMenuClick with a fixed value), so a caller tells the
 * buttons apart by the callback, not by the view that was tapped. The order of dismiss and
 * callback differs between the dialogs, as noted below.
 */
package com.daldano.video.education.utils

import android.app.Dialog
import android.view.View

/*
 * Click listeners of the DialogUtils dialogs. Each passes the choice to the caller's listener and
 * closes its dialog.
 */

/** classHomeChangeClass "create_class": join or create another class (update). */
class ClassHomeChangeCreateListener(private val dialog: Dialog, private val listener: DialogUtils.OnbankListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        // update runs while the dialog is still showing. The managerClassStudentSet and
        // showLoginTypes listeners below dismiss first.
        listener.update()
        dialog.dismiss()
    }
}

/** homeClassChanges "create_class" (hidden in that dialog). */
class HomeClassChangesCreateListener(private val dialog: Dialog, private val listener: DialogUtils.OnbankListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.update()
        dialog.dismiss()
    }
}

/** homeSubjectChanges "create_class" (hidden in that dialog). */
class HomeSubjectChangesCreateListener(private val dialog: Dialog, private val listener: DialogUtils.OnbankListenerString) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.update()
        dialog.dismiss()
    }
}

/** managerClassStudentSet "et_name": set the member's group (update). */
class ManagerClassStudentNameListener(private val listener: DialogUtils.OnbankListener, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Here the dialog is closed before update runs.
        dialog.dismiss()
        listener.update()
    }
}

/** managerClassStudentSet "et_identity_number": remove the member from the class (delete). */
class ManagerClassStudentIdentityListener(private val dialog: Dialog, private val listener: DialogUtils.OnbankListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog is closed before delete runs, so the caller's delete handling starts with the
        // dialog already gone.
        dialog.dismiss()
        listener.delete()
    }
}

/** showLoginTypes "rl_wraper": head teacher, login type 1 (delete). */
class ShowLoginTypesWrapperListener(private val listener: DialogUtils.OnbankListener, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        listener.delete()
    }
}

/** showLoginTypes "rl_student": student, login type 2 (update). */
class ShowLoginTypesStudentListener(private val listener: DialogUtils.OnbankListener, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        listener.update()
    }
}

/** showLoginTypes "rl_parent": parent, login type 3 (onMenuClick(3)). */
class ShowLoginTypesParentListener(private val listener: DialogUtils.OnbankListener, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        // update and delete already carry the other two login types, so the third is reported
        // through onMenuClick with the fixed value 3.
        listener.onMenuClick(3)
    }
}
