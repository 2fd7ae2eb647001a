package com.hikvision.hikconnect.log.route.api

import com.alibaba.android.arouter.facade.template.IProvider

import unnamed.LocalLogger as EventLogger

/** 日志通用接口 */
public interface LogCommonAPI : IProvider {
    /** 日志组件是否可用 */
    public var isEnabled: Boolean

    /** 获取 logger */
    public val logger: EventLogger

    /**
     * 发送事件日志
     *
     * @param eventName 事件名称
     * @param subType 事件子类型
     * @param extraInfo 事件参数
     * @param eventLevel 事件级别
     */
    public fun logEvent(eventName: String, subType: String, extraInfo: String, eventLevel: Int)
}
