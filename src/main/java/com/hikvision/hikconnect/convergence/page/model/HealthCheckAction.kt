/*
 * A context-taking action whose invoke does nothing.
 */
package com.hikvision.hikconnect.convergence.page.model

import android.content.Context

object HealthCheckAction : (Context) -> Unit {
    override fun invoke(context: Context) {
    }
}
