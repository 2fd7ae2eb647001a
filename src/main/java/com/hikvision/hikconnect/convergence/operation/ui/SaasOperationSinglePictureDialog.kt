/*
 * Shows an operation message as a single-image dialog. The picture at operationData.entry.imgUrl
 * is loaded with Glide, and tapping it opens entry.url in the app's web page through ARouter.
 * Close and picture taps both log an AppBtnEvent with the operation id before acting.
 */
package com.hikvision.hikconnect.convergence.operation.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog

import unnamed.CommonHelpers
import com.bumptech.glide.Glide
import unnamed.R
import unnamed.ViewIds7

class SaasOperationSinglePictureDialog : SaasOperationBaseDialog() {

    private fun onCloseClick(view: View) {
        YsLog.log(AppBtnEvent(170060, operationData.id))
        dismissAllowingStateLoss()
    }

    /**
     * Navigates only when the URL is non-empty and starts with http, so any other URL is ignored.
     * The dialog is dismissed in both cases.
     */
    private fun onPictureClick(view: View) {
        YsLog.log(AppBtnEvent(170059, operationData.id))
        val url = operationData.entry.url
        if (url.isNotEmpty() && (url.startsWith("http") || url.startsWith("https"))) {
            ARouter.getInstance()
                    .build("/main/common/web")
                    .withString("url", url)
                    .withBoolean("cangoBack", true)
                    .navigation()
        }
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature is requested before the layout is returned because it cannot be
        // changed once the window content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { window ->
            CommonHelpers.setWindowBackgroundColor(Color.TRANSPARENT, window)
        }

        return inflater.inflate(R.layout.dialog_saas_operation_single_picture, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(ViewIds7.iv_single_pic_operation_close).setOnClickListener {
            onCloseClick(it)
        }

        // Glide loads the image asynchronously. The click listener below is attached separately,
        // so a tap works even before the image has arrived.
        Glide.with(requireContext())
                .load(operationData.entry.imgUrl)
                .into(requireView().findViewById<ImageView>(ViewIds7.iv_single_pic_operation_pic))

        requireView().findViewById<ImageView>(ViewIds7.iv_single_pic_operation_pic).setOnClickListener {
            onPictureClick(it)
        }
    }

}
