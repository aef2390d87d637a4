/*
 * Shows the logged-in user's exercises and changes row behaviour according to the "type" string
 * extra. The list comes from one request keyed by the user id, and its result becomes the list
 * data. Mode "7" (the default) opens a detail screen on tap. Mode "1" shows checkboxes, gathers
 * the ticked rows into checkList and posts them over EventBus when the right-hand text is pressed.
 * Mode "4" only changes the title, and every other mode returns the tapped row as an activity
 * result. checkList is shared between the per-row checkbox listeners and the confirm click.
 */
package com.daldano.video.education.me

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatCheckBox
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import com.daldano.video.education.R
import com.daldano.video.education.base.BaseListActivity
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.HomeExerciseListResponse
import com.daldano.video.education.bean.http.ResultXXXX
import com.daldano.video.education.utils.YHConstants
import com.zhy.adapter.recyclerview.base.ViewHolder
import org.greenrobot.eventbus.EventBus

/**
 * 我的习题列表
 */
class MyExerciseListActivity : BaseListActivity<ResultXXXX>() {
    /**
     * Rows ticked in mode "1", matched by ResultXXXX equality for contains and remove.
     */
    var checkList: ArrayList<ResultXXXX> = arrayListOf()
    /**
     * Stays "7" when the extra is missing or empty.
     */
    var type: String? = "7"
    /**
     * Besides returning the row layout, this sets the default title and, outside mode "1", shows the right icon.
     */
    override fun getItemLayoutId(): Int {
        setTitle("我的习题库")
        // Mode "1" keeps its right text "确定" in place of the icon.
        if (!type.equals("1")) setRightImgIsvisiable(true)
        return R.layout.item_chapter_node_item_home
    }

    override fun initData() {
        val extra = intent?.getStringExtra("type")
        if (!TextUtils.isEmpty(extra)) {
            type = extra
        }
        val map = HashMap<String, Any>()
        map.put(YHConstants.USER_ID, loginUserId)
        // A failed request is ignored, so the list keeps whatever data it already had.
        upJson("10161011", map, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {
                val homeExerciseListResponse = jsonToObj(content, HomeExerciseListResponse::class.java)
                setDatasValues(homeExerciseListResponse.result)
            }

            override fun fail(content: String) {

            }

        })

        if (type.equals("1")) {
            setRightVisibleAndTxt("确定")
            rightText_2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The event wraps this same list object, so the receiver sees exactly the rows
                    // ticked at press time.
                    EventBus.getDefault().post(ExerciseCheckList(checkList))
                    finish()
                }

            })
        } else if (type.equals("4")) {
            setTitle("更多习题")
        }
    }

    override fun covert(holder: ViewHolder?, t: ResultXXXX, positon: Int) {
        holder?.setText(R.id.txt_title, getStringBuAreString(t.exercisesName))
        holder?.getView<RelativeLayout>(R.id.rl_wraper)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // In mode "1" a tap on the row does nothing; selection happens only through the
                // checkbox.
                if (type.equals("1")) {
                } else {
                    if (type.equals("7")) {//跳到详情
                        var bundle = Bundle()
                        bundle.putString(YHConstants.EDID, "" + t.exercisesId)
                        goOtherActivity(ExerciseDetailsActivity::class.java, bundle)
                    } else if (type.equals("5")) {
                        val starter = Intent()
                        starter.putExtra(YHConstants.BUNDLE_PUT_KEY, t)
                        this@MyExerciseListActivity.setResult(YHConstants.MY_LIST_RESULT_CODE, starter)
                        this@MyExerciseListActivity.finish()
                    } else {
                        val starter = Intent()
                        starter.putExtra(YHConstants.BUNDLE_PUT_KEY, t)
                        this@MyExerciseListActivity.setResult(YHConstants.MY_LIST_RESULT_CODE, starter)
                        this@MyExerciseListActivity.finish()
                    }

                }
            }
        })
        // Other modes leave the checkbox at the layout's own visibility.
        if (type.equals("1")) {
            holder?.setVisible(R.id.checkbox, true)
        }
        holder?.setVisible(R.id.img_ups, false)
        // The old listener is detached before isChecked is restored, because a recycled holder
        // would otherwise fire the previous row's listener and add or remove the wrong item in
        // checkList.
        holder?.getView<AppCompatCheckBox>(R.id.checkbox)?.setOnCheckedChangeListener(null)
        holder?.getView<AppCompatCheckBox>(R.id.checkbox)?.isChecked = checkList.contains(t)
        holder?.getView<AppCompatCheckBox>(R.id.checkbox)?.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    logD("checkBox: ${t.exercisesId}")
                    checkList.add(t)
                } else
                    checkList.remove(t)
            }

        })
    }

    /**
     * EventBus payload carrying the rows ticked in mode "1".
     */
    open class ExerciseCheckList(val datas: ArrayList<ResultXXXX>)
}
