package com.hikvision.hikconnect.convergence.page.model

import android.content.Context

/**
 * Tap action bound to ARC; like HEALTH_CHECK's, invoke ignores the context.
 */
object ArcAction : (Context) -> Unit {
    override fun invoke(context: Context) {
    }
}
