/*
 * Lists the value-added services with the data needed to show each as a card: a string id, icon,
 * background, title and content resources, an isNew flag, and a click action that takes a Context.
 * HEALTH_CHECK uses HealthCheckAction, whose invoke does nothing; CLOUD_STORAGE opens the cloud
 * service web page; ARC uses ArcAction. All three entries set isNew to false.
 */
package com.hikvision.hikconnect.convergence.page.model

import android.content.Context
import unnamed.R


enum class ValueAddedServiceType(
    val id: String,
    val icon: Int,
    val background: Int,
    val title: Int,
    val content: Int,
    val isNew: Boolean,
    val onClickListener: (context: Context) -> Unit
) {
    HEALTH_CHECK(
        id = "0",
        icon = R.drawable.common_health_monitoring_56,
        background = R.drawable.value_added_heath_check_bg,
        title = R.string.saas_health_monitoring_service,
        content = R.string.saas_health_monitoring_service,
        isNew = false,
        onClickListener = HealthCheckAction
    ),
    CLOUD_STORAGE(
        id = "1",
        icon = R.drawable.common_cloud_storage_56,
        background = R.drawable.value_added_cloud_service_bg,
        title = R.string.cloud,
        content = R.string.saas_cloud_ad,
        isNew = false,
        onClickListener = CloudStorageAction
    ),
    ARC(
        id = "2",
        icon = R.drawable.common_arc_56,
        background = R.drawable.value_added_arc_bg,
        title = R.string.ax2_alarmReceiverCenter,
        content = R.string.ax2_alarmReceiverCenter,
        isNew = false,
        onClickListener = ArcAction
    )
}
