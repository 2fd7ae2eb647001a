package com.hikvision.hikconnect.add.component.wificonfig.ap.widget

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.hikvision.hikconnect.add.R

/** The tip shown over the Wi-Fi page of a device's set-up: the device joins a 2.4 GHz Wi-Fi only. */
class ApInputFragmentDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.hc_add_ap_wifi_input_tips)
            .setPositiveButton(R.string.hc_public_ok, null)
            .create()
}
