/*
 * Lists the message-center tabs, pairing each with a numeric type code from 1 to 6 and the string
 * resource for its title.
 */
package com.hikvision.hikconnect.msg.api.model

import unnamed.R


/**
 * type is an explicit code apart from the ordinal, so reordering entries leaves each code
 * unchanged.
 */
enum class HcMessageTabModel constructor(val type: Int, val titleTextRes: Int) {

    /**
     * 事件日志
     */
    TYPE_EVENT_MESSAGE_TAB(1, R.string.tab_event_log),

    /**
     * 报警主机
     */
    TYPE_PYRONIX_MESSAGE_TAB(2, R.string.pyronix_title),

    /**
     * 呼叫日志
     */
    TYPE_CALL_MESSAGE_TAB(3, R.string.tab_call_log),

    /**
     * 全分支业务消息
     */
    TYPE_SAAS_SERVICE_MESSAGE_TAB(4, R.string.convergence_entrance_tab_name),

    /**
     * 设备异常
     */
    TYPE_DEVICE_EXCEPTION_MESSAGE_TAB(5, R.string.device_exception_log),

    /**
     * 系统消息
     */
    TYPE_SYSTEM_MESSAGE(6, R.string.ax2_system_setting)
}
