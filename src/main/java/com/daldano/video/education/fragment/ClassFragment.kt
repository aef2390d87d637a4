/*
 * Builds the class home screen: once the layout is inflated it wires the header and "see all"
 * links to other class activities, then sends requests through the `upJson` helpers. The
 * notification request parses its reply into a `ClassHistoryNotityResponse` and, when the reply
 * has results, binds them to `lvSysNotify` through a `CommonAdapter` whose rows are filled by
 * `covert`. The `lvSysNotify` field is the shared state between view setup and the request
 * callbacks.
 */
package com.daldano.video.education.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.base.EBaseFragment
import com.daldano.video.education.bean.http.ClassHistoryNotityResponse
import com.daldano.video.education.bean.http.ResultX
import com.daldano.video.education.classe.ClassHistoryNotifyActivity
import com.daldano.video.education.classe.ManagerClassActivity
import com.daldano.video.education.classe.PublishNotifyActivity
import com.daldano.video.education.utils.TimerUtils
import com.daldano.video.education.utils.YHConstants
import com.google.gson.Gson
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.util.HashMap

class ClassFragment : EBaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.activity_class_home
    }

    private fun initMenus() {
    }

    /**
     * Every lookup is null-safe because `view` may be null, in which case no listener is set and
     * `lvSysNotify` stays null.
     */
    override fun initChildView(view: View?) {
        val mRecyclerView = view?.findViewById<RecyclerView>(R.id.rl_knowledge)
        lvSysNotify = view?.findViewById(R.id.rl_exercise)
        // If the fragment is not attached, `activity` is null and the list gets no layout manager.
        lvSysNotify?.layoutManager = activity?.baseLayoutManagers
        view?.findViewById<AppCompatTextView>(R.id.txt_alls)?.setOnClickListener {
            activity?.goOtherActivity(ClassHistoryNotifyActivity::class.java, null)
        }
        view?.findViewById<AppCompatTextView>(R.id.notifys)?.setOnClickListener {
            activity?.goOtherActivity(PublishNotifyActivity::class.java, null)
        }
        view?.findViewById<AppCompatTextView>(R.id.txt_alls)?.setOnClickListener {
            activity?.goOtherActivity(ClassHistoryNotifyActivity::class.java, null)
        }
        view?.findViewById<AppCompatTextView>(R.id.txt_all_homeworks)?.setOnClickListener {
            activity?.goOtherActivity(PublishNotifyActivity::class.java, null)
        }
        view?.findViewById<LinearLayout>(R.id.llchange_class)?.setOnClickListener {
            activity?.goOtherActivity(PublishNotifyActivity::class.java, null)
        }

        view?.findViewById<AppCompatTextView>(R.id.tv_title)?.setOnClickListener {
            activity?.goOtherActivity(ManagerClassActivity::class.java, null)
        }
        // `lvSysNotify` is assigned above before any request starts, so the success callback finds
        // the list it fills.
        initMenus()
        initData()
        getTodayNotify()
    }

    /**
     * Stays null until `initChildView` runs; both request callbacks write their adapter here, so
     * whichever succeeds last is shown.
     */
    var lvSysNotify: RecyclerView? = null
    private fun getTodayNotify() {
        val map = HashMap<String, Any>()
        // The class id is a fixed "1" here, unlike `getHomeWorkTemplete`, which reads it from the
        // host activity.
        map[YHConstants.CLASS_ID] = "1"
        upJson("10161021", map, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {
                val mgson = Gson()
                var response = mgson.fromJson(content, ClassHistoryNotityResponse::class.java)
                // An empty result keeps whatever adapter the list already had, or none.
                if (response.result.size > 0) {
                    // The qualified `this@ClassFragment` targets the fragment's field from inside
                    // the anonymous listener; the adapter keeps `response.result` and hands each
                    // row to `covert`.
                    this@ClassFragment.lvSysNotify?.adapter =
                        object :
                            CommonAdapter<ResultX>(activity as Context?, R.layout.item_class_hitory_notify, response.result) {
                            override fun convert(holder: ViewHolder?, t: ResultX, position: Int) {
                                covert(holder, t, position);
                            }
                        }
                }
            }

            override fun fail(content: String) {
            }
        })
    }

    private fun getHomeWorkTemplete() {
        // Values are nullable because `classId` and `loginUserId` come from an activity that may
        // be null.
        val map = HashMap<String, Any?>()
        map[YHConstants.CLASS_ID] = activity?.classId
        map[YHConstants.USER_ID] = activity?.loginUserId
        map[YHConstants.EXERCISE_TYPE] = "1"
        map[YHConstants.DATE] = "1"
        upJson("10161018", map, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {
                val mgson = Gson()
                var response = mgson.fromJson(content, ClassHistoryNotityResponse::class.java)
                if (response.result.size > 0) {
                    this@ClassFragment.lvSysNotify?.adapter =
                        object :
                            CommonAdapter<ResultX>(activity as Context?, R.layout.item_class_hitory_notify, response.result) {
                            override fun convert(holder: ViewHolder?, t: ResultX, position: Int) {
                                covert(holder, t, position);
                            }
                        }
                }
            }

            override fun fail(content: String) {
            }
        })
    }

    /**
     * Fills one notification row: the title, a fixed teacher name, and the creation date formatted
     * by `TimerUtils.getTime`. Tapping the row's background opens `PublishNotifyActivity` with a
     * `Bundle` holding both the item's content and the whole `ResultX` item. Throws if `holder` or
     * the `rlbg` view is null.
     */
    fun covert(holder: ViewHolder?, t: ResultX, position: Int) {
        holder!!.setText(R.id.txt_title, t.title)
        holder.setText(R.id.txt_name, "数据老师")
        holder.setText(R.id.txt_time, TimerUtils.getTime(1, t.createDate))
        holder.getView<RelativeLayout>(R.id.rlbg)!!.setOnClickListener {
            var bundle = Bundle()
            bundle.putSerializable(YHConstants.CONTENT, t.content)
            bundle.putSerializable(YHConstants.BUNDLE_PUT_KEY, t)
            activity?.goOtherActivity(PublishNotifyActivity::class.java, bundle)
        }
    }

    /**
     * Sends its request through the host activity's `upJson` rather than the fragment's. Both
     * callbacks are empty, so the reply is discarded and nothing on screen changes.
     */
    fun initData() {
        val map = HashMap<String, Any>()
        map[YHConstants.CLASS_ID] = "2"
        map[YHConstants.TYPE] = "2"
        activity?.upJson("10161026", map, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {

            }

            override fun fail(content: String) {
            }
        })
    }
}
