/*
 * Builds the pull-to-refresh header and footer for the event message list and recolors their texts
 * in light mode. lightMode is read from the fragment each time a layout is created, not when the
 * creator is built.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader
import com.hikvision.hikconnect.msg.page.event.EventMessageListFragment

public class EventListLoadingLayoutCreator(val fragment: EventMessageListFragment) : PullToRefreshBase.LoadingLayoutCreator() {
    override fun createLoadingLayout(
        context: Context,
        isHeader: Boolean,
        orientation: PullToRefreshBase.Orientation
    ): LoadingLayout {
        if (isHeader) {
            // The header recolors only its arrow text.
            return PullToRefreshHeader(context, PullToRefreshHeader.Style.NORMAL).also {
                if (fragment.lightMode) {
                    it.findViewById<TextView>(R.id.arrow_tv).setTextColor(fragment.resources.getColor(R.color.color_event_msg_font_light_light_mode))
                }
            }
        } else {
            // The footer hint takes the lighter shade also used by the header. The loading text
            // and the more hint take the regular light-mode font color.
            return PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL).also {
                if (fragment.lightMode) {
                    it.findViewById<TextView>(R.id.footer_hint).setTextColor(fragment.resources.getColor(R.color.color_event_msg_font_light_light_mode))
                    it.findViewById<TextView>(R.id.tv_footer_lading).setTextColor(fragment.resources.getColor(R.color.color_event_msg_font_light_mode))
                    it.findViewById<TextView>(R.id.footer_hint_more).setTextColor(fragment.resources.getColor(R.color.color_event_msg_font_light_mode))
                }
            }
        }
    }

}
