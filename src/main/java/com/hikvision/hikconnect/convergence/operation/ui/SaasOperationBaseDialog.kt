/*
 * Base for full-screen operation dialogs that cannot be cancelled. onViewCreated reads a
 * SaasOperationResp.Data from the "KEY_OPERATION" argument into operationData for subclasses to
 * display. Subclass button handlers pass their URL to handleButtonUrl, which opens http(s) links
 * in the in-app web page and then closes the dialog.
 */
package com.hikvision.hikconnect.convergence.operation.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseDialog
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp

open class SaasOperationBaseDialog : BaseDialog() {

    /**
     * Starts as an empty Data, so subclasses can still read it when the argument is missing. Only
     * a valid argument replaces it.
     */
    var operationData: SaasOperationResp.Data = SaasOperationResp.Data()

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        width = -1
        height = -1
        setCancelableOnTouchOutside(false)
        setCancelable(false)
        // A missing or wrong-typed argument dismisses the dialog, but subclass setup still runs
        // after super returns and uses the default operationData.
        arguments?.getSerializable("KEY_OPERATION").let {
            if (it is SaasOperationResp.Data) {
                operationData = it
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    open fun handleButtonUrl(btnUrl: String) {
        if (btnUrl.isEmpty()) {
            dismissAllowingStateLoss()
        } else {
            // Any other scheme is ignored, and the dialog closes either way. Since "https" starts
            // with "http", the first check alone covers both.
            if (btnUrl.isNotEmpty() && (btnUrl.startsWith("http") || btnUrl.startsWith("https"))) {
                ARouter.getInstance().build("/main/common/web")
                    .withString("url", btnUrl).withBoolean("cangoBack", true)
                    .navigation()
            }
            dismissAllowingStateLoss()
        }
    }

}
