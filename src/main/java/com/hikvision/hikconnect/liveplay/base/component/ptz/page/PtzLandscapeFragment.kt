package com.hikvision.hikconnect.liveplay.base.component.ptz.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.liveplay.mainlive.component.ptz.page.PtzLandscapeMoreFragment
import com.hikvision.hikconnect.playui.base.component.ptz.page.PtzFragment
import com.hikvision.hikconnect.sdk.widget.ExSwitch
import unnamed.PtzLandscapeSwitchListener
import unnamed.R

/**
 * The PTZ page in landscape, beside the windows: its menu switches between the pad (0), the preset
 * row (1, for a camera with presets) and "more" (2, the zoom buttons, [PtzLandscapeMoreFragment]).
 */
class PtzLandscapeFragment : PtzFragment() {

    /** The menu's tabs: the pad, the presets where the camera has them, and "more". */
    var ptzMenu: List<Int> = emptyList()
        private set

    /** The panel shown: 0 the pad, 1 the presets, 2 "more". */
    var selectedIndex = 0
        private set

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ptz_landscape_page, container, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ptzMenu = listOfNotNull(R.string.kPtzControl, R.string.action_preset.takeIf { sourceInfo?.supportsPreset() == true }, R.string.hc_more)
        view.findViewById<ExSwitch>(R.id.ptz_menu_switch).apply {
            setItems(ptzMenu)
            setOnSwitchListener(PtzLandscapeSwitchListener(this@PtzLandscapeFragment))
        }
        selectIndex(0)
    }

    fun selectIndex(index: Int) {
        selectedIndex = index
        val view = view ?: return
        view.findViewById<View>(R.id.ptz_control_circle).visibility = if (index == 0) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.preset_layout).visibility = if (index == 1) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.ptz_more_container).visibility = if (index == 2) View.VISIBLE else View.GONE
        if (index == 2 && childFragmentManager.findFragmentById(R.id.ptz_more_container) == null) {
            childFragmentManager.beginTransaction().add(R.id.ptz_more_container, PtzLandscapeMoreFragment()).commitNowAllowingStateLoss()
        }
    }
}
