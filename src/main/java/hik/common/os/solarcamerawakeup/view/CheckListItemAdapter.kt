/*
 * Shows CheckListItem rows in a RecyclerView, each with a text and a status icon. Callers fill or
 * change sourceData directly and must tell the RecyclerView about the change. Each bind picks the
 * text and icon from the row's current status.
 */
package hik.common.os.solarcamerawakeup.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.solarcamerawakeup.CheckListItem
import unnamed.R

class CheckListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter never notifies itself about changes to this list.
     */
    val sourceData = ArrayList<CheckListItem>()
    /**
     * Returns the same list object as sourceData, not a copy.
     */
    val dataList get() = sourceData

    override fun getItemCount(): Int {
        return sourceData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CheckItemViewHolder.
        holder as CheckItemViewHolder
        val item = sourceData[position]
        // IDLE rows show readyLabel, and every other status shows label.
        holder.textView.setText(
                when (item.status) {
                    CheckListItem.Status.IDLE -> item.readyLabel
                    else -> item.label
                }
        )
        when (item.status) {
            CheckListItem.Status.IDLE -> {
                holder.statusIcon.visibility = View.INVISIBLE
                // Holders are recycled, so any spin left from an earlier LOADING row is stopped
                // here and in the FAILED and SUCCESS branches.
                holder.statusIcon.clearAnimation()
            }
            CheckListItem.Status.FAILED -> {
                holder.statusIcon.clearAnimation()
                holder.statusIcon.visibility = View.VISIBLE
                holder.statusIcon.setImageResource(R.drawable.ic_check_status_error)
            }
            CheckListItem.Status.SUCCESS -> {
                holder.statusIcon.clearAnimation()
                holder.statusIcon.visibility = View.VISIBLE
                holder.statusIcon.setImageResource(R.drawable.ic_check_status_success)
            }
            CheckListItem.Status.LOADING -> {
                holder.statusIcon.visibility = View.VISIBLE
                // Rebinding a row that is still LOADING leaves its running spin alone instead of
                // restarting it. The loading image is set only when a new spin starts.
                if (holder.statusIcon.animation == null) {
                    holder.statusIcon.setImageResource(R.drawable.ic_check_status_loading)
                    val rotaterepeat = AnimationUtils.loadAnimation(holder.statusIcon.context, R.anim.rotaterepeat)
                    // A linear interpolator keeps the rotation speed constant across each repeat.
                    rotaterepeat.interpolator = LinearInterpolator()
                    holder.statusIcon.startAnimation(rotaterepeat)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_checklist_item, parent, false)
        return CheckItemViewHolder(view)
    }

    class CheckItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.tv_check_item)
        val statusIcon = itemView.findViewById<ImageView>(R.id.iv_status)
    }
}
