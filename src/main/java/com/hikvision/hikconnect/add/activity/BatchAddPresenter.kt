package com.hikvision.hikconnect.add.activity

import android.content.Context
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.entity.BatchModel
import com.hikvision.hikconnect.add.search.SerialNumSearchPresenter
import com.hikvision.hikconnect.sdk.pre.model.device.add.SearchDeviceInfo
import com.hikvision.hikconnect.sdk.scancode.BatchAddModel
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.BatchAddObserver
import unnamed.BatchDeviceObserver

/** The batch add page as its presenter and observers see it. */
interface BatchAddView {
    fun getContext(): Context
    fun showWaitingDialog()
    fun dismissWaitingDialog()
    fun showEmptyList()
    fun showBatchModels(models: List<BatchModel>)
    fun refreshItem(model: BatchModel)
    fun showFinished(added: Int, total: Int)
}

/**
 * Adds the devices of a batch code (DeviceBatchAddDispatcher): each is searched in the cloud
 * (BatchSearchObserver), then added with its verify code (BatchDeviceObserver). The code's data
 * holds the devices as "serial,verifyCode" separated by ";".
 */
class BatchAddPresenter(val view: BatchAddView) {
    var models: ArrayList<BatchModel> = ArrayList()
    /** Per device key (its verify code), whether its add is still running. */
    val redirectingStates = HashMap<String?, Boolean>()
    private var finished = 0

    fun <T : Any> subscribe(observable: Observable<T>, observer: Observer<in T>) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    fun start(raw: BatchAddModel?) {
        view.showWaitingDialog()
        subscribe(Observable.fromCallable { parse(raw?.data) }, BatchAddObserver(this))
    }

    @Synchronized
    fun onItemFinished() {
        finished++
        if (finished == models.size) view.showFinished(models.count { it.succeed }, models.size)
    }

    companion object {
        fun parse(data: String?): ArrayList<BatchModel> = data.orEmpty().split(';').map { it.split(',') }
            .filter { it[0].isNotBlank() }
            .mapTo(ArrayList()) { parts ->
                BatchModel().apply {
                    deviceSerial = parts[0].trim()
                    key = parts.getOrNull(1)?.trim()
                    setName(deviceSerial)
                }
            }

        /** A device found (code 0) is added; any other code ends its row with a failure. */
        @JvmStatic
        fun onSearchResult(presenter: BatchAddPresenter, model: BatchModel, info: SearchDeviceInfo?, code: Int) {
            info?.displayName?.let { model.setName(it) }
            if (code != 0) {
                model.setText(presenter.view.getContext().getString(R.string.add_device_failed))
                presenter.view.refreshItem(model)
                presenter.onItemFinished()
                return
            }
            presenter.view.refreshItem(model)
            presenter.redirectingStates[model.key] = true
            presenter.subscribe(Observable.fromCallable {
                SerialNumSearchPresenter.api().addDevice(model.deviceSerial, model.key).execute()
                DeviceManager.getDevice(model.deviceSerial).remote()
                true
            }, BatchDeviceObserver(model, presenter))
        }
    }
}
