package com.hikvision.hikconnect.add.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.add.R

// The reset instructions of the kinds HowToResetDeviceAcivity shows besides the alarm hosts': each
// names the kind and tells how to reset it; its button goes on to the next step.

private fun HowToResetFragment.resetPage(inflater: LayoutInflater, container: ViewGroup?, tip: Int): View =
    inflater.inflate(R.layout.hc_add_reset_simple, container, false).apply {
        val name = deviceType?.let { getString(it.deviceTypeName) + "\n" } ?: ""
        findViewById<TextView>(R.id.common_introduce_tv).text = name + getString(tip)
        findViewById<View>(R.id.reset_tv).setOnClickListener { proceedToNextStep() }
    }

class HowResetWirelessIpcFragment : HowToResetFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        resetPage(inflater, container, R.string.hc_add_reset_tip)
}

class HowResetDoorBellFragment : HowToResetFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        resetPage(inflater, container, R.string.hc_add_reset_doorbell_tip)
}

/** The doorbell's instructions after an add that failed. */
class HowResetDoorBellAfterAddFailedFragment : HowToResetFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        resetPage(inflater, container, R.string.hc_add_reset_doorbell_tip)
}

class HowResetEntranceFragment : HowToResetFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        resetPage(inflater, container, R.string.hc_add_reset_entrance_tip)
}
