/*
 * Drives the home card for a list of alarm hosts by walking `deviceList` one device at a time,
 * using `index` as the cursor. For each online device that does not need a forced upgrade, it
 * either hands sign-in to a login presenter when no stored auth info exists, or encrypts the
 * password and runs `loadHostCapability`, then `loadHostStatus`. Status results are merged into
 * `AXProHomeDeviceInfo`, saved as area pictures and written to `AxProDataCache`. The device is
 * then marked 1 (loaded) or 2 (failed), and `processNextDevice` moves to the next one. The
 * credential fields are shared by every step and are overwritten for each device, so only one
 * device is in flight at a time. The `DeviceStatusListener` callbacks patch cached subsystem state
 * outside that loop, and `CheckHandler` runs a delayed status fetch.
 */
package unnamed

import io.reactivex.schedulers.Schedulers

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysStatusResp
import com.hikvision.hikconnect.axiom2.impl.cache.model.AXProHomeDeviceInfo
import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import com.hikvision.hikconnect.cameralist.home.card2.page.axpro.AxproSubcriber
import com.hikvision.hikconnect.cameralist.home.card2.page.axpro.DeviceLoginPresenter
import com.hikvision.hikconnect.cameralist.home.card2.page.axpro.DeviceLoginPresenterV2
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.utils.EncryptUtils
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.StatusInfoRepository
import com.ys.devicemgr.model.filter.DeviceStatusInfo
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.observers.DefaultObserver

/**
 * AxPro alarm host home card presenter
 * AxPro实体设备，设备首页卡片Presenter
 */
class AxProHomeCardPresenter(view: HomeCard2ChannelListContract.View2)
    : BasePresenter3(view), DeviceStatusListener {

    init {
        // Registering at construction lets `DeviceStatusNotifier` call the listener overrides
        // below for any serial, not only the device currently being loaded.
        DeviceStatusNotifier.listeners.add(this)
    }

    // ==================== 核心字段 ====================

    var homeDeviceInfo: AXProHomeDeviceInfo? = null
    var shared: Boolean = false
    /**
     * `processNextDevice` overwrites these for every device, and `loadHostStatus` copies them into
     * locals before building its lazy requests, so requests already queued keep the values of the
     * device they were built for.
     */
    var username: String? = null
    var encryptedPassword: String? = null
    var userType: String? = null
    var nonce: String? = null
    var deviceSerial: String = ""
    /**
     * Keyed by device serial; `releaseLoginPresenters` disposes every entry and empties the map.
     */
    val loginPresenters: HashMap<String, DeviceLoginPresenter> = HashMap()
    /**
     * Both lists are cleared at the start of each `loadHostStatus` run, filled in `onNext` and
     * read in `onComplete` of the same run.
     */
    val subSysStatusList: MutableList<SubSysStatusResp> = ArrayList()
    val zoneInfoList: ArrayList<AreaPicture> = ArrayList()
    var version: String = ""

    /** The device being signed in to, under the name the login callbacks move on with. */
    var retryCount: Int
        get() = index
        set(value) {
            // The setter writes `index` directly, so assigning `retryCount` moves the cursor that
            // `processNextDevice` uses to pick from `deviceList`.
            index = value
        }

    // ==================== DeviceStatusListener 接口实现 ====================

    override fun mergeSubSysStatus(deviceSerial: String, list: List<SubsysInfo>) {
        // Only cached subsystems whose id appears in `list` change, and only their non-null fields
        // are copied; for example, an update with status set and name null keeps the old name.
        // Entries in `list` with no matching id are ignored, and the view is not refreshed here.
        val axproHomeDeviceInfo = AxProDataCache.devices[deviceSerial]
        val devices = axproHomeDeviceInfo?.devices
        // The elvis `return` ends the method when the serial has no cache entry or its device list
        // is null.
        for (sub in devices ?: return) {
            val updated = list.firstOrNull { sub.id == it.id }
            if (updated != null) {
                updated.status?.let { sub.status = it }
                updated.alarm?.let { sub.alarm = it }
                updated.name?.let { sub.name = it }
                updated.picture?.let { sub.picture = it }
            }
        }
    }

    override fun updateSubSysList(deviceSerial: String, list: List<SubsysInfo>) {
        val axproHomeDeviceInfo = AxProDataCache.devices[deviceSerial]
        val existing = axproHomeDeviceInfo?.devices ?: return
        // 先尝试复用原有条目（增量更新）
        var needFullReplace = false
        // A size mismatch rebuilds the cache with new `SubsysInfo` objects, so the cached list
        // holds none of the caller's instances, and this always counts as a change.
        if (existing.size != list.size) {
            // 长度不同：清空重建
            existing.clear()
            for (src in list) {
                existing.add(SubsysInfo(
                    src.id, src.status, src.name, src.alarm, src.picture,
                    src.checkMode, src.isChecked, src.dbId, deviceSerial
                ))
            }
            needFullReplace = true
        } else {
            // With equal sizes, items are compared by position, including id, so a reordered list
            // counts as changed. Only id, status, name, alarm and picture are compared and copied;
            // `checkMode`, `isChecked` and `dbId` keep their cached values.
            val size = existing.size
            if (size > 0) {
                for (idx in 0 until size) {
                    val dst = existing.getOrNull(idx) ?: continue
                    val srcItem = list.getOrNull(idx) ?: continue
                    // 检查字段是否有变化
                    if (dst.id != srcItem.id || dst.status != srcItem.status
                        || dst.name != srcItem.name || dst.alarm != srcItem.alarm
                        || dst.picture != srcItem.picture
                    ) {
                        dst.id = srcItem.id
                        dst.status = srcItem.status
                        dst.name = srcItem.name
                        dst.alarm = srcItem.alarm
                        dst.picture = srcItem.picture
                        needFullReplace = true
                    }
                }
            }
        }
        // The view is redrawn only when the rebuild happened or at least one field differed.
        if (needFullReplace) {
            view.refreshView()
        }
    }

    override fun scheduleStatusRefresh(deviceSerial: String) {
        // Clearing every pending message makes repeated calls within 2000 ms collapse into one
        // check. If calls for X and then Y arrive within that window, only Y is fetched.
        checkHandler.removeCallbacksAndMessages(null)
        checkHandler.sendMessageDelayed(
            Message.obtain().apply { obj = deviceSerial },
            2000L
        )
    }

    override fun updateGlobalStatus(deviceSerial: String?, globalStatus: Int) {
        val iDeviceInfo = CommonHelpers.getLocalDeviceById(deviceSerial ?: "", "deviceId", deviceSerial ?: "")
        // A status other than 1 on a shared device defers to a delayed status fetch instead of
        // saving. Otherwise the value is written into the local status info and persisted, which
        // does nothing when no local record was found.
        val deviceInfoExt = iDeviceInfo as DeviceInfoExt?
        if (globalStatus != 1 && deviceInfoExt?.isShared == true) {
            // 状态不为 1 且是共享设备 → 延迟刷新状态
            scheduleStatusRefresh(deviceSerial!!)
        } else {
            // 正常更新全局状态
            deviceInfoExt?.deviceInfoEx?.statusInfo?.globalStatus = globalStatus
            deviceInfoExt?.deviceInfoEx?.statusInfo?.save()
        }
    }

    override fun setArmingStatus(deviceSerial: String, status: SubStatusEnum?) {
        // Every cached subsystem of the device gets the same status; passing null clears them all.
        AxProDataCache.devices[deviceSerial]?.devices?.forEach { sub ->
            sub.status = status
        }
    }

    override fun refreshView() {
        view.refreshView()
    }

    override fun releaseLoginPresenters() {
        // Each presenter's disposable is disposed before the map is emptied, so no sign-in stream
        // outlives the release.
        loginPresenters.values.forEach { it.disposable.dispose() }
        loginPresenters.clear()
    }

    override fun processNextDevice() {
        // Processing stops once the cursor passes the last device.
        if (index >= deviceList.size) return
        val device = deviceList[index]
        // Skipped devices are marked 2 and the method recurses, so the recursion depth grows with
        // each consecutive skipped device.
        if (!device.isOnline || device.deviceInfoEx.isNeedForceUpgradeDevice) {
            AxProDataCache.statusMap[device.deviceSerial] = 2
            index++
            processNextDevice()
            return
        }
        deviceSerial = device.deviceSerial
        version = device.deviceInfo.version
        shared = device.isShared
        val loggedInUser = UserManager.getCurrentUser()
        username = loggedInUser.username
        val loginPassword = loggedInUser.password
        val authInfo = DeviceManager2.cloudLoginManager.getDeviceAuthInfo(deviceSerial, username)
        // Shared devices sign in as "Operator" and owned devices as "Administrator".
        // `loadHostStatus` passes this value with every request.
        userType = if (shared) "Operator" else "Administrator"
        // Without stored auth info, the credentials are blanked and a login presenter takes over.
        // The lightweight-protocol variant is chosen when `supportLightWeightProtocol` is
        // positive. `index` is not advanced on this path.
        if (authInfo == null) {
            // 无认证信息：通过登录 Presenter 校验用户
            nonce = ""
            username = ""
            encryptedPassword = ""
            val loginPresenter: DeviceLoginPresenter =
                if (device.deviceSupport.supportLightWeightProtocol > 0) {
                    DeviceLoginPresenterV2(device, view, DeviceOperationCallback(this))
                } else {
                    DeviceLoginPresenter(device, view, ResultCallback(this))
                }
            loginPresenter.verifyUser()
            // Storing the presenter under its serial lets `releaseLoginPresenters` dispose it
            // later.
            this.loginPresenters[deviceSerial] = loginPresenter
        } else {
            // 有认证信息：直接用 salt 加密密码后加载能力集
            nonce = authInfo.nonce
            // The account password is encrypted with both salts from the auth info, and the
            // capability and status loading then use that result.
            encryptedPassword = EncryptUtils.encryptPassword(username, authInfo.salt, authInfo.salt2, loginPassword)
            loadHostCapability()
        }
    }

    // ==================== 内部 Handler ====================

    /**
     * 异步刷新延迟检查 Handler
     */
    val checkHandler: CheckHandler = CheckHandler(Looper.getMainLooper())

    /**
     * Runs on the main looper. `msg.obj` carries the serial posted by `scheduleStatusRefresh`.
     */
    inner class CheckHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val serial = msg.obj.toString()
            // The status fetch starts only when a local device record exists. The fetched status
            // goes to `DeviceStatusObserver` through `fetchStatusInfo`.
            val info = DeviceManager.getDevice(serial).local() as DeviceInfoExt?
            if (info != null) {
                val statusObs = Observable.create(ObservableOnSubscribe<DeviceStatusInfo> { e ->
                    fetchStatusInfo(serial, e)
                })
                subscribeTo(statusObs, DeviceStatusObserver(info, this@AxProHomeCardPresenter))
            }
        }
    }

    // ==================== 内部方法 ====================

    fun loadHostCapability() {
        // Capabilities are cached per firmware, for example under "ABC123_V2". Without a
        // `Context`, the database cache is skipped and status loading starts at once.
        val key = "${deviceSerial}_$version"
        if (AxProDataCache.alarmHostCaps[key] == null) {
            val ctx = view.getContext() ?: run { loadHostStatus(); return }
            AreaPictureCache.getDatabase(ctx)
            val capObs = AreaPictureCache.loadCachedObservable(
                AlarmHostCap::class.java, deviceSerial, version
            )
            // A cached capability is stored under the same key before status loading. A failed
            // cache read still continues to `loadHostStatus`, which then fetches the capability
            // remotely.
            subscribeTo(capObs, object : DefaultObserver<Any>() {
                override fun onNext(t: Any) {
                    AxProDataCache.alarmHostCaps[deviceSerial + "_" + version] = t as AlarmHostCap
                    loadHostStatus()
                }
                override fun onError(e: Throwable) {
                    loadHostStatus()
                }
                override fun onComplete() {}
            })
        } else {
            loadHostStatus()
        }
    }

    fun loadHostStatus() {
        // Holds up to three sources: a remote capability fetch, the cached area pictures, and the
        // live status.
        val observables = mutableListOf<Observable<out Any>>()
        // 1. 若 capability 尚未缓存，则先拉取
        if (AxProDataCache.alarmHostCaps[deviceSerial + "_" + version] == null) {
            val capSerial = deviceSerial
            val capUser = username
            val capPassword = encryptedPassword
            val capUserType = userType
            val capNonce = nonce
            val capVersion = version
            observables.add(
                Observable.fromCallable {
                    AxiomUserRepository.getAlarmHostCap(
                        capSerial, capUser, capPassword, capUserType, capNonce, capVersion
                    )
                }.subscribeOn(Schedulers.io())
            )
        }
        // 2. 构建状态查询参数
        subSysStatusList.clear()
        zoneInfoList.clear()
        // Requests communication, battery 1, subsystem and host status, and leaves noise out.
        val statusCond = AlarmHostStatusCondInfo().also { cond ->
            cond.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond().also { s ->
                s.averageNoise = false
                s.communiStatus = true
                s.battery = true
                s.batteryNo = mutableListOf(1)
                s.subSys = true
                s.hostStatus = true
            }
        }
        // 3. 有 Context 时加入缓存区域图片的查询
        view.getContext()?.apply {
            AreaPictureCache.getDatabase(this)
        }?.let {
            val pictureSerial = deviceSerial
            val pictureUser = username ?: ""
            observables.add(
                Observable.fromCallable { AreaPictureCache.queryAreaPictures(pictureUser, pictureSerial) }
            )
        }
        // 4. 添加实时状态查询
        val statusSerial = deviceSerial
        val statusUser = username
        val statusPassword = encryptedPassword
        val statusUserType = userType
        val statusNonce = nonce
        observables.add(
            Observable.fromCallable {
                AxiomUserRepository.getAlarmHostStatus(
                    statusSerial, statusCond, statusUser, statusPassword, statusUserType, statusNonce
                )
            }.subscribeOn(Schedulers.io())
        )
        // 5. 合并执行，结果分发到不同 onNext 分支
        subscribeTo(
            Observable.merge(observables),
            object : AxproSubcriber<Any>(view, false, deviceSerial, null, 2) {
                override fun onNext(t: Any) {
                    when (t) {
                        is AlarmHostStatusResp -> {
                            // 解析分区列表
                            val subsystemList = t.alarmHostStatus?.subSysList
                            if (subsystemList != null) {
                                for (dev in subsystemList) {
                                    // Collects each raw subsystem status for `onComplete` to
                                    // filter and convert.
                                    subSysStatusList.add(dev.SubSys)
                                }
                            }
                            // 构建设备主信息
                            homeDeviceInfo = AXProHomeDeviceInfo()
                            homeDeviceInfo?.name = this@AxProHomeCardPresenter.deviceSerial
                            t.alarmHostStatus?.batteryList?.firstOrNull()?.let { battery ->
                                homeDeviceInfo?.serialNo = battery.Battery?.status?.name
                                homeDeviceInfo?.status = battery.Battery?.percent
                            }
                            // 填充通信状态
                            val comm = t.alarmHostStatus?.communiStatus
                            if (comm != null) {
                                homeDeviceInfo?.apply {
                                    version = comm.mobile
                                    ipAddress = comm.wired
                                    address = comm.wifi
                                    typeCode = comm.mobileSignal
                                    channelCount = comm.wifiSignal
                                }
                            }
                            // 填充交流电连接状态
                            val hostStatus = t.alarmHostStatus?.hostStatus
                            if (hostStatus != null) {
                                hostStatus.getACConnect()?.let { homeDeviceInfo?.supported = it }
                            }
                            // 填充交流电连接与防拆状态
                            val hostStatus2 = t.alarmHostStatus?.hostStatus
                            // This block runs after the one above and overwrites `supported` even
                            // with null, then sets `enabled` from `getTamperEvident`.
                            if (hostStatus2 != null) {
                                homeDeviceInfo?.supported = hostStatus2.getACConnect()
                                homeDeviceInfo?.enabled = hostStatus2.getTamperEvident()
                            }
                        }
                        is List<*> -> {
                            for (item in t) {
                                if (item is AreaPicture) {
                                    zoneInfoList.add(item)
                                }
                            }
                        }
                        is AlarmHostCap -> {
                            // A remotely fetched capability is cached so later runs skip the
                            // fetch.
                            AxProDataCache.alarmHostCaps[this@AxProHomeCardPresenter.deviceSerial + "_" + version] = t
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failure marks the device 2, refreshes the home cards, and still advances
                    // to the next device.
                    AxProDataCache.statusMap[this@AxProHomeCardPresenter.deviceSerial] = 2
                    this@AxProHomeCardPresenter.view.refreshHomeCards()
                    index++
                    processNextDevice()
                }

                override fun onComplete() {
                    // 根据分区状态重建分区列表
                    homeDeviceInfo?.devices?.clear()
                    for (srcSub in subSysStatusList) {
                        // Only subsystems with `enabled == true` are listed. For example, with
                        // enabled values true, false and null, only the first is added.
                        if (srcSub.enabled == true) {
                            val armStatus = SubStatusEnum.fromValue(srcSub.arming)
                            val info = SubsysInfo(
                                srcSub.id, armStatus, srcSub.name,
                                srcSub.alarm ?: false, null, false, false, null,
                                deviceSerial
                            )
                            homeDeviceInfo?.apply { devices?.add(info) }
                        }
                    }
                    // 用 zoneInfo 回填图片路径和 dbId
                    homeDeviceInfo?.devices?.let { devList ->
                        for (dev in devList) {
                            // Pictures are matched by `areaId` to subsystem id. With no match,
                            // both `picture` and `dbId` become null.
                            val matched = zoneInfoList.firstOrNull { it.areaId == dev.id }
                            dev.picture = matched?.picture
                            dev.dbId = matched?.id
                        }
                    }
                    // 保存分区列表
                    homeDeviceInfo?.lastUpdateTime = System.currentTimeMillis()
                    // The save works on a copy of the list, so later changes to `homeDeviceInfo`
                    // do not alter what is saved.
                    val devicesCopy: MutableList<SubsysInfo> = ArrayList()
                    homeDeviceInfo?.devices?.let { devicesCopy.addAll(it) }
                    val saveSerial = this@AxProHomeCardPresenter.deviceSerial
                    val saveUser = username ?: ""
                    subscribeTo(
                        Observable.fromCallable { AreaPictureCache.saveAreaPicturesSync(devicesCopy.map { AreaPicture(saveSerial, it.id, saveUser, it.dbId, it.picture, it.name, it.status?.name, it.alarm) }, saveUser, saveSerial) },
                        ZoneSaveObserver(this@AxProHomeCardPresenter.view)
                    )
                    // 写入内存缓存 AxProDataCache.devices
                    homeDeviceInfo?.let { newInfo ->
                        val existing = AxProDataCache.devices[this@AxProHomeCardPresenter.deviceSerial]
                        // The first load stores a separate copy. Later loads `copyFrom` into the
                        // existing object, keeping the same instance that the listener callbacks
                        // above modify.
                        if (existing == null) {
                            val copy = AXProHomeDeviceInfo().also { it.copyFrom(newInfo) }
                            AxProDataCache.devices[this@AxProHomeCardPresenter.deviceSerial] = copy
                        } else {
                            existing.copyFrom(newInfo)
                        }
                    }
                    // Success marks the device 1, redraws the card and advances the cursor.
                    AxProDataCache.statusMap[this@AxProHomeCardPresenter.deviceSerial] = 1
                    this@AxProHomeCardPresenter.view.refreshView()
                    index++
                    processNextDevice()
                }
            }
        )
    }

    // ==================== 静态工具方法 ====================

    companion object {

        @JvmStatic
        fun fetchStatusInfo(
            deviceSerial: String,
            emitter: ObservableEmitter<DeviceStatusInfo>
        ) {
            try {
                val statusInfo = StatusInfoRepository.getStatusInfo(deviceSerial)
                emitter.onNext(statusInfo.remote() as DeviceStatusInfo)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }
}
