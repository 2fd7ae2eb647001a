package com.hikvision.hikconnect.cameralist.home

import unnamed.HeaderMsg

/**
 * The home page's banner messages; the last one added is the one shown.
 */
class HeaderMsgStack {

    val messages: MutableList<HeaderMsg> = ArrayList()

    fun peek(): HeaderMsg? = messages.lastOrNull()

    fun removeByType(type: Int) {
        messages.removeAll { it.type == type }
    }
}
