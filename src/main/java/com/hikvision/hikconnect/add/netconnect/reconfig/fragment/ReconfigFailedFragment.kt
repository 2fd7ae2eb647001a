package com.hikvision.hikconnect.add.netconnect.reconfig.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.add.R
import unnamed.ResetDeviceSpan

/**
 * The failed end of a network set-up: it says so, and its link opens the guide to resetting the
 * device (ResetDeviceSpan). It is shown by class name.
 */
class ReconfigFailedFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val reset = getString(R.string.reconfig_failed_reset_link)
        val text = SpannableString(getString(R.string.reconfig_failed_tip, reset))
        val start = text.indexOf(reset)
        text.setSpan(ResetDeviceSpan(this), start, start + reset.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return TextView(inflater.context).apply {
            setText(text)
            movementMethod = LinkMovementMethod.getInstance()
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
    }
}
