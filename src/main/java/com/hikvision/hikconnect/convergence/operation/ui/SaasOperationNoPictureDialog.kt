/*
 * Shows an operation message as a text-only dialog with a title, a scrollable content body, a left
 * button and an optional right button, all read from operationData, which comes from
 * SaasOperationBaseDialog. onCreateView removes the title bar and makes the window background
 * transparent before returning the layout. onViewCreated then fills the views and wires the
 * clicks. Each click first logs an AppBtnEvent with its own event code and the operation id. It
 * then either dismisses the dialog or passes the matching button URL to handleButtonUrl.
 */
package com.hikvision.hikconnect.convergence.operation.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog

import unnamed.CommonHelpers
import unnamed.R
import unnamed.ViewIds7

class SaasOperationNoPictureDialog : SaasOperationBaseDialog() {

    /**
     * dismissAllowingStateLoss lets the close tap take effect even after the host has saved its
     * state, where a plain dismiss would throw.
     */
    private fun onCloseClick(view: View) {
        YsLog.log(AppBtnEvent(170060, operationData.id))
        dismissAllowingStateLoss()
    }

    private fun onLeftButtonClick(view: View) {
        YsLog.log(AppBtnEvent(170057, operationData.id))
        handleButtonUrl(operationData.extra.btnInfo.btnLeftUrl)
    }

    private fun onRightButtonClick(view: View) {
        YsLog.log(AppBtnEvent(170058, operationData.id))
        handleButtonUrl(operationData.extra.btnInfo.btnRightUrl)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature only works before the window content is set, so it is called here, before
        // the layout is inflated and returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { window ->
            CommonHelpers.setWindowBackgroundColor(Color.TRANSPARENT, window)
        }

        return inflater.inflate(R.layout.dialog_saas_operation_no_picture, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(ViewIds7.iv_operation_close).setOnClickListener {
            onCloseClick(it)
        }

        requireView().findViewById<TextView>(ViewIds7.tv_saas_operation_title).text = operationData.entry.title
        requireView().findViewById<TextView>(ViewIds7.tv_saas_operation_content).text = operationData.entry.content
        // Without the scrolling movement method, a content string longer than the TextView would
        // be cut off instead of scrolling inside it.
        requireView().findViewById<TextView>(ViewIds7.tv_saas_operation_content).movementMethod = ScrollingMovementMethod.getInstance()
        requireView().findViewById<Button>(ViewIds7.btn_sure).text = operationData.extra.btnInfo.btnLeftDes
        requireView().findViewById<Button>(ViewIds7.btn_sure).setOnClickListener {
            onLeftButtonClick(it)
        }
        // An empty right label hides the right button and never attaches its click listener,
        // leaving the left action as the only one. Otherwise the button is shown, labelled and
        // wired.
        if (operationData.extra.btnInfo.btnRightDes.isEmpty()){
            requireView().findViewById<Button>(ViewIds7.btn_cancel).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(ViewIds7.btn_cancel).visibility = View.VISIBLE

            requireView().findViewById<Button>(ViewIds7.btn_cancel).text = operationData.extra.btnInfo.btnRightDes
            requireView().findViewById<Button>(ViewIds7.btn_cancel).setOnClickListener {
                onRightButtonClick(it)
            }
        }

    }

}
