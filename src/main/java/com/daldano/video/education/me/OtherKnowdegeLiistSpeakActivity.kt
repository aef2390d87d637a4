/*
 * Lists every explanation of a knowledge node. initData reads the node id, node name and part name
 * from the intent, posts the node id with type 1 to 10161038, and shows the result rows. Each row
 * shows the author and analysis text. A tap opens KnodegeDetailsActivity for that explanation,
 * passing on the names kept in the fields.
 */
package com.daldano.video.education.me

import android.os.Bundle
import android.view.View
import com.daldano.video.education.R
import com.daldano.video.education.base.BaseListActivity
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.EdExercises
import com.daldano.video.education.bean.http.ExerciseDetailsResponse
import com.daldano.video.education.utils.YHConstants
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 其他讲解: every explanation of a knowledge node (10161038); a row opens that explanation.
 * Extras: "type" the node id, "class_name" the node name, "partName".
 */
class OtherKnowdegeLiistSpeakActivity : BaseListActivity<EdExercises>() {

    /**
     * Kept as fields so the row click can forward them.
     */
    var nodeName = ""
    var partName = ""

    override fun getContentViewId(): Int = R.layout.activity_other_knowdege_liist_speak

    override fun getItemLayoutId(): Int = R.layout.item_chapter_node_item_home

    override fun initData() {
        nodeName = intent?.getStringExtra(YHConstants.CLASS_NAME) ?: ""
        partName = intent?.getStringExtra("partName") ?: ""
        // An empty node name falls back to the generic title resource.
        setTitle(if (eIsEmpty(nodeName)) getString(R.string.edu_other_speak_title) else nodeName)
        val params = HashMap<String, Any?>()
        // The node id arrives under the TYPE key, while TYPE in the request is a separate fixed
        // value.
        params["nodeId"] = intent?.getStringExtra(YHConstants.TYPE)
        params[YHConstants.TYPE] = "1"
        upJson("10161038", params, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {
                setDatasValues(jsonToObj(content, ExerciseDetailsResponse::class.java).result)
            }

            override fun fail(content: String) {
            }
        })
    }

    override fun covert(holder: ViewHolder?, t: EdExercises, position: Int) {
        holder?.setText(R.id.txt_title, t.nickname + "：" + getStringBuAreString(t.textAnalysis))
        holder?.setVisible(R.id.img_ups, false)
        holder?.getView<View>(R.id.rl_wraper)?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type", "2")
            // The explanation's id travels as a String under EDID, the same key NodeClickListener
            // uses.
            bundle.putString(YHConstants.EDID, t.knowledgePointId.toString())
            bundle.putString(YHConstants.CLASS_NAME, nodeName)
            bundle.putString("partName", partName)
            goOtherActivity(KnodegeDetailsActivity::class.java, bundle)
        }
    }
}
