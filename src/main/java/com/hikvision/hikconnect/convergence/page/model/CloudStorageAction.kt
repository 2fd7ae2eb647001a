/*
 * When invoked with a context, logs button event 160065 and then opens CloudServiceWebActivity;
 * CLOUD_STORAGE uses it as its click action.
 */
package com.hikvision.hikconnect.convergence.page.model

import android.content.Context
import android.content.Intent

import com.hikvision.hikconnect.convergence.page.main.web.CloudServiceWebActivity
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog

object CloudStorageAction : (Context) -> Unit {
    override fun invoke(context: Context) {
        YsLog.log(AppBtnEvent(160065))
        context.startActivity(Intent(context, CloudServiceWebActivity::class.java))
    }
}
