package com.hikvision.hikconnect.axiom2.arouter.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import hik.common.os.hc.ax2.api.IsapiFlutterService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.RetrofitProvider

/**
 * Sends the panel's Flutter pages' ISAPI requests to the panel (method, path, device serial, and
 * the body as the page wrote it) and hands back the answer's text, on the main thread, while the
 * page is still there.
 */
@Route(path = "/axiom2/isapiFlutter")
class IsapiFlutterServiceImpl : IsapiFlutterService {

    override fun init(context: Context?) {
    }

    @SuppressLint("CheckResult")
    override fun sendIsapiRequest(
        activity: Activity, lifecycle: Lifecycle,
        method: String, path: String, deviceSerial: String, siteId: String?,
        body: String?,
        callback: (Result<String>) -> Unit
    ) {
        Observable.fromCallable { RetrofitProvider.isapiText(deviceSerial, method, path, body) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { lifecycle.currentState != Lifecycle.State.DESTROYED }
            .subscribe({ callback(Result.success(it)) }, {
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) callback(Result.failure(it))
            })
    }
}
