/*
 * Reacts to new panel data on the switch detail page. It shows the header, fills both the inline
 * panel view and the zoomed panel view with the same PanelInfo, and then makes the inline panel
 * visible.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.PanelInfo
import com.hikvision.hikconnect.pm.business.switches.view.SwitchDetailActivity
import com.hikvision.hikconnect.pm.business.switches.widget.SwitchPanelView

internal class PanelInfoObserver<T>(private val activity: SwitchDetailActivity) : Observer<T> {

    override fun onChanged(value: T) {
        // The observer is generic, but every value it receives is cast to PanelInfo.
        val panelInfo = value as PanelInfo
        activity.findViewById<LinearLayout>(R.id.headLayout).visibility = View.VISIBLE
        activity.findViewById<SwitchPanelView>(R.id.panelView).applyPanelInfo(panelInfo)
        activity.zoomPanelView.applyPanelInfo(panelInfo)
        activity.findViewById<SwitchPanelView>(R.id.panelView).visibility = View.VISIBLE
    }
}
