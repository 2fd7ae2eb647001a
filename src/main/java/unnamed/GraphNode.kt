package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A node of the topology graph: the nodes below it, its kind (0 a virtual node), its depth in the
 * tree, whether it is folded (its nodes below hidden) or hidden, and whether it shows their count.
 */
open class GraphNode(val childNodes: List<GraphNode>, val nodeType: Int = 1) {
    var depth = 0
    var folded = false
    var hidden = false
    var showCount = true

    /** How many nodes stand below this one, at any depth. */
    fun countNodes(): Int = childNodes.sumOf { 1 + it.countNodes() }
}

/** A device or channel shown in the topology graph: its name, address, link, and whether it is a camera that is on line. */
class TopologyNode2(val name: String?, val ip: String?, val isWlan: Boolean, val isIpc: Boolean, childNodes: List<GraphNode>) : GraphNode(childNodes)

/** A row of the topology graph. */
abstract class TopologyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
