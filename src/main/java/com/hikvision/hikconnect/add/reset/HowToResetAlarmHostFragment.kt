/*
 * Shows reset instructions for the alarm-host group of device types and hands control back through
 * the base class when the user taps the reset button. Everything is set up in onViewCreated from
 * the deviceType that the hosting activity assigned before committing the fragment. That setup
 * covers a tablet-only image resize, a type-specific picture, a choice between two introduction
 * texts, and the device name. The click goes to proceedToNextStep, which forwards to the
 * activity's ResetStepListener, so the next screen is decided there, not here.
 */
package com.hikvision.hikconnect.add.reset

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType

import unnamed.AddConfigManager
import unnamed.R

class HowToResetAlarmHostFragment : HowToResetFragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reset_alarm_host_introduce, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On tablets the image drops its layout size and keeps its own drawable size, centred. The
        // root is laid out again so the edited params apply, and the cast assumes the image sits
        // in a LinearLayout.
        if (Constant.isPad) {
            val imgLayoutParam =
                (requireView().findViewById(R.id.device_image_iv) as ImageView).layoutParams as LinearLayout.LayoutParams
            imgLayoutParam.width = LinearLayout.LayoutParams.WRAP_CONTENT
            imgLayoutParam.height = LinearLayout.LayoutParams.WRAP_CONTENT
            imgLayoutParam.gravity = Gravity.CENTER_HORIZONTAL
            (requireView().findViewById(R.id.root_layout) as LinearLayout).requestLayout()
        }

        // Read once so every branch below sees the same value; when it is null, no image or name
        // is set and the layout defaults stay.
        val addDeviceType = deviceType

        if (addDeviceType == AddDeviceType.AXIOM_HUB) {
            (requireView().findViewById(R.id.device_image_iv) as ImageView).setImageResource(R.drawable.add_axiom_reset)
        } else if (addDeviceType == AddDeviceType.ALARM_AX2) {
            val deviceImage = (requireView().findViewById(R.id.device_image_iv) as ImageView)
            // The two flags are checked in this order, so if both were true the M2 picture wins;
            // with neither, the generic AX2 picture is used.
            if (AddConfigManager.getInstance().isAx2M2()) {
                deviceImage.setImageResource(R.drawable.ax2_m2_reset)
            } else if (AddConfigManager.getInstance().isAx2M2H()){
                deviceImage.setImageResource(R.drawable.ax2_m2h_reset)
            } else {
                deviceImage.setImageResource(R.drawable.axiom2_reset_device)
            }
        } else if (addDeviceType == AddDeviceType.SOLAR_IPC) {
            (requireView().findViewById(R.id.device_image_iv) as ImageView).setImageResource(R.drawable.reset_solar_ipc)
        } else {
            // Any other type shows the picture its AddDeviceType carries.
            addDeviceType?.let { (requireView().findViewById(R.id.device_image_iv) as ImageView).setImageResource(it.bigDeviceImage) }
        }

        // For these two types the alternate text view replaces the common one and the button gets
        // the completion label; every other type keeps the common text visible and the alternate
        // hidden.
        if (addDeviceType == AddDeviceType.ALARM_AX2) {
            requireView().findViewById<TextView>(R.id.common_introduce_tv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_introduce_ax2).visibility = View.VISIBLE
            (requireView().findViewById(R.id.tv_introduce_ax2) as TextView).setText(R.string.reset_introduce_ax2)
            (requireView().findViewById(R.id.reset_tv) as TextView).setText(R.string.complete_txt)
        } else if (addDeviceType == AddDeviceType.SOLAR_IPC) {
            requireView().findViewById<TextView>(R.id.common_introduce_tv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_introduce_ax2).visibility = View.VISIBLE
            (requireView().findViewById(R.id.tv_introduce_ax2) as TextView).setText(R.string.solar_add_reset)
            (requireView().findViewById(R.id.reset_tv) as TextView).setText(R.string.complete_txt)
        } else {
            requireView().findViewById<TextView>(R.id.common_introduce_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_introduce_ax2).visibility = View.GONE
        }
        addDeviceType?.let { (requireView().findViewById(R.id.device_name_tv) as TextView).setText(it.deviceTypeName) }
        (requireView().findViewById(R.id.reset_tv)as TextView) .setOnClickListener(this)
    }

    /**
     * Only the reset button is registered with this listener, so other ids do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.reset_tv -> {
                proceedToNextStep()
            }
        }
    }
}
