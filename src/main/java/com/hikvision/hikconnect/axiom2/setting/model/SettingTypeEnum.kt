/*
 * Lists the settings page's rows as constants that each pair a numeric id with an icon and a name
 * string. A non-zero icon marks a group; a setting inside a group has icon 0.
 */
package com.hikvision.hikconnect.axiom2.setting.model

import unnamed.R

/**
 * The rows of the panel's settings page: the id the page tells them apart by, the icon of a group
 * (0 for a setting within a group) and the name.
 */
enum class SettingTypeEnum(val id: Int, val imgResId: Int, val nameResId: Int) {
    /**
     * Ids rise from 0 to 31 in declaration order.
     */
    UserManager(0, R.drawable.ax2_setting_icon_user_manager, R.string.ax2_setting_user_manage),
    UserManagerOperate(1, R.drawable.ax2_setting_icon_user_manager_operate, R.string.ax2_setting_user_manage_operate),
    User(2, 0, R.string.ax2_setting_user),
    Card(3, 0, R.string.ax2_setting_card),
    /**
     * No entry has id 4, so an id is not a position: from here on ordinal and id differ, e.g.
     * System has ordinal 4 but id 5.
     */
    System(5, R.drawable.ax2_setting_icon_system, R.string.ax2_setting_system),
    /**
     * Its name is the general options page's title.
     */
    SystemConfig(6, 0, R.string.ax2_setting_system_config),
    SystemOption(7, 0, R.string.ax2_setting_system_option),
    /**
     * Its name is the areas page's title.
     */
    Subsystem(8, R.drawable.ax2_setting_icon_subsystem, R.string.ax2_setting_subsystem),
    Wifi(9, R.drawable.ax2_setting_icon_wifi, R.string.ax2_setting_wifi),
    Communication(10, R.drawable.ax2_setting_icon_communication, R.string.ax2_setting_communication),
    MobileNetwork(11, 0, R.string.ax2_setting_mobile_network),
    WifiChange(12, 0, R.string.ax2_setting_wifi_change),
    MsgPush(13, 0, R.string.ax2_setting_msg_push),
    ReceiveAlarmCenter(14, 0, R.string.ax2_alarmReceiverCenter),
    WiredNetwork(15, 0, R.string.ax2_wired_network),
    CloudService(16, 0, R.string.ax2_cloud_service_settings),
    EventEmailPush(17, 0, R.string.ax2_event_email_push),
    SimBalance(18, 0, R.string.ax2_setting_sim_balance),
    FTP(19, 0, R.string.ax2_setting_ftp),
    UPNP(20, 0, R.string.ax2_setting_upnp),
    IntercomService(21, 0, R.string.ax2_setting_intercom_service),
    ProjectMaintain(22, R.drawable.ax2_setting_icon_project_maintain, R.string.ax2_setting_project_maintain),
    DeviceMaintain(23, 0, R.string.ax2_device_maintenance),
    DeviceUpdate(24, 0, R.string.ax2_setting_device_update),
    DeviceRestart(25, 0, R.string.ax2_device_restart),
    OnlineUpgrade(26, 0, R.string.ax2_detector_peripherals_update),
    RemoteLog(27, 0, R.string.ax2_setting_remote_log),
    Ipc(28, R.drawable.ax2_setting_icon_ipc, R.string.ax2_setting_ipc),
    IpcManagement(29, 0, R.string.ax2_setting_ipc_management),
    /**
     * Its name is the event video page's title.
     */
    VideoParameter(30, 0, R.string.ax2_setting_video_parameter),
    TrustService(31, R.drawable.ax2_setting_icon_trust_service, R.string.ax2_setting_trust_service);
}
