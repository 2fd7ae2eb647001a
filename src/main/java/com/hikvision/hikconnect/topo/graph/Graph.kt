package com.hikvision.hikconnect.topo.graph

import unnamed.GraphNode

/** The nodes of a topology graph, in the order they are drawn (each node before those below it). */
class Graph(private val nodes: List<GraphNode>) {
    fun nodeCount(): Int = nodes.size

    fun getNodeAt(position: Int): GraphNode? = nodes.getOrNull(position)
}

/** Lays a graph out as an indented list: a node below a folded one is hidden. */
class TreeListAlgorithm {
    fun run(graph: Graph) {
        var foldedDepth = Int.MAX_VALUE
        for (i in 0 until graph.nodeCount()) {
            val node = graph.getNodeAt(i)!!
            if (node.depth <= foldedDepth) foldedDepth = Int.MAX_VALUE
            node.hidden = node.depth > foldedDepth
            if (!node.hidden && node.folded) foldedDepth = node.depth
        }
    }
}
