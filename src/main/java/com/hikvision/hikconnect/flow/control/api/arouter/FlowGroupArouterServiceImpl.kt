package com.hikvision.hikconnect.flow.control.api.arouter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.flow.control.group.view.FlowGroupListActivity
import com.hikvision.hikconnect.sdk.arouter.FlowGroupArouterService
import unnamed.R

/**
 * Opens the passenger flow group list for the service tab's flow card. Nothing in the app calls its two app update
 * members.
 */
@Route(path = "/flow/group/service")
class FlowGroupArouterServiceImpl : FlowGroupArouterService {
    override fun init(context: Context?) {}

    /** The app update's title: the app's name and installed version, as a toast. */
    override fun queryAppUpdateTitle(context: Context) {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        Toast.makeText(context, "${context.applicationInfo.loadLabel(context.packageManager)} $version", Toast.LENGTH_SHORT).show()
    }

    /**
     * An app update in the foreground: a dialog naming the app (this one when appName is null) and the new version,
     * whose Upgrade opens the package's store page; a forced download can't be put off, a finished update only says so.
     * type is not read.
     */
    override fun AppUpdateFg(
        activity: Activity, type: Int, packageName: String?, version: String?, appName: String?,
        isForceDownload: Boolean, isUpdateFinish: Boolean
    ) {
        val name = appName ?: activity.applicationInfo.loadLabel(activity.packageManager)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(if (isUpdateFinish) R.string.upgraded_success else R.string.update_enable)
            .setMessage(listOfNotNull(name, version).joinToString(" "))
            .setCancelable(!isForceDownload || isUpdateFinish)
        if (isUpdateFinish) {
            dialog.setPositiveButton(R.string.hc_public_ok, null)
        } else {
            dialog.setPositiveButton(R.string.upgrade) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + (packageName ?: activity.packageName))))
            }
            if (!isForceDownload) dialog.setNegativeButton(R.string.hc_public_cancel, null)
        }
        dialog.show()
    }

    override fun openFlowGroupList(context: Context) {
        context.startActivity(Intent(context, FlowGroupListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
