/*
 * Opens KnodegeDetailsActivity for the tapped knowledge node, passing its id as a string and its
 * name.
 */
package com.daldano.video.education.fragment

import android.content.Intent
import android.view.View
import com.daldano.video.education.bean.http.NodeVOX
import com.daldano.video.education.me.KnodegeDetailsActivity
import com.daldano.video.education.utils.YHConstants
import com.zhy.adapter.recyclerview.CommonAdapter

/**
 * A knowledge node row of the home chapters: opens the node's explanation.
 */
class NodeClickListener(val adapter: CommonAdapter<NodeVOX>, val node: NodeVOX) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A click without a view has no context to start from and is ignored.
        val context = v?.context ?: return
        val intent = Intent(context, KnodegeDetailsActivity::class.java)
        // The id goes as a String, so the detail must read it with getStringExtra.
        intent.putExtra(YHConstants.EDID, node.nodeId.toString())
        intent.putExtra(YHConstants.CLASS_NAME, node.nodeName)
        // the detail reads a section name too; a node row does not know its section
        intent.putExtra("partName", "")
        context.startActivity(intent)
    }
}
