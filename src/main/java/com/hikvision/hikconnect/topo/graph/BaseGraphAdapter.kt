package com.hikvision.hikconnect.topo.graph

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a [Graph] in a RecyclerView, one row a node, each indented by its depth; [refreshGraph]
 * lays the graph out again before it is drawn.
 */
abstract class BaseGraphAdapter<VH : RecyclerView.ViewHolder>(var graph: Graph?) : RecyclerView.Adapter<VH>() {

    private val algorithm = TreeListAlgorithm()

    fun getAlgorithm(): TreeListAlgorithm = algorithm

    abstract fun onCreateNodeViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindViewHolder(holder: VH, data: Any?, position: Int)

    abstract fun refreshGraph()

    /** Shows [graph] (or the same one after a change), laid out afresh. */
    fun submitGraph(graph: Graph?) {
        this.graph = graph
        refreshGraph()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateNodeViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val node = graph?.getNodeAt(position)
        val indent = (24 * holder.itemView.resources.displayMetrics.density).toInt()
        holder.itemView.setPaddingRelative((node?.depth ?: 0) * indent, 0, 0, 0)
        onBindViewHolder(holder, node, position)
    }

    override fun getItemCount(): Int = graph?.nodeCount() ?: 0
}
