/*
 * Dialog that shows where to find a QR code, showing a subset of six tip views. onCreate reads a
 * mode, a set of group values and a network-reconfiguration flag from the arguments. onViewCreated
 * tags each tip view with a group number from 1 to 4 and then sets visibility by mode. Mode 1
 * shows only the listed groups, 2 shows all of them, and 3 hides the listed groups. Both buttons
 * dismiss the dialog with state loss allowed. The add-module step also opens the add-device entry
 * and finishes the host activity.
 */
package com.hikvision.hikconnect.scancode.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseDialog
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService

import unnamed.CommonHelpers
import unnamed.R

/**
 *
 *    从扫一扫中查找二维码的指引页
 */
class FindQRCodeTipsDialogFragment : BaseDialog() {

    /**
     * Stays 2, which shows every tip, only when no arguments bundle is given.
     */
    private var model = 2
    private var valueSet = setOf<Int>()
    private var isNetReconfig = false
    private var tipViews = arrayListOf<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // A missing key_model reads as 0, which matches no branch below, so the tips keep
            // their layout visibility.
            model = arguments.getInt("key_model")
            // A missing list becomes empty, so mode 1 then hides every tip and mode 3 shows every
            // tip. Duplicate values collapse in the set.
            val intArray = arguments.getIntegerArrayList("key_value") ?: arrayListOf()
            valueSet = intArray.toSet()

            isNetReconfig = arguments.getBoolean("key_is_netreconfig")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature must be requested before the dialog's content is set, which is why this
        // happens before inflation.
        this.dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        this.dialog?.window?.let {
            CommonHelpers.setWindowBackgroundColor(0, it)
        }
        return inflater.inflate(R.layout.fragment_find_qrcode_tips, container, false)
    }


    override fun onStart() {
        super.onStart()
        this.dialog?.let {
            // Touching outside no longer dismisses the dialog.
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btn_know_in_mask_captrue)
            .setOnClickListener { v -> onKnowClicked(v) }
        tipViews = arrayListOf<View>(
            requireView().findViewById(R.id.device_title),
            requireView().findViewById(R.id.mine_code_title),
            requireView().findViewById(R.id.client_soft_title),
            requireView().findViewById(R.id.client_soft_message),
            requireView().findViewById(R.id.dvr_nvr_title),
            requireView().findViewById(R.id.dvr_nvr_message)
        )
        // Each message view shares its title's tag, so a title and its message are shown or hidden
        // together. The tags are Ints, which matches the Int set used in the contains checks.
        requireView().findViewById<TextView>(R.id.device_title).tag = 1
        requireView().findViewById<TextView>(R.id.mine_code_title).tag = 2
        requireView().findViewById<TextView>(R.id.client_soft_title).tag = 3
        requireView().findViewById<TextView>(R.id.client_soft_message).tag = 3
        requireView().findViewById<TextView>(R.id.dvr_nvr_title).tag = 4
        requireView().findViewById<TextView>(R.id.dvr_nvr_message).tag = 4

        when (model) {
            1 -> {
                tipViews.forEach {
                    // Example: with valueSet {1, 3}, device_title, client_soft_title and
                    // client_soft_message become VISIBLE, and the other three become GONE.
                    if (valueSet.contains(it.tag)) {
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }
                // tv_step is only ever made visible and given its click handler here. Otherwise
                // its layout visibility applies.
                if (isNetReconfig) {  // 网络配置时显示
                    requireView().findViewById<TextView>(R.id.tv_step)
                        .visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_step)
                        .setOnClickListener { v -> onAddModuleClicked(v) }
                }
            }
            2 -> {
                tipViews.forEach {
                    it.visibility = View.VISIBLE
                }
            }
            3 -> {
                tipViews.forEach {
                    // Example: with valueSet {1, 3}, mode 3 hides those same three views and shows
                    // mine_code_title, dvr_nvr_title and dvr_nvr_message.
                    if (valueSet.contains(it.tag)) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }


    }

    private fun onKnowClicked(v: View) {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    private fun onAddModuleClicked(v: View) {
        // Does nothing if the fragment is no longer attached to an activity.
        val activity = activity ?: return
        ARouter.getInstance().navigation(AddModuleNavigateService::class.java).openAddDeviceEntry(activity)
        // The add-device entry is opened before this dialog closes and the host activity finishes.
        dismissAllowingStateLoss()
        activity.finish()
    }

}
