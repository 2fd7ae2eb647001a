/*
 * Click handler that logs a button event, then casts the fragment's player to GroupPlayerBase and,
 * if it is non-null, calls switchQuality(1, false).
 */
package unnamed

import android.view.View
import com.hikvision.hikconnect.liveplay.base.component.quality.page.QualityFragment
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog

class QualityFragmentClickAction(private val fragment: QualityFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        YsLog.log(AppBtnEvent(110048))
        (fragment.player as GroupPlayerBase?)?.switchQuality(1, false)
    }

}
