/*
 * Landscape traffic panel on TrafficFragment: it inflates its own layout, moves the rate label
 * down by 44dp when Constant.IS_TB is true, and shows only the rate string.
 */
package com.hikvision.hikconnect.play.mainplay.component.traffic.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hikvision.hikconnect.playui.base.component.traffic.page.TrafficFragment
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.utils.Utils
import unnamed.R
import unnamed.ViewIdConstants

/**
 *<p>
 * 横版流量片
 */
class MainTrafficLandscapeFragment : TrafficFragment() {
    override fun createView(inflater: LayoutInflater): View? {
        return inflater.inflate(R.layout.main_traffic_landscape_layout, null, false)
    }

    override fun initViews(view: View) {
        // Without a context the dip-to-pixel conversion can't run, so the label keeps the margin
        // from the layout file.
        val context = context ?: return
        val layoutParams = (requireView().findViewById<TextView>(ViewIdConstants.rate_text).layoutParams as ConstraintLayout.LayoutParams)
        // The params are changed in place and assigned back below so the label is laid out again;
        // on a 3x-density screen 44dp is about 132px.
        layoutParams.topMargin = if (Constant.IS_TB) {
            Utils.dip2px(context, 44f)
        } else {
            0
        }
        requireView().findViewById<TextView>(ViewIdConstants.rate_text).layoutParams = layoutParams
    }

    /**
     * The total argument is not used; only the rate label changes.
     */
    override fun showTraffic(rate: String, total: String) {
        requireView().findViewById<TextView>(ViewIdConstants.rate_text).text = rate
    }
}
