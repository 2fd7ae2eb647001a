/*
 * Operation dialog that shows a picture, a title, scrolling content and up to two buttons, all
 * taken from the operationData that the base class fills. The close icon and each button first log
 * an AppBtnEvent with the operation id. Close then just dismisses, while each button passes its
 * URL to handleButtonUrl, which may open an http(s) link and always closes the dialog. The right
 * button appears only when its label is non-empty.
 */
package com.hikvision.hikconnect.convergence.operation.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import com.bumptech.glide.Glide
import unnamed.R

class SaasOperationBtnPictureDialog : SaasOperationBaseDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requesting no title has to happen before the dialog's content is set, which is why it is
        // done in onCreateView and not in onViewCreated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rootView =
            inflater.inflate(R.layout.dialog_saas_operation_btn_picture, container, false)
        return rootView
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super fills operationData first, and every value shown below is read from it.
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_operation_close).setOnClickListener {
            onCloseClick(it)
        }

        Glide.with(requireContext()).load(operationData.entry.imgUrl).into(requireView().findViewById(R.id.iv_operation_pic))

        requireView().findViewById<TextView>(R.id.tv_saas_operation_title).text =
            operationData.entry.title

        requireView().findViewById<TextView>(R.id.tv_saas_operation_content).text =
            operationData.entry.content

        requireView().findViewById<TextView>(R.id.tv_saas_operation_content).movementMethod = ScrollingMovementMethod.getInstance() //可滚动

        requireView().findViewById<Button>(R.id.btn_sure).text =
            operationData.extra.btnInfo.btnLeftDes

        requireView().findViewById<Button>(R.id.btn_sure).setOnClickListener {
            onLeftButtonClick(it)
        }
        // With an empty right label the button is hidden and gets no listener, so btnRightUrl is
        // never used.
        if (operationData.extra.btnInfo.btnRightDes.isEmpty()) {
            requireView().findViewById<Button>(R.id.btn_cancel).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(R.id.btn_cancel).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_cancel).text =
                operationData.extra.btnInfo.btnRightDes
            requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener {
                onRightButtonClick(it)
            }
        }

    }

    /**
     * Logs, then only dismisses; no URL is followed.
     */
    fun onCloseClick(view: View) {
        YsLog.log(AppBtnEvent(170060, operationData.id))
        dismissAllowingStateLoss()
    }

    fun onLeftButtonClick(view: View) {
        YsLog.log(AppBtnEvent(170057, operationData.id))
        handleButtonUrl(operationData.extra.btnInfo.btnLeftUrl)
    }

    /**
     * An empty right URL only dismisses, because handleButtonUrl closes without navigating.
     */
    fun onRightButtonClick(view: View) {
        YsLog.log(AppBtnEvent(170058, operationData.id))
        handleButtonUrl(operationData.extra.btnInfo.btnRightUrl)
    }


}
