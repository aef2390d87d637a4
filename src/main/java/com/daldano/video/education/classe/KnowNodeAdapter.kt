/*
 * Binds the node list nested inside one KnowListAdapter chapter row. Each NodeVOX shows its
 * nodeName, and its img_ups icon gets the shared NodeUpClickListener. The parent adapter builds it
 * with the chapter as t and that chapter's nodeInfoForEListVOS as nodes.
 */
package com.daldano.video.education.classe

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import com.daldano.video.education.R
import com.daldano.video.education.bean.http.NodeVOX
import com.daldano.video.education.bean.http.ResultXXX
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class KnowNodeAdapter(val owner: KnowListAdapter, val t: ResultXXX, context: Context?, layoutId: Int, nodes: MutableList<NodeVOX>?) : CommonAdapter<NodeVOX>(context, layoutId, nodes) {
    override fun convert(holder: ViewHolder?, node: NodeVOX, nodePosition: Int) {
        holder?.setText(R.id.txt_title, node.nodeName)
        holder?.getView<AppCompatImageView>(R.id.img_ups)?.setOnClickListener(NodeUpClickListener)
    }

}
