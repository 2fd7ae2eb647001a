package com.hikvision.hikconnect.isapi

import java.lang.reflect.Type

/**
 * Turns one value into another: an object into the body that is sent, or the device's answer into
 * the object that the call returns.
 */
interface BodyConvert<F, T> {

    fun convert(value: F): T

    /**
     * Gives the converter for a type, or null when it does not handle that type; ISAPIEmitter asks
     * its factories in turn.
     */
    abstract class Factory {
        open fun deserializeConvert(type: Type?, format: BodyType?): BodyConvert<String, *>? = null

        open fun serializeConvert(type: Type?, format: BodyType?): BodyConvert<*, String>? = null
    }
}
