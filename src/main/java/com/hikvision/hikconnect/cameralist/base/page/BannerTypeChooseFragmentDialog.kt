package com.hikvision.hikconnect.cameralist.base.page

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.R

/** Asks how the banner on the device list is to be closed; the choice goes to the listener. */
class BannerTypeChooseFragmentDialog : DialogFragment() {

    interface OnTypeChosenListener {
        fun onTypeChosen(type: Int)
    }

    var listener: OnTypeChosenListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf(getString(R.string.banner_close_this_version))) { _, which -> listener?.onTypeChosen(which) }
            .setNegativeButton(R.string.hc_public_cancel, null)
            .create()
}
