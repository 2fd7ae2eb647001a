package com.hikvision.hikconnect.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The installer's branding on the sign-in page: its site and account, while convergence is on. */
open class CoBrandingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun showCoBranding(enabled: Boolean, siteName: String?, userAccount: String?) {
        visibility = if (enabled && !siteName.isNullOrEmpty()) View.VISIBLE else View.GONE
        text = listOfNotNull(siteName, userAccount).joinToString("\n")
    }

    /** The same branding, as the placeholder at the end of a scrolling list. */
    fun showCoBrandingMask(enabled: Boolean, siteName: String?, userAccount: String?) = showCoBranding(enabled, siteName, userAccount)
}
