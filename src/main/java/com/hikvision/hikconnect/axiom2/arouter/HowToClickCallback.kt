package com.hikvision.hikconnect.axiom2.arouter

/**
 * Told when the user asks how to add the peripheral shown; the page runs [GoHowToAction] once the
 * panel has left add mode.
 */
interface HowToClickCallback {
    fun onClick(action: GoHowToAction)
}
