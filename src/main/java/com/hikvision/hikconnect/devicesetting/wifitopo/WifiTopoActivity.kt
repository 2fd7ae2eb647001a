/*
 * Shows a device's Wi-Fi cascade as an indented list. onCreate wires a RecyclerView, a
 * TopologyGraphAdapter that starts on an empty Graph, and the TopologyRootViewModel. The observer
 * on loadResult sets the tip text. On success it turns each TopologyRoot's tree into TopologyNode2
 * nodes with toNode, lays them out depth-first with flatten and hands the rows to the adapter as a
 * new Graph. The ViewModel needs its deviceSerial before load runs.
 */
package com.hikvision.hikconnect.devicesetting.wifitopo

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.devicesetting.wifitopo.model.Status
import com.hikvision.hikconnect.devicesetting.wifitopo.model.TopologyRootViewModel
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.topo.graph.Graph
import unnamed.GraphNode
import unnamed.R
import unnamed.TopologyGraphAdapter
import unnamed.TopologyNode
import unnamed.TopologyNode2

/**
 * The Wi-Fi cascade of a device (EXTRA_DEVICE_SERIAL): the device, then the cameras that hang from
 * it and from each other, as the device reports them (TopologyRootViewModel); a node's count folds
 * and unfolds the nodes below it.
 */
class WifiTopoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        val tip = findViewById<TextView>(R.id.page_tip)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.device_setting_wifi_topology)
            addBackButton()
        }
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@WifiTopoActivity) }
        findViewById<android.widget.FrameLayout>(R.id.page_content).addView(list)
        val adapter = TopologyGraphAdapter(this, Graph(emptyList()))
        // A click flips the node's folded flag and resubmits the adapter's current graph, so it
        // redraws with the new flag.
        adapter.onNodeClick = { node ->
            node.folded = !node.folded
            adapter.submitGraph(adapter.graph)
        }
        list.adapter = adapter
        val viewModel = ViewModelProvider(this).get(TopologyRootViewModel::class.java)
        // The serial extra is required: without it, !! throws before anything loads.
        viewModel.deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")!!
        viewModel.loadResult.observe(this) { result ->
            tip.visibility = if (result.status == Status.SUCCESS && !result.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            when (result.status) {
                Status.LOADING -> tip.setText(R.string.loading_text_default)
                Status.ERROR -> tip.setText(R.string.loading_fail_retry)
                Status.SUCCESS -> {
                    if (result.data.isNullOrEmpty()) tip.setText(R.string.device_setting_wifi_topology_none)
                    val nodes = ArrayList<GraphNode>()
                    // Example: root A with children B (which has C) and D gives rows A at depth 0,
                    // B at 1, C at 2 and D at 1.
                    result.data?.forEach { flatten(toNode(it.root), 0, nodes) }
                    adapter.submitGraph(Graph(nodes))
                }
            }
        }
        // The ViewModel outlives a rotation, so this loads only on a first start or when no result
        // was posted yet; otherwise the observer replays the kept value.
        if (savedInstanceState == null || viewModel.loadResult.value == null) viewModel.load(false)
    }

    private fun toNode(node: TopologyNode): TopologyNode2 =
        TopologyNode2(node.name, node.ip, node.isWlan, node.isOnline, node.edges.map { toNode(it.child) })

    /** One row a node, each node's row before the rows of those below it. */
    private fun flatten(node: TopologyNode2, depth: Int, into: MutableList<GraphNode>) {
        into.add(GraphNode(listOf(node)).also { it.depth = depth })
        node.childNodes.forEach { flatten(it as TopologyNode2, depth + 1, into) }
    }
}
