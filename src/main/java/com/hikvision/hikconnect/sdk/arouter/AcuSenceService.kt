/*
 * Declares an ARouter provider that opens and updates AcuSence pages for a device, and
 * openAcuSencePage also accepts a null Activity.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.content.Context

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface AcuSenceService : IProvider {

    fun openAcuSenceEdit(context: Context, deviceSerial: String)

    fun updateAcuSenceStatus(context: Context, deviceSerial: String, status: Boolean)

    fun openAcuSencePage(activity: Activity?, deviceId: String, isShared: Boolean)
}
