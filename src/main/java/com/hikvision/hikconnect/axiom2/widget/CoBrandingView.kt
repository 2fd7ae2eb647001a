/*
 * Shows a title and subtitle on two lines, or hides itself.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The installer's branding in the pull-to-refresh header: its title over its subtitle.
 */
class CoBrandingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun refreshCoBranding(show: Boolean, title: String?, subtitle: String?) {
        // Hidden when show is false or the title is null or empty, and GONE frees its space.
        visibility = if (show && !title.isNullOrEmpty()) View.VISIBLE else View.GONE
        // An empty subtitle adds no second line.
        text = listOfNotNull(title, subtitle?.takeIf { it.isNotEmpty() }).joinToString("\n")
    }
}
