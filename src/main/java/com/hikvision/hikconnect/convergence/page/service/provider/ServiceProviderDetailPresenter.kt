/*
 * Drives the service-provider detail screen. It loads installer rows and resolves device names for
 * their groups, picks which service loader to run for a group from its enabled services, and
 * checks installer permissions on devices one at a time. Network and device requests run on the io
 * scheduler and report on the main thread, or they run on a loader's own executor with callbacks
 * that receive this presenter. Results reach the screen through the ServiceProviderDetailView
 * passed in. The permission check keeps its place in devicePermissionIndex between chained calls.
 */
package com.hikvision.hikconnect.convergence.page.service.provider

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.arouter.Axiom2ReactService
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.Axiom2ReactResponse
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.IncrementSupportResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.InstallerDetailList
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import io.reactivex.Observable
import unnamed.GroupNamesObserver
import unnamed.GroupSupportLoader
import unnamed.MessagePresenter
import unnamed.MultiServiceCallback
import unnamed.MultiServiceLoader
import unnamed.ServiceProviderDetailView
import unnamed.SingleServiceCallback
import unnamed.SingleServiceLoader
import unnamed.invokeWithDefaultsMap
import unnamed.isNotNull
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ServiceProviderDetailPresenter(internal val view: ServiceProviderDetailView) :
    BasePresenter(view), MessagePresenter {

    companion object {
        @JvmStatic
        fun handleInstallerDetail(presenter: ServiceProviderDetailPresenter, resp: InstallerDetailList) {
            // A null rows field is treated as an empty page.
            val dataList = resp.rows ?: mutableListOf()

            val groupIdList = mutableListOf<String?>().apply {
                for (site in dataList) {
                    add(site.groupId)
                }

            }.filter {
                !it.isNullOrEmpty()
            }
            val cloudIdList = mutableListOf<String>()
            if (groupIdList.isNotEmpty() || cloudIdList.isNotEmpty()) {
                val api =
                    RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
                api.getGroupDeviceNames(groupIdList.joinToString(","), cloudIdList.joinToString(","))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(GroupNamesObserver(presenter, dataList, resp))
            } else {
                presenter.view.clearList()
                presenter.view.invokeWithDefaultsMap(dataList, resp.totalPage ?: 1, resp.page ?: 1)
            }
        }
    }

    /**
     * Index in the device list of the next device to check in checkDevicePermissions. It is only
     * incremented there, so a new run starts from whatever value it holds.
     */
    internal var devicePermissionIndex: Int = 0

    /**
     * Shows the waiting dialog and asks GroupSupportLoader which services the group has. If at
     * least one entry is open with serviceName 1, 2, 3 or 4, MultiServiceLoader runs with a
     * MultiServiceCallback; otherwise SingleServiceLoader runs. This method dismisses the dialog
     * only on error, on a null response or on empty data, not on the two loader paths.
     */
    fun loadServiceSupport(groupId: String) {
        view.showWaitingDialog()
        val loader = GroupSupportLoader(groupId)
        val loaderCallback = object : AsyncListener<IncrementSupportResp, YSNetSDKException>() {
            override fun onError(error: YSNetSDKException) {
                super.onError(error)
                view.dismissWaitingDialog()
            }

            override fun onResult(resp: IncrementSupportResp?, from: From) {
                if (resp.isNotNull()) {
                    if (resp!!.data.isNotEmpty()) {
                        // One matching entry is enough; the loop keeps going but never turns the
                        // flag back off.
                        var isSupport = false
                        for (it in resp.data) {
                            if (it.openStatus && (it.serviceName == 1 || it.serviceName == 2
                                || it.serviceName == 3 || it.serviceName == 4)) {
                                isSupport = true
                            }
                        }
                        if (isSupport) {
                            val loader = MultiServiceLoader(groupId)
                            loader.mExecutor.execute(
                                MultiServiceLoader.LoadTask(
                                    loader,
                                    MultiServiceCallback(groupId, this@ServiceProviderDetailPresenter)
                                )
                            )
                        } else {
                            val loader = SingleServiceLoader(groupId)
                            loader.mExecutor.execute(
                                SingleServiceLoader.LoadTask(
                                    loader,
                                    SingleServiceCallback(this@ServiceProviderDetailPresenter)
                                )
                            )
                        }
                    }
                    else {
                        view.dismissWaitingDialog()
                    }
                }
                else {
                    view.dismissWaitingDialog()
                }
            }
        }
        loader.mExecutor.execute(GroupSupportLoader.LoadTask(loader, loaderCallback))
    }

    /**
     * Checks the installerAdmin and installEmployee policies on each device in turn, sending one
     * Axiom2 request per call and calling itself for the next index when the status code is 1. For
     * three devices that all return 1, the index goes 0, 1, 2, 3 and the view gets true. The first
     * non-1 status, or any error, stops the chain with false. An index past the end of the list
     * throws inside fromCallable and so also reports false.
     */
    fun checkDevicePermissions(devices: List<DeviceInfoExt>,groupId: String,) {
        val observable = Observable.fromCallable {
            val axiom2ReactService = ARouter.getInstance()
                .navigation(Axiom2ReactService::class.java)
            val model: Array<String>? = null
            // The device serial is passed as the request's URI path argument.
            val uriPath = devices[devicePermissionIndex].deviceSerial
            val apList = arrayOf("installerAdmin", "installEmployee")
            val permissionsPoliciesUriPathList = null
            axiom2ReactService.sendAxiom2Request(
                uriPath, model, apList, permissionsPoliciesUriPathList, null
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val axiom2Response = response as Axiom2ReactResponse
                if(axiom2Response.statusCode == 1) {
                    devicePermissionIndex++
                    if (devicePermissionIndex < devices.size )  { // devices 是整个设备列表
                        checkDevicePermissions(devices, groupId)
                    }
                    else {
                        view.onPermissionResult(true,groupId)

                    }
                } else {
                    view.onPermissionResult(false,  groupId)
                }
            }, { throwable ->
                view.onPermissionResult(false,  groupId)

            })
        addDisposable(observable)
    }
}
