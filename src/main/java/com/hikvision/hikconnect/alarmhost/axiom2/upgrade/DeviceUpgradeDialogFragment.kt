package com.hikvision.hikconnect.alarmhost.axiom2.upgrade

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.R

/**
 * Tells that the panel must be upgraded before it can be used (AlarmHostService.showAlarmTab; its "type_key"
 * argument is who asks: 1 a user it was shared with, 2 its installer, else its owner). Nothing in the app calls that
 * entry.
 */
class DeviceUpgradeDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = when (arguments?.getInt("type_key") ?: 0) {
            1 -> R.string.ax2_operator_forceupgrade_tips
            2 -> R.string.ax2_installer_forceupgrade_tips
            else -> R.string.ax2_add_forceupgrade_tips
        }
        return AlertDialog.Builder(requireContext()).setTitle(R.string.ax2_important_prompt)
            .setMessage(message).setPositiveButton(R.string.hc_public_ok, null).create()
    }
}
