package com.hikvision.hikconnect.isapi.common.tool

import com.hikvision.hikconnect.isapi.ISAPIEmitter

/**
 * Hands out the shared ISAPI emitter: callers make their ISAPI interfaces with
 * ISAPIFactory.emitter().create(Api::class.java), and the requests go through the cloud to the
 * device.
 */
object ISAPIFactory {

    private val emitter by lazy { ISAPIEmitter() }

    @JvmStatic
    fun emitter(): ISAPIEmitter = emitter
}
