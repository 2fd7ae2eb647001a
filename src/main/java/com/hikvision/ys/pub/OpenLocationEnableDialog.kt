/*
 * Asks the user to turn on location services. The positive button dismisses the dialog and opens
 * the system location settings screen. The negative button dismisses it and, when forceClose is
 * true, also finishes the host activity. onCreate reads forceClose from the argument
 * "key_force_close", and it falls back to true when the bundle or the key is missing.
 */
package com.hikvision.ys.pub

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import unnamed.R

/**
 * Description : 提示是否开启定位服务
 */
class OpenLocationEnableDialog : DialogFragment() {

    companion object {

    }

    // 当用户选择不开启GPS的时候是否强制关闭Activity，默认为true
    var forceClose: Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(context)
            .setMessage(R.string.hc_add_open_location_provide_enable_tips)
            .setNegativeButton(R.string.hc_public_permission_not_yet) { dialog, which ->
                onNegativeClick(dialog, which)
            }.setPositiveButton(R.string.hc_public_on) { dialog, which ->
                onPositiveClick(dialog, which)
            }
            .setCancelable(true)
        return builder.create().apply {
            // Back can still cancel the dialog, but a touch outside cannot. Cancelling runs
            // neither button handler, so the activity is not finished.
            setCanceledOnTouchOutside(false)
        }
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        // Allowing state loss keeps the dismiss from throwing if the host state was already saved.
        dismissAllowingStateLoss()
        if (forceClose) {
            activity?.finish()
        }
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        dismissAllowingStateLoss()
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity?.startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces any value set on forceClose before onCreate, so callers must pass it through
        // arguments.
        forceClose = arguments?.getBoolean(
            "key_force_close", true
        ) ?: true
    }

}
