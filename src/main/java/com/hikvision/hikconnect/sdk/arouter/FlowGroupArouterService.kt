package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/** The passenger flow module's service: the service tab's flow card opens its group list (openFlowGroupList). */
interface FlowGroupArouterService : IProvider {

    fun queryAppUpdateTitle(context: Context)
    /**
     * packageName, version and appName may be null; both flags are required.
     */
    fun AppUpdateFg(activity: Activity, type: Int, packageName: String?, version: String?, appName: String?, isForceDownload: Boolean, isUpdateFinish: Boolean)

    fun openFlowGroupList(context: Context)
}
