/*
 * The base dispatcher, holding JSON-parsed data of type T and matching by a bit mask.
 */
package com.hikvision.hikconnect.scancode.dispatch

import com.hikvision.hikconnect.utils.JsonUtils
import unnamed.Dispatcher
import unnamed.Logger2
import java.lang.reflect.ParameterizedType

abstract class AbstractDispatcher<T : Any> : Dispatcher {
    var data: T? = null
    /**
     * A dispatcher matches when any bit is shared: with the default 12, mask 4 gives 4 > 0 and
     * matches, while mask 3 gives 0.
     */
    override fun matchesMask(mask: Int): Boolean {
        return (mask and this.getFlagMask()) > 0
    }

    open fun getFlagMask(): Int {
        return 12
    }

    fun parseData(jsonStr: String?) {
        // The subclass must extend this class directly with a plain class as T, because the type
        // argument is cast to Class.
        val superClass = javaClass.genericSuperclass
        val type = (superClass as ParameterizedType).actualTypeArguments
        if (type.isEmpty()) {
            Logger2.logInfo("AbstractDispatcher", "can not get the actual Type")
        } else {
            data = JsonUtils.fromJson(jsonStr, type[0] as Class<*>) as T
        }
    }
}
