/*
 * Inflates the ring title layout and, once the content view exists, writes into its title text the
 * device name of the host ring page's calling camera; RingTitleLandFragment inherits both steps
 * unchanged.
 */
package com.hikvision.hikconnect.liveplay.ring.component.title.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import unnamed.R

/**
 * 门铃竖屏标题: the ring page's title, the name of the device that calls.
 */
open class RingTitlePortraitFragment : ComponentFragment() {

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ring_title_layout, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        val caller = (getPlayFragment() as? RingLivePlayFragment)?.callingCamera?.deviceInfo
        // With no ring page, calling camera or device info, the name is null and the title shows
        // as empty.
        view.findViewById<TextView>(R.id.title_tv).text = caller?.deviceName
    }
}
