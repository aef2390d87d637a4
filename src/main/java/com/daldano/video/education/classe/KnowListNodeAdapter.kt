/*
 * Binds one section's knowledge nodes as rows inside the outer knowledge list: each row shows the
 * node name, and tapping its image removes that node from the section and redraws the section's
 * outer row.
 */
package com.daldano.video.education.classe

import android.content.Context
import android.support.v7.widget.AppCompatImageView

import com.daldano.video.education.R
import com.daldano.video.education.bean.http.NodeVOX
import com.daldano.video.education.bean.http.ResultXXX
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class KnowListNodeAdapter(private val owner: KnowListAdapter, private val section: ResultXXX, private val position: Int, context: Context,layoutId: Int, datas: List<NodeVOX>?) : CommonAdapter<NodeVOX>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, node: NodeVOX, nodePosition: Int) {
        holder?.setText(R.id.txt_title, node.nodeName)
        holder?.getView<AppCompatImageView>(R.id.img_ups)?.setOnClickListener {
            // nodePosition is the index captured when this row was bound.
            section.nodeVOList.removeAt(nodePosition)
            owner.activity.txt_knowdges?.adapter?.notifyItemChanged(position)
        }
    }
}
