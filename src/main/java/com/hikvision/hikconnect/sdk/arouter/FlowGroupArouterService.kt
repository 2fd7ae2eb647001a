package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface FlowGroupArouterService : IProvider {

    fun queryAppUpdateTitle(context: Context)
    fun openFlowGroupList(context: Context)
    /**
     * packageName, version and appName may be null; both flags are required.
     */
    fun AppUpdateFg(activity: Activity, type: Int, packageName: String?, version: String?, appName: String?, isForceDownload: Boolean, isUpdateFinish: Boolean)
}
