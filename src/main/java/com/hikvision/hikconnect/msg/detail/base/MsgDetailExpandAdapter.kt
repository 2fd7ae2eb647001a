/*
 * Shows a message detail's rows as title and value pairs in a RecyclerView. setData swaps in a new
 * list and redraws every row, and each row is inflated from msg_detail_expand_item and bound by
 * position.
 */
package com.hikvision.hikconnect.msg.detail.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.msg.R
import unnamed.DetailRow

/** The rows of a message detail (time, source, the expand info), one title and value a line. */
class MsgDetailExpandAdapter : RecyclerView.Adapter<MsgDetailExpandAdapter.RowHolder>() {

    /**
     * Starts empty, so the list draws nothing before setData is called.
     */
    private var rows: List<DetailRow> = emptyList()

    fun setData(rows: List<DetailRow>) {
        // The caller's list is kept, not copied. Changing it later without calling setData again
        // leaves the rows out of sync with what is drawn.
        this.rows = rows
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.msg_detail_expand_item, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.title.text = rows[position].title
        holder.content.text = rows[position].content
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Both text views are looked up once, when the holder is created, not on every bind.
     */
    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.msg_detail_expand_title)
        val content: TextView = view.findViewById(R.id.msg_detail_expand_content)
    }
}
