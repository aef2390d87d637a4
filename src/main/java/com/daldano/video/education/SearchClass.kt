/*
 * Searches classes by name and lets the user apply to join one. Tapping the search icon sends the
 * trimmed text with the login user id, turns the reply's "result" array into SearchClassResponse
 * rows and binds them to the list. Tapping a row opens a dialog where a subject is picked from a
 * spinner and a remark typed. Submitting posts the join request and finishes this screen on
 * success.
 */
package com.daldano.video.education

import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSpinner
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.SearchClassResponse
import com.daldano.video.education.utils.SpinnerDataUtils
import com.daldano.video.education.utils.YHConstants
import com.google.gson.Gson
import com.kongzue.dialog.v2.CustomDialog
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import org.json.JSONObject

class SearchClass : EBaseActivity() {
    /**
     * Bound on the first search rather than in initView, so it stays null until the search icon is
     * tapped.
     */
    var rlView: RecyclerView? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_search_class
    }

    override fun initView() {
        setTitle("班级搜索")
        setTitleBarInVisible()
    }

    override fun initData() {
        findViewById<AppCompatImageView>(R.id.iv_search).setOnClickListener { searcClass() }
    }


    /**
     * Assigned only when a search reply arrives; because it is lateinit, reading it before then
     * throws.
     */
    lateinit var datas:List<SearchClassResponse>

    private fun searcClass() {

        // Read at tap time, so each search uses the box's current text with surrounding whitespace
        // removed.
        val searchText = findViewById<AppCompatEditText>(R.id.et_name).text.toString().trim()

        this.rlView = findViewById<RecyclerView>(R.id.rlview)
        // A new layout manager is attached on every search; the adapter set in the reply then
        // replaces the previous list entirely.
        rlView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val values = HashMap<String, Any>()
        values[YHConstants.USER_ID] = getLoginUserId()
        values[YHConstants.CONTENT] = searchText
        // Sends the user id and search text; the reply lists the classes found.
        upJson(YHConstants.SEARCH_CLASS, values, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {
                Log.e("values: ", content)
                // Each found class is a row; tapping it opens the apply-to-join dialog.
                val rows = JSONObject(content).optJSONArray("result")
                // A reply without a "result" array gives an empty list instead of an error;
                // otherwise Gson maps each JSON object to a SearchClassResponse.
                datas = if (rows == null) listOf() else Gson().fromJson(rows.toString(), Array<SearchClassResponse>::class.java).toList()
                rlView?.adapter = object : CommonAdapter<SearchClassResponse>(mActivity, R.layout.item_chapter_node_item_home, datas) {
                    override fun convert(holder: ViewHolder?, t: SearchClassResponse, position: Int) {
                        holder?.setText(R.id.txt_title, t.className + " " + t.schoolName)
                        // The row layout's img_ups icon is hidden; the title reads class name and
                        // school name separated by one space.
                        holder?.setVisible(R.id.img_ups, false)
                        holder?.getView<View>(R.id.rl_wraper)?.setOnClickListener { showAddDialog(t.classId) }
                    }
                }
            }

            override fun fail(content: String) {}
        })


    }

    /**
     * addID is the tapped row's classId. nodeId holds the spinner position chosen in the dialog
     * and starts at -1, so the submit guard can tell that no subject has been picked yet.
     */
    fun  showAddDialog(addID: Int) {
        var nodeId: Int = -1
        CustomDialog.show(
            getMActivity(),
            R.layout.dialog_add_class,
            object : CustomDialog.BindView {
                override fun onBind(dialog: CustomDialog, customView: View) {
                    val spinner = customView.findViewById<AppCompatSpinner>(R.id.et_name)
                    val submit = customView.findViewById<AppCompatButton>(R.id.btCommit)
                    val text =customView.findViewById<AppCompatEditText>(R.id.edit_imageView)
                    SpinnerDataUtils.setSpinerAdaper(
                        1,
                        YHConstants.subjects,
                        this@SearchClass.getApplicationContext(),
                        spinner,
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                // Position is zero-based; it is sent later as position + 1.
                                nodeId = position
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {}
                        })
                    customView.findViewById<AppCompatButton>(R.id.btCommit).setOnClickListener {
                        // Submit is blocked with a toast until the spinner has reported a
                        // selection.
                        if (nodeId < 0) {
                            this@SearchClass.toastShort("请选择分组")
                            return@setOnClickListener
                        }
                        val values = HashMap<String, Any>()
                        values[YHConstants.USER_ID] = getLoginUserId()
                        values[YHConstants.CLASS_ID] = addID
                        values[YHConstants.TYPE] = "2"
                        values[YHConstants.REMARK] = text.getText().toString()
                        // Subject numbers sent to the server start at 1, so the first spinner
                        // entry (position 0) goes out as 1.
                        values[YHConstants.SYBJECT] = nodeId + 1
                        upJson("10161025", values, object : EBaseActivity.onRequestListenre {
                            // On success the dialog closes and the whole search screen finishes; a
                            // failure reply is ignored and the dialog stays open.
                            override fun sucess(content: String) {
                                this@SearchClass.tostRequestSuccess()
                                dialog.doDismiss()
                                finish()
                                Log.e("values: ", content)
                            }

                            override fun fail(content: String) {}
                        })
                    }
                }
            }).setCanCancel(true)
    }


    // 添加班级
    private fun showAddClass(classID: Int) {
        val values = HashMap<String, Any>()
        values[YHConstants.USER_ID] = getLoginUserId()
        values[YHConstants.CLASS_ID] = classID
        values[YHConstants.TYPE] = getLoginUserType()
        values[YHConstants.REMARK] = "我是alice，hello"
        values[YHConstants.SYBJECT] = sujecjt
        upJson("10161025", values, object : onRequestListenre {
            override fun sucess(content: String) {
                tostRequestSuccess()
                Log.e("values: ", content)
            }

            override fun fail(content: String) {}
        })
    }


}
