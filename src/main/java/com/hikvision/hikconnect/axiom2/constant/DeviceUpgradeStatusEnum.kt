/*
 * Lists the five upgrade stages, from allowance through ready and upgrading to success or failed.
 */
package com.hikvision.hikconnect.axiom2.constant

import unnamed.StringResourceIds

enum class DeviceUpgradeStatusEnum(val status: String, val resId: Int) {
    allowance("allowance", StringResourceIds.update_enable),//可升级
    ready("ready", StringResourceIds.ax2_ready_upgrade),//准备升级
    upgrading("upgrading", StringResourceIds.upgrade_status_upgrading),//升级中
    success("success", StringResourceIds.upgraded_success),
    failed("failed", StringResourceIds.ax2_upgrade_failed);//升级失败

    /**
     * Declares no members, so no lookup is provided.
     */
    companion object DeviceUpgradeStatusLookup
}
