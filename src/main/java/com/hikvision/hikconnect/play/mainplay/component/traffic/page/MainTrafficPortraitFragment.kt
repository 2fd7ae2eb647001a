/*
 * Portrait traffic panel on TrafficFragment: it inflates its own layout through createContentView
 * and shows only the rate string, leaving the total unused.
 */
package com.hikvision.hikconnect.play.mainplay.component.traffic.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.traffic.page.TrafficFragment
import unnamed.R
import unnamed.ViewIdConstants

/**
 *<p>
 * 竖版流量片
 */
class MainTrafficPortraitFragment : TrafficFragment() {
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With attachToRoot false the container only supplies layout params, and adding the view
        // is left to the caller.
        return inflater.inflate(R.layout.main_traffic_portrait_layout, container, false)
    }

    override fun showTraffic(rate: String, total: String) {
        requireView().findViewById<TextView>(ViewIdConstants.rate_text).text = rate
    }
}
