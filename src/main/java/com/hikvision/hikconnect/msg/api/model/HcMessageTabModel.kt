package com.hikvision.hikconnect.msg.api.model

import unnamed.StringResources

/**
 * Each tab has a distinct type from 1 to 6 and a string resource id for its title.
 */
enum class HcMessageTabModel constructor(val type: Int, val titleTextRes: Int) {

    /**
     * 事件日志
     */
    TYPE_EVENT_MESSAGE_TAB(1, StringResources.tab_event_log),

    /**
     * 报警主机
     */
    TYPE_PYRONIX_MESSAGE_TAB(2, StringResources.pyronix_title),

    /**
     * 呼叫日志
     */
    TYPE_CALL_MESSAGE_TAB(3, StringResources.tab_call_log),

    /**
     * 全分支业务消息
     */
    TYPE_SAAS_SERVICE_MESSAGE_TAB(4, StringResources.convergence_entrance_tab_name),

    /**
     * 设备异常
     */
    TYPE_DEVICE_EXCEPTION_MESSAGE_TAB(5, StringResources.device_exception_log),

    /**
     * 系统消息
     */
    TYPE_SYSTEM_MESSAGE(6, StringResources.ax2_system_setting)
}
