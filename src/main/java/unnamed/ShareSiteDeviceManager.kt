/*
 * Shares a site's devices with the selected accounts once the device list has loaded them.
 * startShareToAccounts collects the device serials that have no cloud-storage relation, posts a
 * 30-second timeout on the main-thread handler and runs checkDevicesAndShare at once. If some
 * devices are not ready, a ShareRetryListener reruns the check on device-list events; after a
 * first failed full load it schedules one delayed retry, which reloads the list. The listener, the
 * timeout and the retry state live in Ref holders shared by the listener, the runnables and the
 * companion functions, so whichever path ends the attempt can cancel the others. When every device
 * passes, one request per account is sent in batches of 15, the outcome is reported to the server
 * and the callback gets success or failure.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.convergence.http.bean.BatchShareReportRequest
import com.hikvision.hikconnect.convergence.http.bean.BatchShareRequest
import com.hikvision.hikconnect.convergence.http.bean.BatchShareResponse
import com.hikvision.hikconnect.msg.api.model.BatchDevice
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import com.hikvision.hikconnect.msg.api.model.BatchHcAccount as BatchHcAccountInfo
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.loader.DeviceListListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class ShareSiteDeviceManager private constructor() {
    /**
     * Restarts the list load first and then registers the listener; with a null listener it only
     * reloads the list.
     */
    fun registerListenerAndRefresh(listener: DeviceListListener<DeviceInfoExt, CameraInfoExt>?) {
        refreshDeviceList()
        // 注册设备刷新监听
        if (listener != null) {
            DeviceManager.getListLoader().registerListener(listener)
        }
    }

    fun unregisterDeviceListener(listener: DeviceListListener<DeviceInfoExt, CameraInfoExt>?) {
        Logger2.logDebug(TAG, "unRegisterDeviceRefreshListener enter.")
        DeviceManager.getListLoader().unregisterListener(listener)
    }

    /**
     * Splits requestParam into chunks of at most limit items and builds one Observable per chunk
     * through handler. concatDelayError chains them so chunks run one after another, and an error
     * from any chunk reaches observer only after the rest have emitted; all results are delivered
     * on the main thread. Example: 31 items with limit 15 gives (31+14)/15 = 3 chunks, 0–15, 15–30
     * and 30–31. limit must be positive, since zero throws on the division.
     */
    @SuppressLint("CheckResult")
    fun <T, R> sendInBatches(
        requestParam: List<T>,
        observer: Observer<R>,
        limit: Int,
        handler: (List<T>) -> Observable<R>
    ) {
        // 计算总的请求次数
        val totalRequests = (requestParam.size + limit - 1) / limit
        val responseList = mutableListOf<Observable<R>>()

        for (i in 0 until totalRequests) {
            val start = i * limit
            val end = minOf((i + 1) * limit, requestParam.size)
            val paramSubList = requestParam.subList(start, end)

            if (paramSubList.isNotEmpty()) {
                // The sublist is copied so handler gets its own list rather than a view backed by
                // requestParam.
                responseList.add(handler(ArrayList(paramSubList)))
            }
        }

        // With no chunks, for example an empty requestParam, the concatenation completes at once
        // and observer gets only onComplete.
        Observable.concatDelayError(responseList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Treats a null message, or no selected accounts, as success with nothing to do. Otherwise it
     * waits for the pending devices to be ready, bounded by a 30 s timeout, before sharing.
     */
    fun startShareToAccounts(info: SaasMessageInfo?, callback: ShareCallback) {
        Logger2.logDebug(TAG, "startShareSiteDeviceToTargetAccount enter")
        val accounts = info?.batchHcAccounts?.filter { it.selected }
        if (info == null || accounts.isNullOrEmpty()) {
            callback.onSuccess()
            return
        }
        // 保存待校验设备序列号信息
        val accountIds = if (info.pushStatus == PushStatus.BATCH_SHARE_CHANGED.type) {
            // 排除关联云存储的设备
            val batchDeviceToHandle: MutableList<BatchDevice?> = ArrayList()
            // 如果是BATCH_SHARE_CHANGED推送 从批量设备列表抓取设备设备信息
            info.batchHcDevices?.forEach {
                // A group with a null device list adds nothing, so every group's devices are
                // flattened into one list.
                val batchDevices = it.batchDevices ?: emptyList()
                batchDeviceToHandle.addAll(batchDevices)
            }
            // Both branches keep only serials of devices without a cloud-storage relation.
            // checkDevicesAndShare repeats this same selection, and the two must stay in step so
            // the listener's serial filter matches the devices that are actually checked.
            val willFilterBatchDevice = batchDeviceToHandle.filter {
                it?.relateCloudStorage.isNullOrEmpty()
            }
            willFilterBatchDevice.map { it?.deviceSerial }
        } else {
            info.devices?.filter {
                it.isRelateCloudStorageDevice.isNullOrEmpty()
            }?.map {
                it.deviceSerial
            }
        }
        // No shareable serials means nothing to wait for, so success is reported right away. Null
        // serials still count toward non-emptiness here, but the check skips them.
        if (accounts.isEmpty() || accountIds.isNullOrEmpty()) {
            callback.onSuccess()
            return
        }
        // Mutable holders shared by the closures below. retryRef marks that the single delayed
        // retry was posted, and completeCheckedDevices accumulates the devices already found
        // ready. listenerRef and timeoutRef are filled in later, so code created earlier can still
        // cancel what they hold.
        val retryRef = Ref.BooleanRef()
        val completeCheckedDevices = ArrayList<DeviceInfoEx>()
        val listenerRef = Ref.ObjectRef<DeviceListListener<DeviceInfoExt, CameraInfoExt>>()
        val timeoutRef = Ref.ObjectRef<Runnable>()

        // 重试任务
        val retryRunnable = Runnable {
            // The retry path uses the same holders as the listener, so its check continues from
            // the devices already recorded.
            retryShareCheck(
                info, completeCheckedDevices, listenerRef, timeoutRef, accounts, callback
            )
        }
        // 设置30秒超时任务
        val timeoutRunnable = Runnable {
            // retryRunnable is created first so that the timeout can remove a retry that is still
            // pending.
            cancelShareOnTimeout(retryRunnable, listenerRef, callback)
        }
        // Stored before the first check, so a check that succeeds immediately can remove this
        // timeout.
        timeoutRef.element = timeoutRunnable
        mainHandler.postDelayed(timeoutRunnable, 30 * 1000L)
        // The first check runs synchronously against whatever the device manager has cached. Only
        // if it fails is a listener created and stored in listenerRef, so that a later success or
        // the timeout can unregister it, and then the list is reloaded.
        if (!checkDevicesAndShare(
                info, completeCheckedDevices, listenerRef, timeoutRef, accounts, callback
            )) {
            val listener = ShareRetryListener(
                accountIds, info, completeCheckedDevices, listenerRef, timeoutRef, accounts, callback,
                retryRef, retryRunnable,
            )
            listenerRef.element = listener
            registerListenerAndRefresh(listener)
        }
    }

    /**
     * Device-list listener that reruns checkDevicesAndShare as data arrives. accountIds holds the
     * pending device serials, and these decide which load events are relevant. The other fields
     * are the holders and callback from startShareToAccounts, so every check advances the same
     * shared progress.
     */
    private class ShareRetryListener(
        private val accountIds: List<String?>?,
        private val info: SaasMessageInfo?,
        private val completeCheckedDevices: ArrayList<DeviceInfoEx>,
        private val listenerRef: Ref.ObjectRef<DeviceListListener<DeviceInfoExt, CameraInfoExt>>,
        private val timeoutRef: Ref.ObjectRef<Runnable>,
        private val accounts: List<BatchHcAccountInfo>,
        private val callback: ShareCallback,
        private val retryRef: Ref.BooleanRef,
        private val retryRunnable: Runnable
    ) : DeviceListListener<DeviceInfoExt, CameraInfoExt> {
        // Runs one check; once it succeeds, a pending retry is no longer needed and is dropped.
        private fun checkAndShare(): Boolean =
            checkDevicesAndShare(info, completeCheckedDevices, listenerRef, timeoutRef, accounts, callback)
                .also { if (it) mainHandler.removeCallbacks(retryRunnable) }

        /**
         * Runs after a full list load. The first failed check here posts a retry in 4 s. A failure
         * after that ends the attempt: it drops the retry, unregisters this listener, cancels the
         * timeout and reports failure.
         */
        override fun onFinish() {
            Logger2.logDebug(TAG, "startShareSiteDeviceToTargetAccount onFinish")
            // 首次遍历检查设备情况，如果未全部ready发起二次检查
            if (!checkAndShare()) {
                // retryRef is false only until the first retry is posted, so at most one retry is
                // scheduled per share attempt.
                if (!retryRef.element) {
                    Logger2.logDebug(TAG, "startShareSiteDeviceToTargetAccount start retry.")
                    // 4s单次重试
                    mainHandler.postDelayed(retryRunnable, 4 * 1000L)
                    retryRef.element = true
                } else {
                    Logger2.logDebug(TAG, "startShareSiteDeviceToTargetAccount retry failed.")
                    // 二次重试失败，取消轮询
                    mainHandler.removeCallbacks(retryRunnable)
                    // Reads the listener through listenerRef because this instance is the one
                    // stored there by startShareToAccounts.
                    listenerRef.element?.let { instance.unregisterDeviceListener(it) }
                    timeoutRef.element?.let { mainHandler.removeCallbacks(it) }
                    callback.onFailure()
                }
            } else {
                Logger2.logDebug(TAG, "startShareSiteDeviceToTargetAccount all device ready.")
            }
        }

        /**
         * Readiness requires loaded channel data, so camera data for a pending serial can be what
         * a device was waiting for.
         */
        override fun onLoadCamera(deviceSerial: String, cameraInfoExts: List<CameraInfoExt>) {
            Logger2.logDebug(
                TAG,
                "startShareSiteDeviceToTargetAccount onLoadCamera device >>> ${deviceSerial}, " + "camera >>> ${
                    cameraInfoExts.joinToString { it.cameraId }
                }"
            )
            // 仅待校验的设备触发检查
            if (accountIds?.contains(deviceSerial) == true) {
                // 触发一次检查
                checkAndShare()
            }
        }

        /**
         * Checks again when the loaded chunk contains at least one pending serial. Chunks holding
         * only unrelated devices are ignored.
         */
        override fun onLoadDevice(deviceInfoExts: List<DeviceInfoExt>, finished: Boolean) {
            Logger2.logDebug(
                TAG, "startShareSiteDeviceToTargetAccount onLoadDevice, devices >>> ${
                    deviceInfoExts.joinToString { it.deviceSerial }
                }"
            )
            // 加载到任一待校验设备时触发检查
            if (accountIds?.any { serialNum ->
                    deviceInfoExts.any { item -> item.deviceSerial == serialNum }
                } == true) {
                checkAndShare()
            }
        }
    }

    /**
     * Receives the final outcome. onSuccess also fires when there was nothing to share.
     */
    interface ShareCallback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * instance is the singleton that the companion functions call into. mainHandler posts the
     * timeout and retry runnables on the main looper, so they run on the main thread and can be
     * cancelled by identity with removeCallbacks.
     */
    companion object {
        val instance = ShareSiteDeviceManager()
        private val mainHandler: Handler = Handler(Looper.getMainLooper())
        private const val TAG = "ShareSiteDeviceManager"
        /**
         * Timeout path: it stops the pending retry and the listener, then reports failure.
         * timeoutRef is left alone because the timeout is the task that is running.
         */
        private fun cancelShareOnTimeout(
            retryRefreshTask: Runnable,
            listener: Ref.ObjectRef<DeviceListListener<DeviceInfoExt, CameraInfoExt>>,
            callback: ShareCallback
        ) {
            // 移除重试任务
            mainHandler.removeCallbacks(retryRefreshTask)
            listener.element?.let {
                instance.unregisterDeviceListener(it)
            }
            callback.onFailure()
        }

        /**
         * Returns every key of the response map except resultCode and resultDes. An empty map
         * gives an empty list.
         */
        fun filterAccountKeys(response: Map<String, String>): List<String> {
            Logger2.logDebug(
                TAG, "buildCancelShareRequestObservable share request response is empty >>> " + response.map { it.key + ":" + it.value })
            return if (response.isNotEmpty()) {
                response.keys.filter {
                    it != "resultCode" && it != "resultDes"
                }
            } else emptyList()
        }

        /**
         * Collects the account of each content entry whose code is the string "0". A null content
         * list yields an empty list.
         */
        fun successfulAccounts(response: BatchShareResponse): List<String> {
            Logger2.logDebug(TAG, "share request success >>> ${JsonUtils.toJson(response)}")
            return response.content?.let { contentEntities ->
                contentEntities.filter { content -> content.code == "0" }.map { it.account }
            } ?: emptyList()
        }

        /**
         * Checks whether every pending device is loaded locally and shareable; if so, it starts
         * sharing and returns true, otherwise it returns false. Devices found ready are appended
         * to completeCheckedDevices and skipped by later calls, so each call re-examines only
         * those still missing. Example: with pending A, B and C, A is ready on the first call; the
         * second call checks only B and C and, if both pass, shares A, B and C.
         */
        private fun checkDevicesAndShare(
            info: SaasMessageInfo?,
            completeCheckedDevices: ArrayList<DeviceInfoEx>,
            listener: Ref.ObjectRef<DeviceListListener<DeviceInfoExt, CameraInfoExt>>,
            timeoutRef: Ref.ObjectRef<Runnable>,
            accounts: List<BatchHcAccountInfo>,
            callback: ShareCallback
        ): Boolean {
            // Exception().stackTrace[1] names the caller, which tells the first check apart from
            // listener and retry calls in the log.
            Logger2.logDebug(
                TAG, "checkAndGetValidDeviceInfo device size >>> ${info?.devices?.size}, from ${Exception().stackTrace[1]}"
            )
            // This is the same serial selection as in startShareToAccounts. A null or empty result
            // is treated as complete, so the accounts are still processed with no devices.
            val deviceList = if (info?.pushStatus == PushStatus.BATCH_SHARE_CHANGED.type) {
                // 排除关联云存储的设备
                val batchDeviceToHandle: MutableList<BatchDevice?> = ArrayList()
                // 如果是BATCH_SHARE_CHANGED推送 从批量设备列表抓取设备设备信息
                info.batchHcDevices?.forEach {
                    val batchDevices = it.batchDevices ?: emptyList()
                    batchDeviceToHandle.addAll(batchDevices)
                }
                val willFilterBatchDevice = batchDeviceToHandle.filter {
                    it?.relateCloudStorage.isNullOrEmpty()
                }
                willFilterBatchDevice.map { it?.deviceSerial }
            } else {
                info?.devices?.filter {
                    it.isRelateCloudStorageDevice.isNullOrEmpty()
                }?.map {
                    it.deviceSerial
                }
            }
            // 校验设备是否加载完毕
            val isAllDeviceComplete = if (deviceList != null && deviceList.isNotEmpty()) {
                val fetchedDeviceList = mutableListOf<DeviceInfoEx>()
                val checkDevices = mutableListOf<String>()
                // Before any device is recorded, every non-empty serial is checked. After that,
                // only serials not yet in completeCheckedDevices are checked.
                if (completeCheckedDevices.isNullOrEmpty()) {
                    deviceList.forEach {
                        if (!it.isNullOrEmpty()) {
                            checkDevices.add(it)
                        }
                    }
                } else {
                    // 至少抓取过一次设备信息，已校验的设备不再校验
                    deviceList.forEach { serialNum ->
                        var isIncludeCurrentSerialNum = false
                        completeCheckedDevices.forEach {
                            if (serialNum == it.deviceSerial) {
                                isIncludeCurrentSerialNum = true
                            }
                        }
                        if (!isIncludeCurrentSerialNum && !serialNum.isNullOrEmpty()) {
                            Logger2.logDebug(TAG, "checkAndGetValidDeviceInfo device[$serialNum] prepare check has deviceInfo.")
                            checkDevices.add(serialNum)
                        } else {
                            Logger2.logDebug(TAG, "checkAndGetValidDeviceInfo device[$serialNum] checked.")
                        }
                    }
                }
                Logger2.logDebug(TAG,
                    "checkAndGetValidDeviceInfo checkDevice device >>> ${checkDevices.joinToString { it }}")
                // A device missing from the local cache counts as not ready.
                val isReadyList = checkDevices.map { serialNum ->
                    val deviceInfoExt = DeviceManager.getDevice(serialNum).local()
                        ?: return@map false

                    val deviceModel = deviceInfoExt.deviceModel
                    // 非ISAPI的门禁设备不可分享
                    val isEntranceApiDoor = deviceModel == DeviceModel.ENTRANCE_DOOR && !DeviceModelGroup.ISAPI_ENTRANCE_DOOR.isBelong(deviceModel)
                    val isIpcStationDoor = deviceModel == DeviceModel.DISTRIBUTION_ENTRANCE_DOOR
                    // 存在通道且通道数据已加载出来
                    val hasChannelInfo = deviceInfoExt.deviceInfoEx.supportChannelNum > 0 &&
                        deviceInfoExt.getCameraInfoExts(true, true).isNotEmpty()
                    // 仅登录模式1或3可分享
                    val currentModeCanShare = AppPreferences.loginMode.get()?.let { mode ->
                        mode == 1 || mode == 3
                    } ?: false
                    // Shareable means three things hold. It has loaded channels, supports host
                    // sharing or is a distribution entrance door. It is not already shared and the
                    // login mode is 1 or 3. It is not an ENTRANCE_DOOR model outside the
                    // ISAPI_ENTRANCE_DOOR group. A device that fails any of these keeps the result
                    // false until the retry or the timeout ends the attempt.
                    val canShare = !(!hasChannelInfo && deviceInfoExt.deviceInfoEx.deviceSupport.supportHostShare != 1 && !isIpcStationDoor ||
                        deviceInfoExt.deviceInfoEx.isShared || !currentModeCanShare || isEntranceApiDoor)
                    return@map if (canShare) {
                        fetchedDeviceList.add(deviceInfoExt.deviceInfoEx)
                        true
                    } else false
                }
                // all() over an empty list is true, so when every serial was confirmed earlier the
                // call succeeds without reading any device.
                val isAllDeviceReady = isReadyList.all { it }
                // Devices that passed are recorded even when others failed; this is what lets
                // later calls narrow the check.
                completeCheckedDevices.addAll(fetchedDeviceList)
                Logger2.logDebug(TAG, "checkAndGetValidDeviceInfo isAllDeviceComplete >>> $isAllDeviceReady")
                isAllDeviceReady
            } else true // 只分配账号，没有设备的时候默认成功

            // Unregistering here stops listener events from running the check again, which would
            // start another share because every device is already recorded. Removing the timeout
            // prevents a failure callback after sharing has begun.
            if (isAllDeviceComplete) {
                Logger2.logDebug(TAG, "startShareSiteDeviceToTargetAccount doOnceCheck success")
                // 取消监听，移除超时任务
                listener.element?.let {
                    Logger2.logDebug(TAG, "unRegisterDeviceRefreshListener enter.")
                    DeviceManager.getListLoader().unregisterListener(it)
                }
                timeoutRef.element?.let { mainHandler.removeCallbacks(it) }
                Logger2.logDebug(TAG, "startShareSiteDeviceToTargetAccount doOnceCheck, completeCheckedDevcies>>>[${
                    completeCheckedDevices.joinToString { it.deviceSerial }
                }]")
                Logger2.logDebug(TAG, "startShareSiteDeviceToTargetAccount doOnceCheck, completeCheckedDevcies>>>[${
                    accounts.joinToString { it.account ?: "null" }
                }")
                // Builds one request per selected account, and each request lists every recorded
                // device.
                val shareRequests = accounts.map { account ->
                    // 初始化每个账号的分享请求
                    val shareRequest = BatchShareRequest().apply {
                        // 设置账号信息
                        if (account.type == 0) {
                            // Type 0 fills email and type 1 fills phone; any other type leaves
                            // both unset.
                            email = account.account
                        } else if (account.type == 1) {
                            phone = account.account
                        }
                        shareDeviceInfos = ArrayList()
                    }
                    completeCheckedDevices.forEach { deviceInfoEx ->
                        val cameraInfoExts =
                            deviceInfoEx.deviceInfoExt?.getCameraInfoExts(true, true)
                        // 创建新的 ShareDeviceInfosEntity 对象
                        val shareDeviceInfo = BatchShareRequest.ShareDeviceInfosEntity().apply {
                            permission = 1 // 设置默认权限为 1
                            subSerial = deviceInfoEx.deviceSerial // 设置设备序列号
                        }

                        // 收集ShareCamerasEntity
                        val shareCamerasPermission = mutableListOf<BatchShareRequest.ShareDeviceInfosEntity.ShareCamerasEntity>()
                        // The feature flags come from the device's support info.
                        // supportDoorbellTalk counts as call support when supportCall is off, and
                        // entrance doors are treated as supporting alarm and unlock.
                        val deviceModel = deviceInfoEx.deviceInfoExt?.deviceModel
                        var alarmFun = deviceInfoEx.deviceSupport.supportDefence == 1
                        val talkFun = deviceInfoEx.deviceSupport.supportTalk == 1
                        val ptzFun = deviceInfoEx.deviceSupport.supportPtz == 1
                        var isSupportCall = deviceInfoEx.deviceSupport.supportCall == 1
                        var isSupportUnlock = deviceInfoEx.deviceSupport.supportUnLock == 1
                        val isSupportCh0Share = deviceInfoEx.deviceSupport.supportDeviceChannel0Share == 1
                        val isEntranceDoor =
                            DeviceModelGroup.ENTRANCE_DOOR.isBelong(deviceModel)
                        if (!isSupportCall) {
                            isSupportCall = deviceInfoEx.deviceSupport.supportDoorbellTalk == 1
                        }
                        if (isEntranceDoor) {
                            alarmFun = true
                            isSupportUnlock = true
                        }

                        // 分配门禁设备不带基础权限
                        val hasBasePermission = deviceModel != DeviceModel.DISTRIBUTION_ENTRANCE_DOOR
                        // The channel mask is built as follows. Bits 1 and 2 are set except on
                        // distribution entrance doors. Bit 4 is for alarm but not on entrance
                        // doors, 8 for talk, 0x100 for PTZ, 0x10000 for call, 0x20000 for unlock
                        // and 0x40000 for channel-0 share. Example: an ordinary camera with talk
                        // and PTZ gets 1|2|8|0x100 = 0x10B = 267.
                        var channelPermission = if (hasBasePermission) 1 else 0
                        if (hasBasePermission) {
                            channelPermission = channelPermission or 2
                        }
                        if (alarmFun && !isEntranceDoor) {
                            channelPermission = channelPermission or 4
                        }
                        if (talkFun) {
                            channelPermission = channelPermission or 8
                        }
                        if (ptzFun) {
                            channelPermission = channelPermission or 0x100
                        }
                        if (isSupportCall) {
                            channelPermission = channelPermission or 0x10000
                        }
                        if (isSupportUnlock) {
                            channelPermission = channelPermission or 0x20000
                        }
                        if (isSupportCh0Share) {
                            channelPermission = channelPermission or 0x40000
                        }

                        // 添加ShareCamerasEntity实例
                        if (deviceInfoEx.deviceInfoExt?.deviceModel == DeviceModel.DISTRIBUTION_ENTRANCE_DOOR) {
                            // Distribution entrance doors get a fixed entry on channel 1, separate
                            // from the per-camera entries added below.
                            shareCamerasPermission.add(BatchShareRequest.ShareDeviceInfosEntity.ShareCamerasEntity().apply {
                                channelNo = 1
                                permission = 131072
                            })
                        }

                        // Solar IPCs, alarm hosts and devices that support channel-0 share also
                        // get a fixed entry on channel 0.
                        val isIpcStationSolar = deviceInfoEx.deviceInfoExt?.isSolarIPC == true
                        if (isIpcStationSolar || DeviceModelGroup.ALARM_HOST.isBelong(
                                deviceInfoEx.deviceInfoExt?.deviceModel
                            ) || isSupportCh0Share) {
                            // 0通道
                            shareCamerasPermission.add(BatchShareRequest.ShareDeviceInfosEntity.ShareCamerasEntity().apply {
                                channelNo = 0
                                permission = 262150
                            })
                        }
                        // Each camera of the device gets the computed mask. A device without
                        // camera info contributes only the fixed entries above.
                        cameraInfoExts?.forEach { cameraExt ->
                            shareCamerasPermission.add(BatchShareRequest.ShareDeviceInfosEntity.ShareCamerasEntity().apply {
                                channelNo = cameraExt.channelNo
                                permission = channelPermission
                            })
                        }

                        // 将 shareCamerasPermission 设置到 shareDeviceInfo 中
                        shareDeviceInfo.shareCameras = shareCamerasPermission
                        // 将当前的设备信息添加到 shareDeviceInfos 列表中
                        shareRequest.shareDeviceInfos.add(shareDeviceInfo)
                    }
                    shareRequest // 返回配置好的请求
                }
                // Accounts with no account string are left out of the targets used for reporting
                // and the success count, although a request was still built for them.
                val targetAccounts = accounts.filter { !it.account.isNullOrEmpty() }
                    .map { it.account.orEmpty() }
                val messageId = info?.id ?: ""
                // Filled by onNext across all batches and read in onError or onComplete.
                val successfulAccounts = mutableListOf<String>()
                // 每批15个请求
                instance.sendInBatches(shareRequests, object : Observer<List<String>> {
                    override fun onSubscribe(d: Disposable) {}

                    // Each batch's emission is appended, so successes accumulate across batches.
                    override fun onNext(shareSuccessAccounts: List<String>) {
                        // 请求成功的账号持续放入集合
                        successfulAccounts.addAll(shareSuccessAccounts)
                    }

                    // With concatDelayError this arrives after every batch has run, so the
                    // successes collected so far are reported before failure is signalled.
                    override fun onError(error: Throwable) {
                        Logger2.logError(TAG, "startShareSiteDeviceToTargetAccount onError", error)
                        reportBatchShareResponse(
                            instance, messageId, ArrayList(targetAccounts),
                            ArrayList(successfulAccounts), false
                        )
                        callback.onFailure()
                    }

                    override fun onComplete() {
                        Logger2.logDebug(TAG, "startShareSiteDeviceToTargetAccount value ${successfulAccounts}, targetAccount $targetAccounts")
                        // 按消息维度上报
                        reportBatchShareResponse(
                            instance, messageId, ArrayList(targetAccounts),
                            ArrayList(successfulAccounts), false
                        )
                        // 判断是否全部成功
                        if (targetAccounts.size == successfulAccounts.size) {
                            // Success is judged by comparing counts only. Example: 3 targets with
                            // 2 successes gives onFailure.
                            callback.onSuccess()
                        } else {
                            callback.onFailure()
                        }
                    }

                }, 15, ShareBatchRequestHandler.shareDeviceRequest)
            }
            return isAllDeviceComplete
        }

        private fun onReportError(error: Throwable) {
            Logger2.logError(TAG, "reportBatchShareResponse request >>> onError", error)
        }

        private fun onReportResponse(response: BaseSaasResponse<*>) {
            Logger2.logDebug(TAG, "reportBatchShareResponse request >>> response=${JsonUtils.toJson(response)}")
        }

        /**
         * errCode is 0 when every target succeeded, 2 when none did and 1 otherwise. Example: 3
         * targets with 1 success gives 1, and the 2 accounts left after removal are reported as
         * failed. removeAll changes targetAccount in place, which is why callers pass copies.
         */
        fun reportBatchShareResponse(
            shareSiteDeviceManager: ShareSiteDeviceManager,
            messageId: String,
            targetAccount: ArrayList<String>,
            targetSuccessAccount: ArrayList<String>,
            isCancelShare: Boolean
        ) {
            val errCode: Int =
                if (targetAccount.size == targetSuccessAccount.size) 0 else if (targetSuccessAccount.size == 0) 2 else 1
            // 移除成功的账号，剩余即为失败的账号
            targetAccount.removeAll(targetSuccessAccount.toSet())
            Logger2.logDebug(
                TAG,
                "reportBatchShareResponse request >>> messageId=$messageId, isCancelShare=$isCancelShare, " + "failedAccount=${targetAccount.joinToString()}, isSuccess=$errCode"
            )
            // isCancelShare decides which slot carries the result; the other slot gets an empty
            // list with code 0.
            val shareReportMap = if (isCancelShare) BatchShareReportRequest.Result(
                emptyList(), 0
            ) else BatchShareReportRequest.Result(
                targetAccount, errCode
            )
            val cancelReportMap = if (isCancelShare) BatchShareReportRequest.Result(
                targetAccount, errCode
            ) else BatchShareReportRequest.Result(
                emptyList(), 0
            )
            Logger2.logDebug(
                TAG,
                "reportBatchShareResponse request >>> param=${JsonUtils.toJson(BatchShareReportRequest(messageId, shareReportMap, cancelReportMap))}"
            )
            // Sent on the io scheduler. The outcome is only logged, and the caller does not wait
            // for it.
            RetrofitFactory.getRetrofit().create(ConvergenceApi::class.java)
                .reportBatchShareResult(BatchShareReportRequest(messageId, shareReportMap, cancelReportMap))
                .asObservable()
                .subscribeOn(Schedulers.io())
                .subscribe({ response -> onReportResponse(response) }, { error -> onReportError(error) })
        }

        /**
         * Delayed retry: it checks again and, if devices are still missing, reloads the list. The
         * listener's onFinish then runs once more and, since retryRef is already set, ends the
         * attempt if the check fails again.
         */
        private fun retryShareCheck(
            info: SaasMessageInfo?,
            completeCheckedDevices: ArrayList<DeviceInfoEx>,
            listener: Ref.ObjectRef<DeviceListListener<DeviceInfoExt, CameraInfoExt>>,
            timeoutRef: Ref.ObjectRef<Runnable>,
            accounts: List<BatchHcAccountInfo>,
            callback: ShareCallback
        ) {
            Logger2.logDebug(TAG, "startShareSiteDeviceToTargetAccount retry refresh.")
            val checkedAsync = checkDevicesAndShare(
                info, completeCheckedDevices, listener, timeoutRef, accounts, callback
            )
            if (!checkedAsync) {
                refreshDeviceList()
            } else {
                Logger2.logDebug(TAG, "startShareSiteDeviceToTargetAccount delay and finish get device.")
            }
        }

        /**
         * Reloads the device list through the list loader; a registered ShareRetryListener reacts
         * to the resulting load events.
         */
        private fun refreshDeviceList() {
            Logger2.logDebug(TAG, "refreshDeviceList enter.")
            DeviceManager.getListLoader().restart()
        }
    }
}
