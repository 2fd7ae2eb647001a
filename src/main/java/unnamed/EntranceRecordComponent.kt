/*
 * Fragment component that gives an EntranceRecordFragment for both portrait and landscape, uses
 * its RecordLayoutController as the alarm hint view, and asks that controller to lay out again on
 * each configuration change.
 */
package unnamed

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.liveplay.entrance.component.record.page.EntranceRecordFragment

class EntranceRecordComponent(fragment: Fragment) : FragmentComponentHost(fragment), RecordPageProvider, ConfigChangeListener {
    @JvmField
    val controller: RecordLayoutController

    init {
        // The controller is built with this component, so it must be set before any caller asks
        // getHintView().
        this.controller = RecordLayoutController(this)
    }

    override fun createPortraitPage(): PageFragment {
        return EntranceRecordFragment()
    }

    override fun createLandscapePage(): PageFragment {
        return EntranceRecordFragment()
    }

    override fun getHintView(): AlarmHintView {
        return this.controller
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        this.controller.updateLayout()
    }
}
