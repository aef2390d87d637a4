/*
 * Lists the user's knowledge points as sections, each with a nested RecyclerView of its nodes, and
 * changes behaviour according to the "type" extra. Mode "1" returns a tapped node to the caller as
 * an activity result. Mode "2" collects ticked nodes into the flat checkList. Mode "222" collects
 * them grouped under their section in checkListByHomeWorks through add(). Both selection modes
 * post their list over EventBus when the right-hand text is pressed, and mode "3" only changes the
 * title. The sections come from one request carrying the user id plus fixed grade and subject
 * values.
 */
package com.daldano.video.education.me

import android.content.Intent
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import com.daldano.video.education.R
import com.daldano.video.education.base.BaseListActivity
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ChapterListResponse
import com.daldano.video.education.bean.http.NodeVOX
import com.daldano.video.education.bean.http.ResultXXX
import com.daldano.video.education.utils.YHConstants
import com.daldano.video.education.utils.YLogUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import org.greenrobot.eventbus.EventBus

/**
 * 我的知识点 列表
 */
class MyKnowledegeListActivity : BaseListActivity<ResultXXX>() {
    /**
     * Binds one section: its title plus a nested node adapter whose click and checkbox handlers
     * close over both the section t and each node.
     */
    override fun covert(holder: ViewHolder?, t: ResultXXX, positon: Int) {
        val chater_rv = holder?.getView<RecyclerView>(R.id.chater_rv)
        holder?.setText(R.id.txt_title, "" + t.sectionName)
        chater_rv?.layoutManager = baseLayoutManagers
        // The nested adapter is built only when the section has nodes; otherwise it is cleared, so
        // a recycled holder never shows the previous section's nodes.
        if (t.nodeVOList != null && t.nodeVOList.size > 0 && chater_rv != null) {
            chater_rv.adapter = object : CommonAdapter<NodeVOX>(mActivity, R.layout.item_chatper_node_item, t.nodeVOList) {
                override fun convert(holder: ViewHolder?, node: NodeVOX, positon: Int) {
                    holder?.setText(R.id.txt_title, node.nodeName)
                    holder?.getView<RelativeLayout>(R.id.rl_wraper)?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            logD("node click: ${positon} ${node.nodeName}")
                            // Mode "1" hands the node back to the caller (PublsihKnowlegeActivity).
                            if (type.equals("1")) {
                                val result = Intent()
                                // The extra keys contain a space exactly as written, and the
                                // receiver must read the same strings.
                                result.putExtra("exercise_ name", t.sectionName)
                                result.putExtra("node_ name", node.nodeName)
                                result.putExtra("node_ id", node.nodeId)
                                setResult(RESULT_OK, result)
                                finish()
                            }
                        }
                    })
                    if (type.equals("2")) {
                        holder?.setVisible(R.id.cb_check, true)
                        holder?.setVisible(R.id.img_ups, false)
                        holder?.getView<AppCompatCheckBox>(R.id.cb_check)?.setOnCheckedChangeListener(null)
                        // In mode "2" the checked state comes from the flat node list alone,
                        // regardless of section.
                        holder?.getView<AppCompatCheckBox>(R.id.cb_check)?.isChecked = checkList.contains(node)
                        holder?.getView<AppCompatCheckBox>(R.id.cb_check)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                                if (isChecked)
                                    checkList.add(node)
                                else
                                    checkList.remove(node)
                            }
                        })
                    }
                    if (type.equals("222")) {
                        holder?.setVisible(R.id.cb_check, true)
                        holder?.setVisible(R.id.img_ups, false)
                        holder?.getView<AppCompatCheckBox>(R.id.cb_check)?.setOnCheckedChangeListener(null)
                        // A node shows as ticked only when its section is already tracked and that
                        // section's own checkList holds it; the "== true" covers a null checkList.
                        holder?.getView<AppCompatCheckBox>(R.id.cb_check)?.isChecked = checkListByHomeWorks.contains(t) && t.getCheckList()?.contains(node) == true
                        holder?.getView<AppCompatCheckBox>(R.id.cb_check)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                                // 1 adds the node to its section, anything else removes it
                                this@MyKnowledegeListActivity.add(t, node, if (isChecked) 1 else 2)
                            }
                        })
                    }
                }
            }
        } else {
            chater_rv?.adapter = null
        }
    }

    /**
     * Keeps checkListByHomeWorks as a list of sections, each carrying its chosen nodes in its own
     * checkList. A type of 1 adds a node and any other value removes it. For example, ticking n1
     * in section A when nothing is tracked gives [A{n1}]. Ticking n2 in A finds A and gives
     * [A{n1,n2}] at the same position. Unticking both empties A's list, so A is dropped.
     */
    fun add(data: ResultXXX, child: NodeVOX, type: Int) {
        if (type == 1) {
            if (checkListByHomeWorks.size == 0) {
                if (data.getCheckList() == null)
                    data.checkList = arrayListOf()
                data.getCheckList().add(child)
                checkListByHomeWorks.add(data)
            } else {
                var found = false
                // Searches from the end for an equal section; when one is found, the passed object
                // replaces it at the same index, so the order of sections is kept.
                for (index in checkListByHomeWorks.size - 1 downTo 0) {
                    if (checkListByHomeWorks.get(index) == data) {
                        data.getCheckList().add(child)
                        checkListByHomeWorks.removeAt(index)
                        checkListByHomeWorks.add(index, data)
                        found = true
                        break
                    }
                }
                // A section not yet tracked gets a fresh checkList if needed and is appended.
                if (!found) {
                    if (data.getCheckList() == null)
                        data.checkList = arrayListOf()
                    data.getCheckList().add(child)
                    checkListByHomeWorks.add(data)
                }
            }
        } else {
            for (index in checkListByHomeWorks.size - 1 downTo 0) {
                if (checkListByHomeWorks.get(index) == data) {
                    // Every entry equal to the node is removed, so duplicate copies are cleared
                    // together.
                    for (children in checkListByHomeWorks.get(index).getCheckList().size - 1 downTo 0) {
                        if (checkListByHomeWorks.get(index).getCheckList().get(children) == child) {
                            logD("homework delete: ${index}")
                            checkListByHomeWorks.get(index).getCheckList().removeAt(children)
                        }
                    }
                }
                // A section left with no nodes is dropped. The check runs on each pass of the
                // outer loop against the passed section's own list.
                if (data.getCheckList().size == 0)
                    checkListByHomeWorks.remove(data)
            }
        }
        logD("homework add: ${checkListByHomeWorks.toString()}")
    }

    override fun getItemLayoutId(): Int {
        setTitle("个人知识点列表")
        return R.layout.item_chapter_rv_list
    }

    /**
     * "7" matches no branch in this screen, so by default rows only display and taps do nothing.
     */
    var type: String? = "7"

    override fun initData() {
        val extra = intent?.getStringExtra("type")
        if (!TextUtils.isEmpty(extra)) {
            type = extra
        }
        if (type.equals("2")) {
            setRightVisibleAndTxt("确定")
            rightText_2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    EventBus.getDefault().post(knowdegeCheckList(checkList))
                    finish()
                }

            })
        } else if (type.equals("222")) {
            setRightVisibleAndTxt("确定")
            rightText_2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    EventBus.getDefault().post(knowdegeCheckListHomeWork(checkListByHomeWorks))
                    finish()
                }

            })
        } else if (type.equals("3")) {
            setTitle("更多知识点")
        }
        val map = HashMap<String, Any>()
        map.put(YHConstants.USER_ID, loginUserId)
        // Grade and subject are sent as fixed values, not taken from the user.
        map.put(YHConstants.GRADE, "10")
        map.put(YHConstants.SUBJECT, "2")
        upJson("10161029", map, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {
                var response = jsonToObj(content, ChapterListResponse::class.java)
                YLogUtils.logD("values: ${response.getResult().size}")
                setDatasValues(response.getResult())
            }

            override fun fail(content: String) {

            }

        })

    }

    /**
     * Nodes ticked in mode "2", matched by NodeVOX equality.
     */
    var checkList: ArrayList<NodeVOX> = arrayListOf()
    /**
     * Sections ticked in mode "222", each holding its ticked nodes; change it only through add()
     * so that empty sections get removed.
     */
    var checkListByHomeWorks: ArrayList<ResultXXX> = arrayListOf()

    /**
     * EventBus payload carrying the flat node selection of mode "2".
     */
    open class knowdegeCheckList(val datas: ArrayList<NodeVOX>)

    /**
     * EventBus payload carrying the grouped section selection of mode "222".
     */
    open class knowdegeCheckListHomeWork(val datas: ArrayList<ResultXXX>)
}
