/*
 * Hides the live play component layout while a child of the play layout is being dragged, and
 * shows it again when the drag ends. Each drag start also logs a button event.
 */
package unnamed

import android.view.View
import com.hikvision.hikconnect.liveplay.base.page.LivePlayComponentLayout
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.base.page.LivePlayLayout
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog

class LivePlayDragListener(@JvmField val fragment: LivePlayFragment) : LivePlayLayout.OnDragListener {

    override fun onDragEnd(dragChild: View) {
        // getView()!! throws if the fragment has no view yet or no longer has one.
        val componentLayout = fragment.getView()!!.findViewById<LivePlayComponentLayout>(R.id.live_play_component_layout)
        componentLayout.visibility = View.VISIBLE
    }

    override fun onDragStart(dragChild: View) {
        YsLog.log(AppBtnEvent(110043))
        val componentLayout = fragment.getView()!!.findViewById<LivePlayComponentLayout>(R.id.live_play_component_layout)
        // GONE, not INVISIBLE, so the component layout gives up its space during the drag.
        componentLayout.visibility = View.GONE
    }
}
