package com.hikvision.hikconnect.pm.business.switches.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.PanelInfo
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.PortLinkStatusEnum

/**
 * A switch's front panel: one line a port, its name (or number), whether its link is up and what it
 * runs as, green while the link is up.
 */
class SwitchPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun applyPanelInfo(panelInfo: PanelInfo) {
        removeAllViews()
        for (port in panelInfo.portList) {
            addView(TextView(context).apply {
                val up = port.linkState == PortLinkStatusEnum.UP
                text = "${port.name ?: port.id}  ${port.linkState.value}  ${port.type.value}"
                setTextColor(if (up) Color.parseColor("#2E7D32") else Color.DKGRAY)
                setPadding(0, 8, 0, 8)
                tag = port.id
            })
        }
    }
}
