/*
 * Supplies group and child rows for an expandable list of playback quality options from a fixed
 * list of PlaybackQualityGroupInfo, each holding a title, content text and child entries. Both row
 * kinds inflate a landscape or portrait layout chosen by isLandscape and share one ViewHolder
 * type. That holder is cached in the view's tag, so recycled rows skip findViewById. Group rows
 * show expansion state through the icon and divider, and the enabled flag can grey out every group
 * but the first.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.elvoro.iVMS.ui.control.playback.quality.PlaybackQualityGroupInfo

class PlaybackQualityExpandableAdapter(val context: Context, val groupList: List<PlaybackQualityGroupInfo>, val isLandscape: Boolean) :
    BaseExpandableListAdapter() {
    private val inflater: LayoutInflater
    var enabled = true

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        val `object` = groupList[groupPosition].child[childPosition]
        return `object`
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so an id does not follow an item
     * that moves.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup):
            View {
        val view: View
        var holder: ViewHolder
        if (convertView == null) {
            view = if (isLandscape) {
                inflater.inflate(R.layout.playback_quality_custom_landscape_child_item_layout, parent, false)
            } else {
                inflater.inflate(R.layout.playback_quality_custom_child_item_layout, parent, false)
            }
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // A recycled view reuses the ViewHolder stored in its tag when it was first inflated.
            holder = view.tag as ViewHolder
        }
        val group = groupList[groupPosition]
        val info = group.child[childPosition]
        holder.contentView.text = info.text
        // Selection comes from the child entry, so rebinding a recycled view always overwrites the
        // previous state.
        holder.contentView.isSelected = info.selected
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groupList[groupPosition].child.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = if (isLandscape) {
                inflater.inflate(R.layout.playback_quality_custom_landscape_group_item_layout, parent, false)
            } else {
                inflater.inflate(R.layout.playback_quality_custom_group_item_layout, parent, false)
            }
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val info = groupList[groupPosition]
        if (isExpanded) {
            // Title, icon and divider are nullable because findViewById returns null when a layout
            // lacks that id, so each is checked before use.
            if (holder.iconView != null) {
                holder.iconView!!.setImageResource(if (isLandscape) R.drawable.custom_down else R.drawable.list_put_open)
            }
            if (holder.dividerView != null) {
                holder.dividerView!!.visibility = View.GONE
            }
        } else {
            if (holder.iconView != null) {
                holder.iconView!!.setImageResource(if (isLandscape) R.drawable.custom_up else R.drawable.list_put_away)
            }
            if (holder.dividerView != null) {
                holder.dividerView!!.visibility = View.VISIBLE
            }
        }
        // The last group never shows a divider, even when collapsed, which overrides the step
        // above.
        if (groupPosition == groupList.size - 1) {
            if (holder.dividerView != null) {
                holder.dividerView!!.visibility = View.GONE
            }
        }
        if (holder.titleView != null) {
            holder.titleView!!.text = info.title
        }
        // Group content is always marked selected, unlike children, whose state comes from their
        // entry.
        holder.contentView.isSelected = true
        holder.contentView.text = info.content
        // Example: with enabled false and group 0's content equal to the kMainStream string,
        // groups 1 and later get a disabled title and content while group 0 stays enabled. If
        // group 0 shows anything else, all groups stay enabled. The else branch restores the
        // enabled state on recycled views.
        if (!enabled && groupPosition != 0 && context.getString(R.string.kMainStream) == groupList[0].content) {
            holder.titleView?.isEnabled = false
            holder.contentView.isEnabled = false
        } else {
            holder.titleView?.isEnabled = true
            holder.contentView.isEnabled = true
        }
        return view
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    inner class ViewHolder(root: View) {
        val titleView: TextView?
        val contentView: TextView
        val iconView: ImageView?
        val dividerView: View?

        init {
            titleView = root.findViewById(R.id.title)
            contentView = root.findViewById(R.id.content)
            iconView = root.findViewById(R.id.icon)
            dividerView = root.findViewById(R.id.divider)
        }
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
