/*
 * A subsystem list adapter for horizontally scrolling Axiom2 cards. It supplies video-style arm
 * icons and an alarm icon to the base adapter and sizes every card by how many items the list
 * holds.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.utils.Utils

class HorizontalAxiom2Adapter(list: MutableList<SubsysInfo>, context: Context, listener: CardItemClickListener) : SubsystemListAdapter(list, context, listener, R.layout.item_subsys_horizontal_axiom2_component) {
    /**
     * Sizes are computed once from the screen width at construction. If dp2px scales by a density
     * of 3, a 1080 px wide screen gives multiWidth 1080 − 150 = 930 px and singleWidth 1080 − 96 =
     * 984 px.
     */
    private val multiWidth = context.resources.displayMetrics.widthPixels - Utils.dp2px(context, 50f)
    private val singleWidth = context.resources.displayMetrics.widthPixels - Utils.dp2px(context, 32f)
    private val singleHeight = Utils.dp2px(context, 192f)
    private val multiHeight = Utils.dp2px(context, 180f)

    override fun getAwayArmResId(isRunning: Boolean): Int {
        // Running state selects the _p drawable, and idle selects _n.
        return if (isRunning) {
            R.drawable.ic_icon_away_arm_video_48_p
        } else {
            R.drawable.ic_icon_away_arm_video_48_n
        }
    }

    override fun getStayArmResId(isRunning: Boolean): Int {
        return if (isRunning) {
            R.drawable.ic_icon_stay_arm_video_48_p
        } else {
            R.drawable.ic_icon_stay_arm_video_48_n
        }
    }

    override fun getAlarmSubsysResId(): Int {
        return R.drawable.ic_info_alarm_48
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val contentLayout = holder.getView(ViewIds2.content_layout) as ViewGroup
        val lp = contentLayout.layoutParams
        // The choice depends on the whole list size, not the position, so all cards share one
        // size. A single item gets the wider, 192dp-high card, and two or more get the narrower
        // 180dp-high card.
        if (items.size > 1) {
            lp.width = multiWidth
            lp.height = multiHeight
        } else {
            lp.width = singleWidth
            lp.height = singleHeight
        }
        // The params are reassigned so the view applies the new size, and this happens before the
        // superclass binds the content.
        contentLayout.layoutParams = lp
        super.onBindViewHolder(holder, position)
    }
}
