package com.hikvision.hikconnect.axiom2.arouter

/**
 * Opens the "how to add" help for a peripheral model.
 */
interface GoHowToAction {
    fun doAction(model: String)
}
