/*
 * Subscribes to a Boolean result for the main view and ignores the emitted value.
 */
package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber

class BooleanResultSubscriber(view: Axiom2MainContract.Axiom2MainView) :
    Axiom2Subscriber<Boolean>(view) {

    override fun onNext(t: Boolean) {
        // result is not used
    }
}
