package com.hikvision.hikconnect.base.frame.listfragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import unnamed.R

/**
 * The state view above a list: empty while the list has rows, the empty layout (with emptyText in
 * its empty_text) when a refresh brings none. Each layout is inflated once and kept in layoutViews
 * by its layout id.
 */
class LoadingContentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var emptyText: String? = null
    var emptyLayoutId = R.layout.list_empty_layout
    val layoutViews = mutableMapOf<Int, View>()

    fun showEmpty() {
        val emptyView = layoutViews.getOrPut(emptyLayoutId) {
            LayoutInflater.from(context).inflate(emptyLayoutId, this, false).also { addView(it) }
        }
        emptyText?.let { emptyView.findViewById<TextView>(R.id.empty_text)?.text = it }
        emptyView.visibility = View.VISIBLE
    }

    fun showContent() {
        layoutViews.values.forEach { it.visibility = View.GONE }
    }

    /** The states switchTo takes: the empty layout, or the content alone. */
    @JvmField
    val emptyState = 1

    @JvmField
    val contentState = 0

    fun switchTo(state: Int) = if (state == emptyState) showEmpty() else showContent()
}
