/*
 * Handles a click on a quality option by logging a button event, whose code depends on landscape
 * orientation, then switching the stream type to 0 through a BasePlayPresenter.
 */
package unnamed

import android.view.View
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playui.base.component.livequality.page.QualityFragment
import com.ys.yslog.YsLog

class QualityClickHandler2(private val fragment: QualityFragment):Function1<View,Unit>{
    override fun invoke(view: View) {
        YsLog.log(AppBtnEvent(if(fragment.isLandscape) 110407 else 110047))

        (fragment.presenter as BasePlayPresenter?)?.switchStreamType(0, false)
    }
}
