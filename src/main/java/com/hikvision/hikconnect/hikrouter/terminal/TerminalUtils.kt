package com.hikvision.hikconnect.hikrouter.terminal

/**
 * The MAC prefixes known so far, filled from assets/deviceMac.json on first use.
 */
object TerminalUtils {
    val terminalList: MutableList<TerminalMap> = ArrayList()
}
