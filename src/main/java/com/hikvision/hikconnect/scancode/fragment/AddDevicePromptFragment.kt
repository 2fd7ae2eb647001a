/*
 * Shows the add-device prompt page. When the view is created, it clears the addDevicePrompt
 * preference and fills the two tip texts from QrCodeAddBizService's qrCodeUrl and qrCodeType. Its
 * I-know button closes the page. The blur layout is called with d() in onStart and with c() in
 * onStop, so those calls follow the fragment's started lifetime.
 */
package com.hikvision.hikconnect.scancode.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService

import io.alterac.blurkit.BlurLayout

import unnamed.AppPreferences
import unnamed.R
import unnamed.ViewIds

/**
 * 添加设备提示界面
 */
class AddDevicePromptFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.add_device_prompt_page, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart; it is paired with c(), which runs before super.onStop.
        requireView().findViewById<BlurLayout>(ViewIds.blur_layout).d()
    }

    override fun onStop() {
        requireView().findViewById<BlurLayout>(ViewIds.blur_layout).c()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preference is cleared as soon as the view exists, before the user presses the
        // button.
        AppPreferences.addDevicePrompt.set(false)
        requireView().findViewById<Button>(ViewIds.i_know_btn).setOnClickListener { v -> onIKnowClicked(v) }
        // The service is looked up separately for each of the two texts.
        requireView().findViewById<TextView>(ViewIds.tv_add_device_prompt_tip1).text =
            ARouter.getInstance().navigation(QrCodeAddBizService::class.java).qrCodeUrl
        requireView().findViewById<TextView>(ViewIds.tv_add_device_prompt_tip2).text =
            ARouter.getInstance().navigation(QrCodeAddBizService::class.java).qrCodeType
    }

    private fun onIKnowClicked(v: View) {
        closePage()
    }
}
