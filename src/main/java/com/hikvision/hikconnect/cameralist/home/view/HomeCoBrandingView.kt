package com.hikvision.hikconnect.cameralist.home.view

import android.content.Context
import android.util.AttributeSet
import com.hikvision.hikconnect.library.view.CoBrandingView

/** The installer's branding above the device list: its site and account, while convergence is on. */
class HomeCoBrandingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CoBrandingView(context, attrs) {

    fun update(enabled: Boolean, siteName: String?, userAccount: String?) = showCoBranding(enabled, siteName, userAccount)
}
