/*
 * Base for the reset-instruction fragments, holding the device type and the step listener that the
 * hosting activity sets.
 */
package com.hikvision.hikconnect.add.reset

import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType

import unnamed.ResetStepListener

open class HowToResetFragment : BaseFragment() {
    var deviceType: AddDeviceType? = null
    var stepListener: ResetStepListener? = null

    /**
     * Does nothing when no listener has been assigned.
     */
    fun proceedToNextStep() {
        stepListener?.onNextStep()
    }
}
