/*
 * Shows each push setting as one plain TextView built in code, with no layout resource. A row's
 * view type is the id its view taps as, picked from the item's fields. convert() sets the text,
 * the hidden state and the end icon from those same fields, and init() must run before the page
 * hears taps on those ids.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemInfo
import com.hikvision.hikconnect.axiom2.util.StringUtils

/**
 * The push pages' rows, each one view whose id tells the page what was tapped: an event's switch
 * (iv_switch), the important events group (ly_important), the delay (ly_option), and on the
 * important events page an event to mark (ly_content).
 */
class PushItemAdapter(private val ctx: Context, items: MutableList<PushItemInfo>) :
    BaseQuickAdapter<PushItemInfo, BaseViewHolder>(0, items) {

    fun init() {
        // These are the ids that onCreateDefViewHolder gives the row views themselves, so a tap
        // anywhere on a row reports which kind of row it is.
        addChildClickViewIds(R.id.iv_switch, R.id.ly_important, R.id.ly_option, R.id.ly_content)
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        // The fields are checked in this order, so an item with both important and optionDesc set
        // becomes an important row.
        return when {
            item.important != null -> R.id.ly_important
            item.optionDesc != null -> R.id.ly_option
            item.isInternalAlarm -> R.id.ly_content
            else -> R.id.iv_switch
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // This is 16dp in pixels: at density 2.0 it is 32.
        val pad = (16 * ctx.resources.displayMetrics.density).toInt()
        return createBaseViewHolder(TextView(ctx).apply {
            id = viewType
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun convert(holder: BaseViewHolder, item: PushItemInfo) {
        val row = holder.itemView as TextView
        (row.layoutParams as RecyclerView.LayoutParams).apply {
            // A hidden item keeps its place in the list but takes no height.
            height = if (item.isShow) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            topMargin = if (item.isShowEmptyView) row.paddingTop else 0
        }
        row.visibility = if (item.isShow) View.VISIBLE else View.GONE
        val switch = when {
            item.important != null -> {
                // These are the names of the shown events whose temp flag is set, joined with ",
                // "; events without a pushType are skipped.
                val marked = item.important!!.filter { it.isShow && it.temp }.mapNotNull { it.pushType?.let { type -> ctx.getString(type.resId) } }
                row.text = ctx.getString(R.string.ax2_alarm_tamper_mark) + ": " + marked.joinToString()
                0
            }
            item.optionDesc != null -> {
                row.text = ctx.getString(item.optionDesc!!) + ": " + StringUtils.getTimeFormat(item.tempOption ?: 0)
                0
            }
            else -> {
                row.text = item.pushType?.let { ctx.getString(it.resId) }
                // Internal alarm rows land in this branch too, so they also get the on/off icon.
                if (item.temp) R.drawable.autologin_on else R.drawable.autologin_off
            }
        }
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, switch, 0)
    }
}
