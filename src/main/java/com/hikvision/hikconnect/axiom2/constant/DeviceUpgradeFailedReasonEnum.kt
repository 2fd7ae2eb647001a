/*
 * Catalogues the reasons a device upgrade can fail, each with its reason string and the label
 * resource shown for it. The companion declares no members, so no lookup function is defined here.
 */
package com.hikvision.hikconnect.axiom2.constant

import unnamed.StringResourceIds

/**
 * All twenty reason strings equal their entry names. Changing one without the other breaks that
 * equality.
 */
enum class DeviceUpgradeFailedReasonEnum(val reason: String, val resId: Int) {
    upgradeException("upgradeException", StringResourceIds.ax2_upgrade_exception_retry),//升级异常
    controlPanelBusy("controlPanelBusy", StringResourceIds.ax2_control_panel_busy),//主机正忙
    upgradeTaskInProgress("upgradeTaskInProgress", StringResourceIds.ax2_upgrade_task_in_progress),//升级任务正在处理中
    upgradeTaskFailed("upgradeTaskFailed", StringResourceIds.ax2_upgrade_program_err),//升级程序错误
    sameVersion("sameVersion", StringResourceIds.ax2_same_version),//设备的版本跟升级包的版本一致，不升级
    deviceVersionLow("deviceVersionLow", StringResourceIds.ax2_device_version_low),//设备版本过低
    upgradeInformationSynchronizationFailed("upgradeInformationSynchronizationFailed", StringResourceIds.ax2_upgrade_information_synchronization_failed),//升级信息同步错误
    incorrectUpgradeFileFormat("incorrectUpgradeFileFormat", StringResourceIds.ax2_incorrect_upgrade_file_format),//错误的升级包格式
    upgradeFileMatchError("upgradeFileMatchError", StringResourceIds.ax2_upgrade_file_match_error),//升级包不匹配
    upgradeDataTransmissionFailed("upgradeDataTransmissionFailed", StringResourceIds.ax2_upgrade_package_transfer_failed),//升级包传输失败
    upgradeFileNotExist("upgradeFileNotExist", StringResourceIds.ax2_upgrade_file_not_exist),//升级文件不存在
    insufficientStorageSpace("insufficientStorageSpace", StringResourceIds.ax2_insufficient_storage_space),//存储空间不足
    insufficientMemorySpace("insufficientMemorySpace", StringResourceIds.ax2_insufficient_memory_space),//内存不足
    /**
     * Uses the general device_not_exist label, not an ax2_ one.
     */
    storageDeviceNotExist("storageDeviceNotExist", StringResourceIds.device_not_exist),//存储设备不存在
    deviceLowPower("deviceLowPower", StringResourceIds.ax2_device_low_power),//设备低电量
    /**
     * Takes its label from a w2s_ resource, unlike most reasons here, which use ax2_ resources.
     */
    upgradeFileDownloadFailed("upgradeFileDownloadFailed", StringResourceIds.w2s_update_error_129),//升级包下载失败
    signalNotStable("signalNotStable", StringResourceIds.ax2_signal_not_stable),//信号不稳定，无法升级
    deviceOffline("deviceOffline", StringResourceIds.ax2_device_offline_tip),//设备离线
    busBusy("busBusy", StringResourceIds.ax2_bus_busy),//总线忙
    repeaterForwarding("repeaterForwarding", StringResourceIds.ax2_forwarded_by_repeater),//该设备经过中继器转发
    ;

    /**
     * This empty named companion exists as an object that extension functions can target, but it
     * declares nothing itself.
     */
    companion object DeviceUpgradeFailedReasonLookup
}
