/*
 * Lists the devices that have an upgrade available and that the camera-list service supports, lets
 * the user tick them, and upgrades them with at most maxBatchSize in progress at once. onCreate
 * fills the adapter, wires the select-all box and the start button, and fetches each device's
 * status once. The start button sends the first requests through startUpgrade, which calls
 * startPolling when each finishes; a 4-second loop then refreshes in-progress devices through
 * refreshDeviceStatus and starts waiting ones as slots free up. Status codes drive everything: 0,
 * 1 and 14 count as in progress, 2 as done, 3 and 17 as failed, and -1 as waiting.
 */
package com.hikvision.hikconnect.devicesetting.deviceupgrade.batch

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.StatusInfoRepository
import com.ys.devicemgr.model.filter.DeviceStatusInfo
import com.ys.yslog.YsLog
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import unnamed.AppLogger
import unnamed.DeviceInfoHolder2 as DeviceInfoHolder
import unnamed.DeviceUpgradeHelper
import unnamed.R
import unnamed.ViewIds4 as ViewIds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import androidx.recyclerview.widget.DividerItemDecoration
import io.reactivex.schedulers.Schedulers

/**
 * 批量升级
 */
class UpgradeBatchDeviceActivity : BaseActivity() {
    /**
     * Rows shown on screen; a device's row is removed once its upgrade is confirmed done (status
     * 2).
     */
    var adapter: UpgradeBatchDeviceAdapter? = null
    /**
     * The single poll-loop subscription; null or disposed means no loop is running, which is what
     * startPolling checks before creating one.
     */
    var pollDisposable: Disposable? = null
    /**
     * Devices started or waiting to start; the click handler, the poll loop (on RxJava's interval
     * scheduler, not the main thread) and completion removal touch it inside synchronized blocks
     * on the activity.
     */
    val pendingDevices = mutableListOf<DeviceInfoHolder>()
    /**
     * Upper bound on devices the poll loop lets sit in status 0, 1 or 14 at the same time.
     */
    val maxBatchSize = 5
    /**
     * Per-serial count of status-2 reports seen, used by refreshDeviceStatus to confirm completion
     * before accepting it.
     */
    val retryCounts = mutableMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade_batch_device_page)
        findViewById<TitleBar>(ViewIds.title_bar).addBackButton()
        adapter = UpgradeBatchDeviceAdapter()
        findViewById<RecyclerView>(ViewIds.rv_batch_device_upgrade_list).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.rv_batch_device_upgrade_list).adapter = adapter
        findViewById<RecyclerView>(ViewIds.rv_batch_device_upgrade_list).addItemDecoration(
            DividerItemDecoration(this, RecyclerView.VERTICAL).apply {
                setDrawable(ColorDrawable(resources.getColor(R.color.black_a20)))
            }
        )
        // A device is kept only if it has an upgrade and the service reports it supported; if the
        // service can't be resolved, the safe call yields null and the device is dropped.
        val deviceExtList: List<DeviceInfoExt> = DeviceManager.getDevice()
        val filteredDevices = deviceExtList.filter { deviceExt ->
            val hasUpgrade = deviceExt.deviceInfoEx.hasUpgrade()
            hasUpgrade &&
                ((ARouter.getInstance().navigation(CameraListService::class.java)?.isCameraSupported(deviceExt)) ?: false)
        }
        // Null when nothing qualifies, in which case the adapter is left as it is.
        var holderList = if (filteredDevices.isNotEmpty()) {
            filteredDevices.map { deviceExtItem ->
                DeviceInfoHolder(deviceExtItem.deviceInfoEx)
            }
        } else null
        adapter?.let {
            val dataList = holderList
            if (dataList != null) {
                // Clearing first keeps a second fill from duplicating rows.
                if (it.dataList.isNotEmpty()) {
                    it.dataList.clear()
                }
                it.dataList.addAll(dataList)
                it.notifyDataSetChanged()
            }
        }
        updateUpgradeCountText()
        // Rows in checkState 3 (upgrading or locked) are never changed by select-all; all others
        // become 1 (checked) or 2 (unchecked).
        findViewById<AppCompatCheckBox>(ViewIds.tv_batch_device_upgrade_select_all)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    adapter?.dataList?.forEach { holderItem ->
                        if (holderItem.checkState != 3) {
                            holderItem.checkState = 1
                        }
                    }
                } else {
                    adapter?.dataList?.forEach { holderItem ->
                        if (holderItem.checkState != 3) {
                            holderItem.checkState = 2
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        findViewById<TextView>(ViewIds.tv_batch_device_upgrade_start).setOnClickListener {
            // Every checked item is locked (checkState 3). The first maxBatchSize are marked 14
            // before their request is sent; the rest are marked -1 so polling starts them. Each
            // is queued in pendingDevices without duplicate serials.
            adapter?.dataList?.filter { selectedHolder ->
                selectedHolder.checkState == 1
            }?.forEachIndexed { index, selectedItem ->
                selectedItem.deviceInfoEx.let { it.upgradeProgress = 0; it.upgradeStatus = if (index < maxBatchSize) 14 else -1; it.upgradeErrorCode = 0 }
                // Locking the row keeps select-all from unchecking a device that is being
                // upgraded.
                selectedItem.checkState = 3
                notifyRows(selectedItem)
                // Locked because the poll loop may be reading pendingDevices on another thread at
                // the same moment.
                synchronized(this@UpgradeBatchDeviceActivity) {
                    if (!pendingDevices.any { pendingItem ->
                            pendingItem.deviceInfoEx.deviceSerial == selectedItem.deviceInfoEx.deviceSerial
                        }) {
                        pendingDevices.add(selectedItem)
                    }
                }
                // 只立即启动前 maxBatchSize 台，其余由轮询补上
                if (index < maxBatchSize) {
                    // Analytics event 210006 carries the serial as a one-item list.
                    val event = HashMap<String, Any>().apply {
                        put("serial", mutableListOf(selectedItem.deviceInfoEx.deviceSerial))
                    }
                    YsLog.log(AppBtnEvent(210006, AppBtnEvent.contentFromMap(event)))
                    startUpgrade(selectedItem)
                }
            }
        }
        // One status fetch per row on entry; fetch errors are ignored and the row keeps its old
        // state.
        adapter?.dataList?.forEach { deviceHolderItem ->
            val statusDisposable = StatusInfoRepository.getStatusInfo(deviceHolderItem.deviceInfoEx.deviceSerial).rxRemote()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ statusOptional ->
                    if (statusOptional.get() != null) {
                        deviceHolderItem.deviceInfoEx.setStatusInfo(statusOptional.get() as DeviceStatusInfo)
                        // With mainThread true, any status other than 0, 1, 14, 15 and 17 becomes
                        // -1, so updateItemState shows such rows as checked (checkState 1).
                        normalizeUpgradeStatus(deviceHolderItem.deviceInfoEx, true)

                        AppLogger.logDebug("upgradeBatchDevice","进度:"+deviceHolderItem.deviceInfoEx.upgradeProgress+"状态："+deviceHolderItem.deviceInfoEx.upgradeStatus+" online:${deviceHolderItem.deviceInfoEx.isOnline}")

                        if (deviceHolderItem.deviceInfoEx.upgradeStatus == 2) {
                            adapter?.dataList?.removeAll { device ->
                                device.deviceInfoEx.deviceSerial == deviceHolderItem.deviceInfoEx.deviceSerial
                            }
                            adapter?.notifyDataSetChanged()
                            updateUpgradeCountText()
                            val event = HashMap<String, Any>().apply {
                                put("serial", mutableListOf(deviceHolderItem.deviceInfoEx.deviceSerial))
                            }
                            YsLog.log(AppBtnEvent(210007, AppBtnEvent.contentFromMap(event)))
                        } else {
                            updateItemState(deviceHolderItem)
                            notifyRows(deviceHolderItem)
                            // Status 17 survives normalization unchanged, so a failure already
                            // reported by the device is logged on entry with its error code.
                            if (deviceHolderItem.deviceInfoEx.upgradeStatus == 3 || deviceHolderItem.deviceInfoEx.upgradeStatus == 17) {
                                val event = HashMap<String, Any>().apply {
                                    put("serial", mutableListOf(deviceHolderItem.deviceInfoEx.deviceSerial))
                                    put("errorCode", deviceHolderItem.deviceInfoEx.upgradeErrorCode)
                                }
                                YsLog.log(AppBtnEvent(210008, AppBtnEvent.contentFromMap(event)))
                            }
                            // An upgrade already running before the page opened is queued and
                            // followed by the poll loop like one started here.
                            if (deviceHolderItem.deviceInfoEx.upgradeStatus == 0 || deviceHolderItem.deviceInfoEx.upgradeStatus == 1 || deviceHolderItem.deviceInfoEx.upgradeStatus == 14) {
                                if (!pendingDevices.any { pendingItem ->
                                        pendingItem.deviceInfoEx.deviceSerial == deviceHolderItem.deviceInfoEx.deviceSerial
                                    }) {
                                    pendingDevices.add(deviceHolderItem)
                                }
                                startPolling()
                            }
                        }
                    }
                }, { })
            addDisposable(statusDisposable)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The poll loop is not registered through addDisposable, so it is stopped here.
        if (pollDisposable != null && !pollDisposable!!.isDisposed()) {
            pollDisposable?.dispose()
            pollDisposable = null
        }
    }

    /**
     * 更新文本
     */
    @SuppressLint("StringFormatMatches")
    fun updateUpgradeCountText() {
        val data = adapter?.dataList
        // With 3 rows left the count string is formatted with 3; with none the text is hidden.
        if (data.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.tv_batch_device_upgrade_count).visibility = View.GONE
        } else {
            findViewById<TextView>(ViewIds.tv_batch_device_upgrade_count).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tv_batch_device_upgrade_count).text = getString(
                R.string.device_upgrade_tips_title_deviceNum,
                data.size
            )
        }
    }

    fun startPolling() {
        if (pollDisposable == null || pollDisposable!!.isDisposed()) {
            // First tick fires immediately, then every 4 seconds; the guard above keeps a second
            // loop from starting.
            pollDisposable = Observable.interval(0L, 4L, TimeUnit.SECONDS).subscribe {
                synchronized(this@UpgradeBatchDeviceActivity) {
                    val upgradingDevices = pendingDevices.filter {
                        it.deviceInfoEx.upgradeStatus == 0 || it.deviceInfoEx.upgradeStatus == 1 || it.deviceInfoEx.upgradeStatus == 14
                    }.toMutableList()
                    // Waiting means any status outside 0, 1, 14, 2, 3 and 17, for example -1 from
                    // the start button or 15.
                    val waitingDevices = pendingDevices.filter {
                        it.deviceInfoEx.upgradeStatus != 0 && it.deviceInfoEx.upgradeStatus != 1 && it.deviceInfoEx.upgradeStatus != 14 && it.deviceInfoEx.upgradeStatus != 3 && it.deviceInfoEx.upgradeStatus != 2 && it.deviceInfoEx.upgradeStatus != 17
                    }.toMutableList()

                    if (upgradingDevices.isNotEmpty()) {
                        upgradingDevices.forEach { deviceHolder ->
                            refreshDeviceStatus(deviceHolder)
                        }
                    }

                    // Fills free slots in list order: with 3 upgrading and 4 waiting, 5 - 3 = 2
                    // waiting devices are started this tick.
                    if (upgradingDevices.size < maxBatchSize) {
                        waitingDevices.forEachIndexed { index, deviceHolder ->
                            if (index < maxBatchSize - upgradingDevices.size) {
                                startUpgrade(deviceHolder)
                            }
                        }
                    }

                    // Done and failed devices belong to neither group, so a queue holding only
                    // those ends the loop.
                    if (upgradingDevices.isEmpty() && waitingDevices.isEmpty()) {
                        if (pollDisposable != null && !pollDisposable!!.isDisposed()) {
                            pollDisposable?.dispose()
                            pollDisposable = null
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshDeviceStatus(deviceHolder: DeviceInfoHolder) {
        // Fetch runs on the io scheduler; the result is applied on the main thread, where rows are
        // redrawn.
        val statusDisposable = StatusInfoRepository.getStatusInfo(deviceHolder.deviceInfoEx.deviceSerial).rxRemote()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ statusOptional ->
                if (statusOptional.get() != null) {
                    deviceHolder.deviceInfoEx.setStatusInfo(statusOptional.get() as DeviceStatusInfo)
                    // With mainThread false, an unrecognised status is turned into failure 3 with
                    // an error code, and 2 clears the need-upgrade flag.
                    normalizeUpgradeStatus(deviceHolder.deviceInfoEx, false)

                    AppLogger.logDebug("upgradeBatchDevice","进度:"+deviceHolder.deviceInfoEx.upgradeProgress+"状态："+deviceHolder.deviceInfoEx.upgradeStatus+" online:${deviceHolder.deviceInfoEx.isOnline}")

                    // Seeing status 1 sets the counter to 2, so the next status-2 report is
                    // accepted at once.
                    if (deviceHolder.deviceInfoEx.upgradeStatus==1){
                        retryCounts[deviceHolder.deviceInfoEx.deviceSerial] = 2
                    }
                    // 升级完成需多次查询确认后才生效
                    if (deviceHolder.deviceInfoEx.upgradeStatus==2){
                        // Without a prior status 1, the counter starts at 0: the first two
                        // status-2 reports are turned back into 0 (counter 1, then 2), keeping the
                        // device in progress and polled; the third is accepted and the counter
                        // reset.
                        val retryCount = retryCounts[deviceHolder.deviceInfoEx.deviceSerial] ?: 0
                        if (retryCount>=2){
                            retryCounts[deviceHolder.deviceInfoEx.deviceSerial] = 0
                            deviceHolder.deviceInfoEx.let { it.upgradeStatus = 2 }
                        }else{
                            retryCounts[deviceHolder.deviceInfoEx.deviceSerial] = retryCount+1
                            deviceHolder.deviceInfoEx.let { it.upgradeStatus = 0 }
                        }
                    }
                    // A confirmed device leaves both the list and the queue, so the poll loop
                    // stops refreshing it.
                    if (deviceHolder.deviceInfoEx.upgradeStatus == 2) {
                        adapter?.dataList?.removeAll { device ->
                            device.deviceInfoEx.deviceSerial == deviceHolder.deviceInfoEx.deviceSerial
                        }
                        synchronized(this@UpgradeBatchDeviceActivity) {
                            pendingDevices.removeAll { device ->
                                device.deviceInfoEx.deviceSerial == deviceHolder.deviceInfoEx.deviceSerial
                            }
                        }
                        adapter?.notifyDataSetChanged()
                        updateUpgradeCountText()
                        val event = HashMap<String, Any>().apply {
                            put("serial", mutableListOf(deviceHolder.deviceInfoEx.deviceSerial))
                        }
                        YsLog.log(AppBtnEvent(210007, AppBtnEvent.contentFromMap(event)))
                    } else {
                        // Failure event 210008 with the device's error code, sent when this
                        // refresh finds status 3 or 17.
                        if (deviceHolder.deviceInfoEx.upgradeStatus == 3 || deviceHolder.deviceInfoEx.upgradeStatus == 17) {
                            val event = HashMap<String, Any?>().apply {
                                put("serial", mutableListOf(deviceHolder.deviceInfoEx.deviceSerial))
                                put("errorCode", deviceHolder.deviceInfoEx.upgradeErrorCode)
                            }
                            YsLog.log(AppBtnEvent(210008, AppBtnEvent.contentFromMap(event)))
                        }
                        // Statuses 0, 1 and 14 keep the row locked; 3 and 17 unlock it as
                        // unchecked so it can be retried.
                        updateItemState(deviceHolder)
                        notifyRows(deviceHolder)
                    }
                }
            }, { })
        addDisposable(statusDisposable)
    }

    /**
     * checkState：1 选中，2 未选中，3 不可勾选
     */
    fun updateItemState(deviceHolder: DeviceInfoHolder) {
        // Status -1 (waiting) maps to checked, matching the start button's marking; 15 and any
        // unlisted status fall to unchecked.
        when (deviceHolder.deviceInfoEx.upgradeStatus) {
            0, 1 -> {
                deviceHolder.checkState = 3
            }
            14 -> {
                deviceHolder.checkState = 3
            }
            3, 2, 17 -> {
                deviceHolder.checkState = 2
            }
            -1 -> {
                deviceHolder.checkState = 1
            }
            else -> {
                deviceHolder.checkState = 2
            }
        }
    }

    /**
     * Redraws every row that shows this holder's serial.
     */
    private fun notifyRows(holder: DeviceInfoHolder) {
        // Matches by serial rather than by object, and notifies each matching position.
        adapter?.dataList?.forEachIndexed { i, v ->
            if (v.deviceInfoEx.deviceSerial == holder.deviceInfoEx.deviceSerial) adapter?.notifyItemChanged(i)
        }
    }

    fun startUpgrade(deviceHolder: DeviceInfoHolder) {
        // Both outcomes show the item's new state and let the poll loop pick it up. If polling is
        // already running, startPolling does nothing.
        val upgradeDisposable = Observable.fromCallable {
            // Runs on the io scheduler; a returned 0 means the request was accepted.
            return@fromCallable DeviceUpgradeHelper.getInstance(this).upgradeDevice(deviceHolder.deviceInfoEx)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ errorCode ->
                if (errorCode != null && errorCode == 0) {
                    deviceHolder.deviceInfoEx.let { it.upgradeProgress = 0; it.upgradeStatus = 14; it.upgradeErrorCode = 0 }
                } else {
                    deviceHolder.deviceInfoEx.let { it.upgradeProgress = 0; it.upgradeStatus = 3; it.upgradeErrorCode = errorCode }
                    val event = HashMap<String, Any?>().apply {
                        put("serial", mutableListOf(deviceHolder.deviceInfoEx.deviceSerial))
                        put("errorCode", errorCode)
                    }
                    YsLog.log(AppBtnEvent(210008, AppBtnEvent.contentFromMap(event)))
                }
                updateItemState(deviceHolder)
                notifyRows(deviceHolder)
                // Also starts the loop for the first batch, whose devices are already queued by
                // the start button.
                startPolling()
            }, {
                // An exception from the request marks the device failed but leaves its previous
                // error code in place.
                deviceHolder.deviceInfoEx.let { it.upgradeProgress = 0; it.upgradeStatus = 3 }
                updateItemState(deviceHolder)
                notifyRows(deviceHolder)
                startPolling()
            })
        addDisposable(upgradeDisposable)
    }

    /**
     * Two mappings: mainThread true is used for the fetch on entry, false for each poll refresh;
     * 14, 15, 0, 1 and 17 pass through both unchanged.
     */
    fun normalizeUpgradeStatus(device: DeviceInfoEx, mainThread: Boolean) {
        if (mainThread) {
            when (device.upgradeStatus) {
                14 -> {}
                15 -> {}
                0, 1 -> {}
                17 -> {}
                2 -> {
                    // A device reporting done on entry is reset to -1 after its need-upgrade flag
                    // is set to 3.
                    device.setNeedUpgrade(3)
                    device.upgradeStatus = -1
                }
                3 -> device.upgradeStatus = -1
                else -> device.upgradeStatus = -1
            }
        } else {
            when (device.upgradeStatus) {
                14 -> {}
                15 -> {}
                0, 1 -> {}
                17 -> {}
                2 -> device.setNeedUpgrade(0)
                // The stored error code becomes the status value itself, 3.
                3 -> device.upgradeErrorCode = device.upgradeStatus
                else -> {
                    // Values above 1048576 are kept as the error code; smaller ones are offset, so
                    // status 5 gives error code 200005 and -1 gives 199999, and either way the
                    // status becomes failure 3.
                    if (device.upgradeStatus > 1048576) {
                        device.upgradeErrorCode = device.upgradeStatus
                    } else {
                        device.upgradeErrorCode = device.upgradeStatus + 200000
                    }
                    device.upgradeStatus = 3
                }
            }
        }
    }

    override fun onBackPressed() {
        // Posted before the activity closes so subscribers to this event refresh their channel
        // lists.
        EventBus.getDefault().post(RefreshChannelListViewEvent(4))
        super.onBackPressed()
    }
}
