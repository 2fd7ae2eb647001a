package com.hikvision.hikconnect.hikrouter.terminal

/**
 * One vendor prefix of a MAC address (six lowercase hex digits) and the terminal type it marks.
 */
class TerminalMap(private val macAddress: String, private val terminalType: String?) {

    fun getMacAddress(): String = macAddress

    fun getTerminalType(): String = terminalType ?: ""
}
