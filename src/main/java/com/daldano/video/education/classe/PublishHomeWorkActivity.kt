/*
 * Screen for publishing homework: the teacher picks knowledge points and exercises, puts each
 * exercise into one of three student groups, then sends everything in one request. Knowledge
 * sections arrive by EventBus event and are shown through KnowListAdapter. Exercises come back
 * through onActivityResult, and a dialog adds each one to a group list. typeDatas holds those same
 * three list objects, so notifyDataSetChanged redraws the groups. commit turns the lists into
 * comma strings and refuses to send until a knowledge list has arrived.
 */
package com.daldano.video.education.classe

import android.content.Intent
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ResultXXX
import com.daldano.video.education.bean.http.ResultXXXX
import com.daldano.video.education.fragment.ClassFragmentTwee
import com.daldano.video.education.me.MyExerciseListActivity
import com.daldano.video.education.me.MyKnowledegeListActivity
import com.daldano.video.education.utils.DialogUtils
import com.daldano.video.education.utils.YHConstants

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PublishHomeWorkActivity : EBaseActivity() {

    /**
     * Views looked up in initView and null until then; the nested row adapters refresh
     * txt_knowdges and tv_exercise by these names after removing an item.
     */
    var tv_exercise: RecyclerView? = null
    var txt_knowdges: RecyclerView? = null
    var txt_title: AppCompatTextView? = null
    var txt_title_node: AppCompatTextView? = null
    var ll_wrapers: LinearLayout? = null
    /**
     * Knowledge sections to publish, replaced as a whole by each non-empty knowledge event; commit
     * refuses to send while it is empty.
     */
    private var publishKnowList = arrayListOf<ResultXXX>()
    /**
     * 选中的需要作业的知识点
     */
    var knowdeList = arrayListOf<ResultXXX>()
    /**
     * 已选择的习题list
     *
     */
    var ererciseList = arrayListOf<ResultXXXX>()
    /**
     * Exercise lists for the lower, middle and top groups, in that order; typeDatas holds these
     * same objects, so additions here show in the groups adapter.
     */
    val mutableList = mutableListOf<ResultXXXX>()
    val mutableListTwee = mutableListOf<ResultXXXX>()
    val mutableListThree = mutableListOf<ResultXXXX>()
    var typeDatas: List<StudentsTypes> = listOf(
        StudentsTypes("后进组", mutableList),
        StudentsTypes("中等组", mutableListTwee),
        StudentsTypes("尖子组", mutableListThree),
    )

    /**
     * 已点中的习题ID
     *
     */
    var ererciseId = mutableListOf<Int>()
    /**
     * 已选中的知识点ID
     *
     */
    var knowdegeId = mutableListOf<Int>()

    override fun getContentViewId(): Int = R.layout.activity_publish_homework

    override fun initView() {
        setTitle("发布作业")
        // Registered here and unregistered in onDestroy, so the knowledge-list event reaches this
        // screen while it exists.
        EventBus.getDefault().register(this)
        txt_knowdges = findViewById(R.id.txt_knowdges)
        tv_exercise = findViewById(R.id.tv_exercise)
        txt_title = findViewById(R.id.txt_title)
        txt_title_node = findViewById(R.id.txt_title_node)
        ll_wrapers = findViewById(R.id.ll_wrapers)
        txt_knowdges!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        tv_exercise!!.layoutManager = baseLayoutManagers

        findViewById<AppCompatTextView>(R.id.class_names)?.setOnClickListener {
            goOtherActivity(PublishHomeWorkActivity::class.java,null)
        }
        findViewById<AppCompatTextView>(R.id.txt_all_homeworks).setOnClickListener {
            baseBundle.putString(YHConstants.TYPE, "222")
            val intent = Intent(this, MyKnowledegeListActivity::class.java)
            // The same "222" is the request code that onActivityResult matches to read the chosen
            // section and node.
            intent.putExtra(YHConstants.TYPE, "222")
            startActivityForResult(intent, 222)
        }
        findViewById<AppCompatTextView>(R.id.txt_all_homeworks_exercise).setOnClickListener {
            val intent = Intent(this, MyExerciseListActivity::class.java)
            intent.putExtra("type", "5")
            // Request code 333 is matched in onActivityResult to take the chosen exercise.
            startActivityForResult(intent, 333)
        }
    }

    override fun initData() {
        initStudents(emptyList())
    }

    override fun onResume() {
        super.onResume()
        setRightVisibleAndTxt("发布")
        // Setting the listener on each resume replaces the previous one, so one tap sends one
        // request.
        rightText_2.setOnClickListener {
            commit()
        }
    }

    /**
     * Joins the lower group's exercise ids with commas and no trailing separator, e.g. ids 4 and 9
     * give "4,9"; an empty group gives an empty string. getTWeePoints and getThreePoints do the
     * same for the middle and top groups.
     */
    fun getOnePoints(): String {
        var values = ""
        if (mutableList.size > 0) {
            mutableList.forEachIndexed { index, bean ->
                if (index == mutableList.size - 1) {
                    values += bean.exercisesId
                } else {
                    values += "${bean.exercisesId},"
                }
            }
        }
        logD("values: $values")
        return values
    }

    fun getTWeePoints(): String {
        var values = ""
        if (mutableListTwee.size > 0) {
            mutableListTwee.forEachIndexed { index, bean ->
                if (index == mutableListTwee.size - 1) {
                    values += bean.exercisesId
                } else {
                    values += "${bean.exercisesId},"
                }
            }
        }
        logD("values: $values")
        return values
    }

    fun getThreePoints(): String {
        var values = ""
        if (mutableListThree.size > 0) {
            mutableListThree.forEachIndexed { index, bean ->
                if (index == mutableListThree.size - 1) {
                    values += bean.exercisesId
                } else {
                    values += "${bean.exercisesId},"
                }
            }
        }
        logD("values: $values")
        return values
    }

    /**
     * Flattens the checked nodes of every section into one comma list, with no comma after the
     * last node of the last section; e.g. sections with nodes [3,5] and [7] give "3,5,7".
     */
    fun getKnowListData(): String {
        var values = ""
        if (publishKnowList.size > 0) {
            publishKnowList.forEachIndexed { index, result ->
                result.checkList.forEachIndexed { nodeIndex, nodeVO ->
                    if (nodeIndex == result.checkList.size - 1 && index == publishKnowList.size - 1) {
                        values += nodeVO.nodeId
                    } else {
                        values += "${nodeVO.nodeId},"
                    }
                }
            }
        }
        logD("know list values: $values")
        return values
    }

    /**
     * Sends one request keyed "10161015" with the node list, subject, class, user and the three
     * group strings; on success it posts PublishHomeWorkNotify to the event bus and closes this
     * screen, and on failure it does nothing.
     */
    private fun commit() {
        if (publishKnowList.size == 0) {
            toastShort("请先设置知识点")
        } else {
            var map = hashMapOf<String, Any?>()
            map["knowledge_point_list"] = getKnowListData()
            map["exercises_type"] = userSubject
            map["classId"] = getClassId()
            map["userId"] = loginUserId
            map["primaryExercises"] = getOnePoints()
            map["middleExercises"] = getTWeePoints()
            map["highExercises"] = getThreePoints()
            upJson("10161015", map, object : onRequestListenre {
                override fun sucess(content: String) {
                    toastShort("操作成功")
                    EventBus.getDefault().post(ClassFragmentTwee.PublishHomeWorkNotify())
                    finish()
                }

                override fun fail(content: String) {
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored for both request codes.
        if (data == null) return
        if (requestCode == 222) {
            val bean = data.getSerializableExtra(YHConstants.BUNDLE_PUT_KEY) as ResultXXX
            // POSITION indexes the chosen node within the section's nodeVOList and defaults to -1
            // when absent.
            val type = data.getIntExtra(YHConstants.POSITION, -1)
            if (bean != null) {
                ll_wrapers?.visibility = View.VISIBLE
                txt_title?.text = bean.sectionName
                txt_title_node?.text = bean.nodeVOList[type].nodeName
                 // nodeId stays -1 until a node is picked this way.
                 this. nodeId = bean.nodeVOList[type].nodeId
            }
        } else if (requestCode == 333) {
            val bean = data.getSerializableExtra(YHConstants.BUNDLE_PUT_KEY) as ResultXXXX
            // The exercise is recorded as selected before the dialog picks its group.
            ererciseList.add(bean)
            ererciseId.add(bean.exercisesId)
            // The dialog callbacks map to groups: update to the lower group, delete to the middle
            // and onMenuClick to the top; each adds the exercise and redraws every group.
            DialogUtils.publishHomeworkSetting(getMActivity(), object : DialogUtils.OnbankListener {
                // 后进组
                override fun update() {
                    mutableList.add(bean)
                    tv_exercise?.adapter?.notifyDataSetChanged()
                }

                // 中等组
                override fun delete() {
                    mutableListTwee.add(bean)
                    tv_exercise?.adapter?.notifyDataSetChanged()
                }

                // 尖子组
                override fun onMenuClick(type: Int) {
                    mutableListThree.add(bean)
                    tv_exercise?.adapter?.notifyDataSetChanged()
                }

            })
        }
    }


    /**
     * 创建知识点 默认选中发布
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBuss(datas: MyKnowledegeListActivity.knowdegeCheckListHomeWork) {
        // An empty event leaves the current selection and adapter unchanged.
        if (datas.datas.size > 0) {
            publishKnowList = datas.datas
            setKnowListAdapter(datas.datas)
            return
        }
    }

    private fun setKnowListAdapter(datas: ArrayList<ResultXXX>) {
        // Passes the list that publishKnowList now holds, so the adapter and commit share one
        // list.
        txt_knowdges?.adapter = object : KnowListAdapter(this, datas, getMActivity(), R.layout.item_chapter_rv_list, datas) {}
    }

    var nodeId = -1


    private fun initStudents(datas: List<ResultXXXX>) {
        // The adapter is built once over typeDatas; later changes go through the shared group
        // lists and notifyDataSetChanged.
        tv_exercise?.adapter = object : StudentsAdapter(this, applicationContext, R.layout.item_classes_student, typeDatas) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun changeItem(nodePosition: Int) {}

    /**
     * One student group: its label and the live exercise list behind it.
     */
    class StudentsTypes(var sName: String, var datas: MutableList<ResultXXXX>) {

    }
}
