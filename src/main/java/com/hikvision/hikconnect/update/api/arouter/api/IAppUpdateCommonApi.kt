/*
 * Declares an ARouter service contract for app updates. The caller starts an update or builds an
 * update dialog from a SaasOperationResp.Data. It passes its activity and permission results back
 * through the two result hooks. It can also poll whether an update is pending or a check is still
 * running.
 */
package com.hikvision.hikconnect.update.api.arouter.api

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp

import unnamed.UpdateCallback
import io.reactivex.disposables.Disposable

/**
 * ARouter service for app updates; startUpdate and createUpdateDialog both return Disposable.
 */
interface IAppUpdateCommonApi : IProvider {
    fun startUpdate(
        activity: Activity,
        isAutoCheck: Boolean,
        bean: SaasOperationResp.Data,
        callback: UpdateCallback?
    ): Disposable

    /**
     * The host activity passes its activity result here so that the implementation receives it.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    fun createUpdateDialog(activity: Activity, bean: SaasOperationResp.Data): Disposable

    fun hasPendingUpdate(): Boolean

    fun isUpdateChecking(): Boolean
}
