/*
 * Lists a device's storages. onCreate requires key_device_id and sets up a StorageAdapter over the
 * locally cached device, with this page as its listener. It then loads the storage list on an io
 * thread through an ISAPI GET relayed by UserDeviceApi.transmit and hands the list to the adapter
 * on the main thread. A failed load shows a retry toast and leaves the list empty. The load's
 * subscription is disposed in onDestroy.
 */
package com.hikvision.hikconnect.devicesetting.storage

import android.os.Bundle
import android.widget.ListView
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.devicemgt.storage.Storage
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.R
import unnamed.StorageAdapter
import java.util.concurrent.ConcurrentHashMap

/**
 * A device's storages (key_device_id) with their state, as the device reports them; a storage is
 * formatted from its row (StorageAdapter, StorageFormatRunnable). It is started by class name.
 */
class StorageActivity : BaseActivity(), StorageAdapter.StorageListener {

    @JvmField
    var formatPosition = -1
    lateinit var deviceSerial: String
    lateinit var adapter: StorageAdapter
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.device_setting_storage)
            addBackButton()
        }
        deviceSerial = intent.getStringExtra("key_device_id")!!
        adapter = StorageAdapter(this, DeviceManager.getDevice(deviceSerial).local(), ConcurrentHashMap())
        adapter.listener = this
        findViewById<ListView>(R.id.page_list).adapter = adapter
        showWaitingDialog()
        // loadStorages blocks, so it runs on an io thread while showStorages runs on the main
        // thread. Any exception from the request or from parsing ends in the failure branch.
        disposables.add(Observable.fromCallable { loadStorages() }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showStorages(it) }, {
                dismissWaitingDialog()
                showToast(R.string.loading_fail_retry)
            }))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Must run on the main thread, because it replaces the adapter's data and notifies the list.
     * It also closes the waiting dialog opened in onCreate.
     */
    fun showStorages(storages: List<Storage>) {
        dismissWaitingDialog()
        adapter.storages = storages
        adapter.notifyDataSetChanged()
    }

    /** The device's storages (ISAPI through the cloud); blocks, so it runs off the main thread. */
    fun loadStorages(): List<Storage> {
        // The reply's storageList array is serialized back to text and parsed into Storage
        // objects.
        val json = JsonParser.parseString(transmit("GET /ISAPI/ContentMgmt/Storage?format=json\r\n")).asJsonObject
        return JsonUtils.fromJson(json.get("storageList").toString(), object : TypeToken<List<Storage>>() {}.type)
    }

    /**
     * Every ISAPI request from this page goes to deviceSerial, so deviceSerial must already be set
     * from the intent.
     */
    fun transmit(apiData: String): String = UserDeviceApi.transmit(deviceSerial, apiData)
}
