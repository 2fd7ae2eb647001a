/*
 * Loads the attendance device list from the server, prepares live preview for devices that allow
 * it, shows the result and then asks for each device's door status. The server response passes
 * through RxJava: the list is unwrapped, split into one inner observable per device on the IO
 * scheduler, and zipped back into a list in server order. On the main thread the view gets an
 * empty model, a reload model on failure, or one row and one divider per device. Each device then
 * starts its own door-status request, which writes into DeviceSerialRegistry and tells the view to
 * refresh. Every subscription is handed to the base presenter through addDisposable.
 */
package com.hikvision.hikconnect.attendance.page.device

import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.attendance.data.SaasDeviceInfoEx
import com.hikvision.hikconnect.attendance.datasource.dao.SaasBAccountInfo
import com.hikvision.hikconnect.attendance.datasource.dao.SaasDeviceInfo
import com.hikvision.hikconnect.attendance.list.adapter.model.AttendanceEmptyModel
import com.hikvision.hikconnect.attendance.list.adapter.model.CardDeviceDividerModel
import com.hikvision.hikconnect.attendance.list.adapter.model.ReloadModel
import com.hikvision.hikconnect.attendance.page.BaseAttendancePresenter
import com.hikvision.hikconnect.opendevice.arouter.api.IOpenDeviceProvider
import com.hikvision.hikconnect.sdk.pre.http.bean.attendance.SaasAttendanceDoorStatus
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasBAccountInfoRequest
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IOpenPlayerInit

import io.reactivex.Observable

import unnamed.AttendanceDeviceListView
import unnamed.DeviceInfoHolder8
import unnamed.DeviceSerialRegistry
import unnamed.INewAliasNamePresenter
import unnamed.LocalDeviceDetailSaver
import unnamed.LocalDeviceListLoader
import unnamed.LocalDeviceListSaver
import unnamed.LocalDoorStatusSaver
import unnamed.Logger2
import unnamed.RemoteAccessTokenLoader
import unnamed.SaasAccountSaver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter for the attendance device list; it reads attendanceApi() and saasToken from
 * BaseAttendancePresenter and drives the given view.
 */
class AttendanceDeviceListPresenter(private val view: AttendanceDeviceListView) : BaseAttendancePresenter(view), INewAliasNamePresenter {
    /**
     * Holds the outer refresh subscription; each call to refreshDevices overwrites it and also
     * registers it with the base presenter.
     */
    private var disposable: Disposable? = null

    fun refreshDevices() {
        // Start time for the total-cost log, which both the success and error handlers print.
        val now = System.currentTimeMillis()

        disposable = attendanceApi().getDevices(BusinessTypeParam("a"), saasToken).toObservable()
            .flatMap<Optional<List<SaasDeviceInfo>>> {
                // RxJava 2 cannot emit null, so a missing data field is wrapped in Optional and
                // becomes an empty list in the next step.
                Observable.just(Optional.fromNullable(it.data))
            }
            .flatMap<List<SaasDeviceInfo>> {
                val deviceList = it.orNull()
                // Loading starts before the empty check, so the stopLoading call in the success
                // handler is reached whether or not devices came back.
                ARouter.getInstance().navigation(IOpenDeviceProvider::class.java).startLoading()
                // zip emits nothing for an empty source list, so an empty list is emitted directly
                if (deviceList.isNullOrEmpty()) {
                    return@flatMap Observable.just(emptyList<SaasDeviceInfo>())
                }
                val start = System.currentTimeMillis()
                Logger2.d(TAG, "refreshDevices detail data start")
                // Each device gets its own inner observable on Schedulers.io(), and zip emits the devices in
                // their server order. It emits only once every inner observable has finished.
                Observable.zip(deviceList.map { device ->
                    Observable.just(device).map {
                        // Only preview-enabled devices fetch an account token; any exception
                        // becomes null, so one failing device does not fail the whole zip.
                        val saasB = if (it.enablePreview()) {
                            val spendTime = System.currentTimeMillis()
                            try {
                                Logger2.d(TAG, "start getDevice accessToken.")
                                val tokenObservable: RemoteAccessTokenLoader =
                                    RemoteAccessTokenLoader(it.deviceSerial, saasToken)
                                // remote() is a blocking call, which runs on the IO thread this
                                // inner observable subscribes on.
                                val accessToken = tokenObservable.remote() as SaasBAccountInfo
                                // The token itself is never logged; the log shows "***" when it
                                // has a value and an empty string when it does not.
                                Logger2.d(TAG, "finish getDevice accessToken. device=${it.deviceName}(${it.deviceSerial}), accessToken=${if (accessToken.accessToken.isNullOrEmpty()) "" else "***"} cost=${System.currentTimeMillis() - spendTime}")
                                accessToken
                            } catch (t: Exception) {
                                Logger2.e(TAG, "on error getDevice accessToken. cost=${System.currentTimeMillis() - spendTime}", t)
                                null
                            }
                        } else {
                            null
                        }
                        // Wrapped again because a map step cannot emit null for devices without a
                        // token.
                        Optional.fromNullable(saasB)
                    }.map { saasAccountOpt ->
                        if (device.enablePreview()) {
                            val spendTime = System.currentTimeMillis()
                            // An empty Optional, from a failed fetch or a device without preview,
                            // skips saving and player setup.
                            val saasB = saasAccountOpt.orNull()
                            if (saasB != null) {
                                // the player is only prepared when the account could be saved
                                val savedAccount = try {
                                    SaasAccountSaver.save(saasB)
                                    saasB
                                } catch (t: Exception) {
                                    null
                                }
                                Logger2.d(TAG, "start prepareLivePlayDevice. ")
                                if (null != savedAccount) {
                                    try {
                                        ARouter.getInstance().navigation(IOpenPlayerInit::class.java)
                                            .initAppInfo(
                                                device.deviceSerial,
                                                1,
                                                device.deviceName,
                                                saasB.decryptAppKey,
                                                saasB.decryptAccessToken,
                                                saasB.areaDomain
                                            )
                                        Logger2.d(TAG, "finish prepareLivePlayDevice. cost=${System.currentTimeMillis() - spendTime}")
                                    } catch (e: Exception) {
                                        // A player-setup failure is only printed; the device is
                                        // still passed on below.
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                        // Every device is emitted no matter how token or player setup went, so the
                        // zip gets one value per device.
                        device
                    }
                        .subscribeOn(Schedulers.io())
                })
                { result ->
                    val finalList = arrayListOf<SaasDeviceInfo>()
                    // The zip combiner gets an untyped array; the safe cast keeps only
                    // SaasDeviceInfo entries, in the original order.
                    result.forEach {
                        Logger2.d(TAG, "refreshDevices detail data finish cost${System.currentTimeMillis() - start}")
                        (it as? SaasDeviceInfo)?.let {
                            finalList.add(it)
                        }
                    }
                    Logger2.d(TAG, "refreshDevices all device detail data request finish. result={${finalList.joinToString { it.deviceSerial }}}")
                    finalList
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { devices ->
                    Logger2.d(TAG, "refreshDevices finish. cost=${System.currentTimeMillis() - now}")
                    // The list written back here is the one read from local storage, not the fresh
                    // devices; it is only written when it has entries.
                    val localDeviceList = LocalDeviceListLoader().local() as List<SaasDeviceInfo>?
                    if (!localDeviceList.isNullOrEmpty()) {
                        LocalDeviceListSaver(localDeviceList).local()
                    }
                    // Both loading indicators are cleared before the empty or non-empty branch is
                    // chosen.
                    view.hideLoading()
                    ARouter.getInstance().navigation(IOpenDeviceProvider::class.java).stopLoading()
                    if (devices.isNullOrEmpty()) {
                        // A null or empty result shows a single empty-state model.
                        view.showItems(mutableListOf(AttendanceEmptyModel()))
                    } else {
                        // Device details are stored locally before the rows are built.
                        LocalDeviceDetailSaver(devices).local()
                        val uiList = arrayListOf<ViewModel>()
                        // Each device adds two rows, its holder and then a divider; for example 3
                        // devices give 6 items.
                        devices.forEach {
                            uiList.add(DeviceInfoHolder8(SaasDeviceInfoEx(it)))
                            uiList.add(CardDeviceDividerModel())
                        }
                        view.showItems(uiList.toMutableList())

                        //after device done,then get device door status
                        //refresh door button to done
                        devices.forEach { saasDeviceInfo ->
                            val deviceSerial = saasDeviceInfo.deviceSerial
                            // One request per device, each on its own subscription, so results
                            // arrive in any order and each one triggers a refresh of the view.
                            val doorStatusDisposable = attendanceApi().getAttendanceOpenDoorStatus(SaasBAccountInfoRequest(deviceSerial), saasToken)
                                .toObservable()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { result ->
                                        if (result.errorCode == "0" && result.data != null) {
                                            val doorArray = (result.data as SaasAttendanceDoorStatus).magneticStatus
                                            if (doorArray != null && doorArray.isNotEmpty()) {
                                                //refresh door status
                                                //refresh door button
                                                // 1: door can be opened remotely, 2: it cannot
                                                val saasDeviceInfoEx = SaasDeviceInfoEx(saasDeviceInfo)
                                                // The checks run in order: offline wins first, then
                                                // any openDoorRemote other than 1; for example an
                                                // online device with openDoorRemote 0 gets 2.
                                                if (!saasDeviceInfoEx.isOnline) {
                                                    DeviceSerialRegistry.deviceSerialStatus.put(
                                                        saasDeviceInfoEx.deviceSerial,
                                                        2
                                                    )
                                                } else if (saasDeviceInfoEx.saasDeviceInfo.openDoorRemote != 1) {
                                                    DeviceSerialRegistry.deviceSerialStatus.put(
                                                        saasDeviceInfoEx.deviceSerial,
                                                        2
                                                    )
                                                } else {
                                                    DeviceSerialRegistry.deviceSerialStatus.put(
                                                        saasDeviceInfoEx.deviceSerial,
                                                        1
                                                    )
                                                }
                                                // Only the first entry of magneticStatus is stored
                                                // as the device's door status.
                                                saasDeviceInfo.setDoorStatus(doorArray[0])
                                                // Saves the updated door status locally before the
                                                // view is told to refresh.
                                                LocalDoorStatusSaver(saasDeviceInfo).local()
                                                // notify UI for changing
                                                view.refreshDoorStatus()
                                            } else {
                                                // An empty or missing status array falls back to
                                                // registering the device instead of putting an
                                                // explicit status.
                                                DeviceSerialRegistry.registerDevice(SaasDeviceInfoEx(saasDeviceInfo))
                                                view.refreshDoorStatus()
                                            }
                                        } else {
                                            // A non-zero error code or null data takes the same
                                            // fallback as an empty status array.
                                            DeviceSerialRegistry.registerDevice(SaasDeviceInfoEx(saasDeviceInfo))
                                            view.refreshDoorStatus()
                                        }
                                    },
                                    {
                                        // On a request error the device is still registered and
                                        // the view refreshed, so every device ends in one of the
                                        // registry paths.
                                        Logger2.d(TAG, "getDoorStatus error")
                                        DeviceSerialRegistry.registerDevice(SaasDeviceInfoEx(saasDeviceInfo))
                                        view.refreshDoorStatus()
                                    }
                                )
                            // Door-status subscriptions are tracked by the base presenter
                            // alongside the outer one.
                            addDisposable(doorStatusDisposable)
                        }
                    }
                },
                { e ->
                    Logger2.e(TAG, "refreshDevices onError. cost=${System.currentTimeMillis() - now}", e)
                    // Reached when the list request, the zip or any inner device observable fails;
                    // the list is replaced by a single reload model.
                    view.hideLoading()
                    view.showItems(mutableListOf(ReloadModel()))
                }
            )
        // disposable was just assigned from subscribe, so it is non-null here.
        addDisposable(disposable!!)
    }

    companion object {
        /**
         * Log tag shared by every Logger2 call in this presenter.
         */
        private const val TAG = "AttendanceOpenDoorPresenter"
    }
}
