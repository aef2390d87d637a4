/*
 * Shows a teacher home screen with two lists: chapters, each with expandable nodes, and the
 * teacher's exercises. initChildView binds the views, sets up the click handlers, and then starts
 * three requests at once: chapters, exercises and class info. The subject and grade pickers save
 * the choice through the host activity and then call getZangList again. getZangList reads the
 * grade field and the subject stored in the activity at request time, so each picker stores its
 * value before it reloads.
 */
package com.daldano.video.education.fragment

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.daldano.video.education.R
import com.daldano.video.education.SearchClass
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.base.EBaseFragment
import com.daldano.video.education.bean.http.ChapterListResponse
import com.daldano.video.education.bean.http.ClassResultInfoResponse
import com.daldano.video.education.bean.http.NodeVOX
import com.daldano.video.education.bean.http.ResultXXX
import com.daldano.video.education.me.MyExerciseListActivity
import com.daldano.video.education.me.MyKnowledegeListActivity
import com.daldano.video.education.utils.DialogUtils
import com.daldano.video.education.utils.YHConstants
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.HashMap

class HomeFragment : EBaseFragment(){
    var rl_exercise: RecyclerView? = null
    var rl_knowledge: RecyclerView? = null
    var change_class: AppCompatTextView? = null
    var grade_name: AppCompatTextView? = null
    /**
     * Grade key sent with every chapter request. The grade picker replaces it with the key of the
     * chosen grade name.
     */
    var grade = 10

    override fun getLayoutId(): Int {
        return R.layout.activity_teach_home
    }

    override fun initChildView(view: View?) {
        activity?.setTitleBarInVisible()
        // view!! throws if the fragment has no view, and so do the later !! lookups.
        activity?.startMainViews(view!!)
        rl_exercise = view?.findViewById(R.id.rl_exercise)
        rl_knowledge = view?.findViewById(R.id.rl_knowledge)
        change_class = view?.findViewById(R.id.change_class)
        grade_name = view?.findViewById(R.id.grade_name)
        change_class?.text = activity?.initSubject(activity?.userSubject)
        grade_name?.text = activity?.userGradeName
        // Both lists opt out of nested scrolling.
        rl_exercise!!.setNestedScrollingEnabled(false)
        rl_knowledge!!.setNestedScrollingEnabled(false)
        rl_exercise!!.setLayoutManager(activity?.baseLayoutManagers)
        rl_knowledge!!.setLayoutManager(activity?.baseLayoutManagers)
        val tv_title = view?.findViewById<AppCompatEditText>(R.id.tv_title)
        tv_title!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.goOtherActivity(SearchClass::class.java, null)
            }
        })
        val txt_all = view?.findViewById<AppCompatTextView>(R.id.txt_all)
        txt_all!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var bundle = baseBundle
                // The knowledge list screen receives TYPE "3" here and the exercise list screen
                // receives "4" below.
                bundle.putString(YHConstants.TYPE, "3")
                activity?.goOtherActivity(MyKnowledegeListActivity::class.java, bundle)
            }
        })
        val txt_alls = view?.findViewById<AppCompatTextView>(R.id.txt_alls)
        txt_alls!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var bundle = baseBundle
                bundle.putString(YHConstants.TYPE, "4")
                activity?.goOtherActivity(MyExerciseListActivity::class.java, bundle)
            }
        })
        val ll_subject = view?.findViewById<LinearLayout>(R.id.ll_subject)
        ll_subject!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogUtils.homeSubjectChanges(activity as Context?, activity?.initSubject(activity?.getUserGrade()!!)!!, YHConstants.subjects, object : DialogUtils.OnbankListenerString {
                    override fun onMenuClick(type: String) {
                        // Subjects are stored 1-based in list order, e.g. "数学" gives 2.
                        activity?.setLoginSubject(YHConstants.subjects.indexOf(type) + 1)
                        change_class?.text = type
                        // The subject is saved before reloading because getZangList reads it back
                        // from the activity.
                        getZangList()
                    }

                    // Only onMenuClick acts in this dialog, so the other callbacks are left empty.
                    override fun delete() {

                    }

                    override fun update() {

                    }
                })
            }
        })

        var grades=YHConstants.mapOfGrades
        // The dialog shows only the grade names. The key is found again by value once a name is
        // picked.
        val values = grades.values.toMutableList()
        val ll_grade = view?.findViewById<LinearLayout>(R.id.ll_grade)
        ll_grade!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogUtils.homeSubjectChanges(activity as Context, (activity as EBaseActivity).getUserGradeName(), values, object : DialogUtils.OnbankListenerString {
                    override fun onMenuClick(type: String) {
                         (activity as EBaseActivity).setSettingString(YHConstants.USER_GRADE_NAME,type)
                         // The label is read back from settings just after the write, so it shows
                         // what was stored.
                         grade_name!!.text = (activity as EBaseActivity).getUserGradeName()
                        //根据年级 type转为key 替换章节知识点列表
                        val iterator = grades.iterator()
                        while (iterator.hasNext()) {
                            val stringStringEntry = iterator.next()
                            // The first entry whose name matches wins, and the early return stops
                            // the scan. If no name matches, the grade stays the same and no reload
                            // happens.
                            if (stringStringEntry.value == type) {
                                 // Integer.valueOf throws if the map key is not numeric, for
                                 // example "10" gives 10.
                                 grade = Integer.valueOf(stringStringEntry.key);
                                getZangList();
                                return;
                            }
                        }
                    }
                    override fun delete() {

                    }

                    override fun update() {

                    }
                })
            }
        })


        // These three requests go out together, and no code here depends on the order of their
        // responses.
        getZangList();
        getTeacherExercise()
        activity?.getUsesClassInfo(object : EBaseActivity.ClassResultListener {
            override fun onSuccess(bean: ClassResultInfoResponse) {
                // A class is filled in only when none is stored yet. The first class in the
                // response becomes the default. result[0] throws if the response lists no classes.
                if (TextUtils.isEmpty(activity?.classId)) {
                    activity?.logD("init classId")
                    activity?.setString(YHConstants.CLASS_ID, bean.result[0].classId.toString());
                    activity?.setString("className", bean.result[0].className.toString());  // 班级
                }
            }

            override fun fail() {

            }

        })
    }

    private fun getTeacherExercise() {
        val map = HashMap<String, Any?>()
        map.put(YHConstants.USER_ID, activity?.loginUserId)
        // TeacherExerciseListener receives this fragment, and its adapter reaches the activity
        // through it.
        activity?.upJson("10161013", map, TeacherExerciseListener(this))

    }

    /**
     * Requests chapters for the current grade and the stored subject. Each success replaces the
     * whole adapter, so a grade or subject change rebuilds the list.
     */
    internal fun getZangList() {
        val map = HashMap<String, Any?>()
        map.put(YHConstants.USER_ID, activity?.loginUserId)
        map.put(YHConstants.GRADE, grade)
        map.put(YHConstants.SUBJECT, activity?.userSubject)
        activity?.upJson("10161029", map, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {
                // The as cast throws if jsonToObj returns another type.
                var bean: ChapterListResponse = activity!!.jsonToObj(content, ChapterListResponse::class.java) as ChapterListResponse
                //知识点列表
                rl_knowledge?.adapter = object : CommonAdapter<ResultXXX>(activity as Context?, R.layout.item_chapter_rv_list, bean.result as List<ResultXXX>) {
                    override fun convert(holder: ViewHolder?, ts: ResultXXX, position: Int) {
                        holder?.setText(R.id.txt_title, ts.sectionName)
                        if (ts.nodeVOList.size > 0) {
                            // A chapter with 3 nodes shows "3节". An empty list falls through to
                            // "0节".
                            holder?.setText(R.id.txt_node_size, ts.nodeVOList.size.toString() + "节")
                        } else {
                            holder?.setText(R.id.txt_node_size, "0节")
                        }
                        val rv_jiedian = holder?.getView<RecyclerView>(R.id.chater_rv)
                        holder?.getView<AppCompatImageView>(R.id.img_ups)?.let {
                            it.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // The arrow expands or collapses only this row's node list by
                                    // switching it between GONE and VISIBLE.
                                    if (rv_jiedian?.visibility == View.GONE) {
                                        rv_jiedian?.visibility = View.VISIBLE
                                    } else {
                                        rv_jiedian?.visibility = View.GONE
                                    }
                                }

                            })
                        }

                        // The layout manager is set again each time a row binds.
                        rv_jiedian?.layoutManager = activity!!.baseLayoutManagers

                        // A node adapter is built only when the chapter has nodes.
                        if (ts.nodeVOList != null && ts.nodeVOList.size > 0) {
                            rv_jiedian?.adapter = object : CommonAdapter<NodeVOX>(activity as Context?, R.layout.item_chatper_node_item, ts.nodeVOList as List<NodeVOX>) {
                                override fun convert(holder: ViewHolder?, t: NodeVOX, position: Int) {
                                    holder?.setText(R.id.txt_title, t.nodeName)
                                    holder?.setText(R.id.txt_node_size, "" + t.exercisesCount)
                                    holder?.getView<RelativeLayout>(R.id.rl_wraper)?.let {
                                        // The click handler receives this inner adapter and the
                                        // node bound to the row.
                                        it.setOnClickListener(NodeClickListener(this, t))
                                    }
                                }
                            }
                        }
                    }

                }
            }
            // A failed chapter request is ignored, so the list already shown stays in place.
            override fun fail(content: String) {

            }

        })
    }
}
