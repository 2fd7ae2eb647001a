/*
 * Binds the nodes of a topology graph to views. A position becomes a root node view when the graph
 * has a node there and an empty node view otherwise. Binding shows the first child of each
 * GraphNode as the device and fills root views with its name, IP, WLAN mark, a descendant count
 * and a type icon. refreshGraph reruns the layout algorithm when the graph has nodes, and
 * onNodeClick receives a node when its count area is tapped.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hikvision.hikconnect.devicesetting.wifitopo.view.SingleClickListener
import com.hikvision.hikconnect.topo.graph.BaseGraphAdapter
import com.hikvision.hikconnect.topo.graph.Graph

class TopologyGraphAdapter(
    context: Context,
    graph: Graph
) : BaseGraphAdapter<TopologyViewHolder>(graph) {
    /**
     * Both callbacks default to empty lambdas, so calls made before the owner assigns them do
     * nothing.
     */
    var onIndexChanged: ((Int) -> Unit) = {}
    var onNodeClick: ((data: GraphNode) -> Unit) = {}

    override fun onBindViewHolder(holder: TopologyViewHolder, data: Any?, position: Int) {
        // The bound item must be a GraphNode whose childNodes is non-empty, since first() throws
        // NoSuchElementException on an empty list. Binding stops early when that first child is
        // not a TopologyNode2.
        var node = data as GraphNode
        var data = node.childNodes.first()
        if (data !is TopologyNode2) return
        holder as NodeViewHolder
        // Hidden nodes are still bound but collapsed with GONE, so they take no space in the graph
        // layout.
        if (node.hidden) {
            holder.rootView.visibility = View.GONE
        } else {
            holder.rootView.visibility = View.VISIBLE
        }

        when (holder) {
            is RootNodeViewHolder -> {
                holder.deviceNameTv.text = data.name
                holder.deviceIpTv.text = data.ip
                holder.wlanIv.visibility = if (data.isWlan) View.VISIBLE else View.GONE
                // Sums countNodes over every child of the node; for example, children reporting 1,
                // 3 and 0 give 4. A total of 0 hides both the connecting line and the number area.
                var count = 0
                for (n in node.childNodes) {
                    count += n.countNodes()
                }
                holder.lineView.visibility = if (count == 0) View.GONE else View.VISIBLE
                holder.numberLayout.visibility = if (count == 0) View.GONE else View.VISIBLE
                // showCount 为 false 时数量显示为“—”
                if (node.showCount) {
                    holder.childNumberTv.text = "$count"
                    holder.childMoreIv.visibility = View.VISIBLE
                } else {
                    // Without a count, the more arrow and the abnormal icon are hidden; only this
                    // branch touches abnormalIv.
                    holder.childNumberTv.text = "—"
                    holder.childMoreIv.visibility = View.GONE
                    holder.abnormalIv.visibility = View.GONE
                }

                // nodeType 0 always gets the normal background. Other types are split by isIpc
                // into the IPC icon on the normal background or the gray IPC icon on the gray
                // background.
                if (node.nodeType == 0) {
                    // 虚拟节点
                    holder.deviceTypeIcon.setImageResource(R.drawable.business_sw_device_virtual)
                    holder.deviceTypeLayout.setBackgroundResource(R.drawable.business_sw_topology_device_state_normal_bg)
                } else {
                    if (data.isIpc) {
                        holder.deviceTypeIcon.setImageResource(R.drawable.business_sw_device_ipc)
                        holder.deviceTypeLayout.setBackgroundResource(R.drawable.business_sw_topology_device_state_normal_bg)
                    } else {
                        holder.deviceTypeIcon.setImageResource(R.drawable.business_sw_device_ipc_gray)
                        holder.deviceTypeLayout.setBackgroundResource(R.drawable.business_sw_topology_device_state_normal_gray_bg)
                    }

                }
                // The listener is replaced on each bind and captures this node, so a recycled view
                // reports the node it last showed.
                holder.numberLayout.setOnClickListener {
                    onNodeClick(node)
                }
            }
        }
        holder.rootView.setOnClickListener(object : SingleClickListener() {

        })
    }

    override fun refreshGraph() {
        // The algorithm is skipped for a null or empty graph; the elvis return also stops the run
        // if graph reads null at the call.
        if (graph != null && (graph?.nodeCount() ?: 0) > 0) {
            getAlgorithm().run(graph ?: return)
        }
    }

    override fun onCreateNodeViewHolder(parent: ViewGroup, viewType: Int): TopologyViewHolder {
        // View type 2 inflates the root node layout, and any other type, which getItemViewType
        // gives as 0, inflates the empty node layout.
        return when (viewType) {
            2 -> RootNodeViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.business_sw_topo_layout_root_node,
                    parent, false
                )
            )

            else -> EmptyNodeViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.business_sw_topo_layout_empty_node,
                    parent, false
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any node at the position maps to 2 and no node maps to 0, so every existing node is
        // drawn with the root layout.
        return when (graph?.getNodeAt(position)) {
            null -> 0
            else -> 2
        }
    }

    // 空节点视图
    inner class EmptyNodeViewHolder(itemView: View) : NodeViewHolder(itemView) {
    }

    /**
     * Shared base for both holders: the root, the type layout and the type icon are looked up once
     * for each inflated view.
     */
    open inner class NodeViewHolder(itemView: View) : TopologyViewHolder(itemView) {
        val rootView: RelativeLayout = itemView.findViewById(R.id.root_view)
        val deviceTypeLayout: RelativeLayout = itemView.findViewById(R.id.deviceTypeLayout)
        val deviceTypeIcon: ImageView = itemView.findViewById(R.id.deviceType)

    }

    // 根节点视图
    open inner class RootNodeViewHolder(itemView: View) : NodeViewHolder(itemView) {
        val deviceNameTv: TextView = itemView.findViewById(R.id.deviceName)
        val deviceIpTv: TextView = itemView.findViewById(R.id.deviceIp)
        val lineView: View =
            itemView.findViewById(R.id.line)
        val numberLayout: LinearLayout = itemView.findViewById(R.id.numberLayout)
        val childNumberTv: TextView = itemView.findViewById(R.id.childNumberTv)
        val childMoreIv: ImageView =
            itemView.findViewById(R.id.childMoreIv)
        val abnormalIv: ImageView = itemView.findViewById(R.id.abnormalIv)
        val wlanIv: ImageView = itemView.findViewById(R.id.iv_wlan)

        val cardView: ViewGroup = itemView.findViewById(R.id.cardView)
    }
}
