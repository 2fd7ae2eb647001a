package com.hikvision.hikconnect.axiom2.setting.zone

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseDetectorCap
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItem
import com.hikvision.hikconnect.axiom2.http.bean.PircamCap
import com.hikvision.hikconnect.axiom2.http.bean.PircamItem
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterInfo
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItem
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.AreaPictureCache
import unnamed.DeviceManager2
import unnamed.R
import unnamed.ZoneOptionItem

/**
 * The zone settings page's presenter: it reads the zone's configuration and the zones'
 * capabilities from the panel (a kind of detector adds its own requests, results and rows through
 * requestCapability, onResultReceived and buildOptions), builds the rows of what the zone may set,
 * and sends a changed configuration back. zoneType is the zone's id; showConfigOptions says
 * whether the user may change the zone's configuration.
 */
open class DefendZoneSettingListPresenter(
    open val mView: DefendZoneSettingListContract.View2,
    open val zoneType: Int,
    val showConfigOptions: Boolean
) : DefendZoneSettingListContract.Presenter {

    val deviceId: String = DeviceManager2.getInstance().deviceId
    val deviceSerial: String
        get() = deviceId
    val zoneNo: Int
        get() = zoneType
    val disposables = CompositeDisposable()

    var zoneConfig: ZoneConfigResp? = null
    var zoneConfigResp: ZoneConfigResp?
        get() = zoneConfig
        set(value) { zoneConfig = value }
    var zoneCap: ZoneCapInfo? = null
    val zoneCapInfo: ZoneCapInfo?
        get() = zoneCap
    var detectorType: DetectorType? = null
    var pircamConnected = false
    var pendingDoubleZoneEnable = false
    /** The transmitter that the zone belongs to, on a transmitter's page. */
    var transmitter: TransmitterInfo? = null

    /** The capability and settings of the zone's detector, when its kind has own ones. */
    open val detectorCap: BaseDetectorCap? = null
    open val detectorItem: Any? = null

    val cap: PircamCap?
        get() = detectorCap as? PircamCap
    val pircamItem: PircamItem?
        get() = detectorItem as? PircamItem
    val heatDetectorItem: HeatDetectorItem?
        get() = detectorItem as? HeatDetectorItem
    val waterLeakItem: WaterLeakItem?
        get() = detectorItem as? WaterLeakItem
    val temperatureHumidityItem: TemperatureHumidityDetectorItem?
        get() = detectorItem as? TemperatureHumidityDetectorItem
    val panicButtonItem: PanicButtonItem?
        get() = detectorItem as? PanicButtonItem
    val ability: HostConfigCapResp?
        get() = AreaPictureCache.isapiDataCache[HostConfigCapResp::class.java.name] as HostConfigCapResp?

    open fun getContractView(): DefendZoneSettingListContract.View2 = mView

    open fun getSettingView(): DefendZoneSettingListContract.View2 = mView

    val view: DefendZoneSettingListContract.View2
        get() = mView

    open fun getZoneId(): Int = zoneType

    fun getString(resId: Int?): String = if (resId == null || resId == 0) "" else mView.context.getString(resId)

    fun getResString(resId: Int?): String = getString(resId)

    fun resolveStringRes(resId: Int?): String = getString(resId)

    fun <T> subscribe(observable: Observable<T>, observer: Observer<in T>) {
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(observer)
    }

    fun <T> subscribeOnMainThread(observable: Observable<T>, observer: Observer<in T>) = subscribe(observable, observer)

    override fun updateDetectorSupport(detectorType: DetectorType, detectorEnabled: Boolean, supported: Boolean) {
    }

    // ---- loading ----

    /**
     * Reads the zone's configuration, the zones' capabilities (once; they are kept) and what the
     * detector's kind adds, then shows the rows. A failed request shows the retry view.
     */
    open fun loadData(detectorType: DetectorType?, loadStatus: Boolean, transmitterMode: Boolean) {
        this.detectorType = detectorType
        val requests = ArrayList<Observable<out Any>>()
        requests.add(Axiom2HttpUtil.getZoneConfigById(deviceId, getZoneId()))
        zoneCap = (AreaPictureCache.isapiDataCache[ZoneCapResp::class.java.name] as ZoneCapResp?)?.ZonesCap
        if (zoneCap == null) {
            requests.add(Axiom2HttpUtil.getZoneCap(deviceId))
        }
        requestCapability(requests, detectorType)
        mView.showWaitingDialog()
        subscribe(Observable.concat(requests), object : Axiom2Subscriber<Any>(mView) {
            override fun onNext(t: Any) {
                when (t) {
                    is ZoneItemConfigInfo -> zoneConfig = t.Zone
                    is ZoneCapResp -> zoneCap = t.ZonesCap
                    else -> onResultReceived(t)
                }
            }

            override fun onComplete() {
                mView.dismissWaitingDialog()
                mView.showZoneConfig(zoneConfig, zoneCap)
            }

            override fun onError(e: Throwable) {
                mView.dismissWaitingDialog()
                super.onError(e)
                mView.showLoadFailed()
            }
        })
    }

    /** Reads the zone again and shows it anew. */
    fun refreshZoneSetting(type: DetectorType?, zoneNo: Int, transmitterMode: Boolean) {
        loadData(type, false, transmitterMode)
    }

    /** The panel's configuration after a change that made it set other settings: shown anew. */
    fun refreshZoneSetting(config: ZoneConfigResp?, item: ZoneOptionItem?) {
        zoneConfig = config
        mView.showZoneConfig(config, zoneCap)
        mView.onConfigUpdated(config, item)
    }

    /** Adds the requests of the detector's own capability and settings. */
    open fun requestCapability(list: ArrayList<Observable<out Any>>, type: DetectorType?) {}

    /** Takes the answer of a request that requestCapability added. */
    open fun onResultReceived(result: Any) {}

    /** Adds the detector's own rows, then the tests the zones support and bypass. */
    open fun buildOptions(optionList: MutableList<ZoneOptionItem>) {
        zoneCap?.let { addTestOptions(optionList, it.isSupportSignalTest, it.isSupportZoneTest, it.isSupportFindMe) }
        addBypassOption(optionList)
    }

    // ---- rows ----

    /**
     * The rows that follow the zone type: the delays of a delay zone, and the switches the zone's
     * configuration holds (a switch is shown when the panel gave its value), then the detector's
     * own rows.
     */
    open fun addZoneTypeOptions(item: ZoneOptionItem, optionList: MutableList<ZoneOptionItem>) {
        val config = zoneConfig ?: return
        if (showConfigOptions) {
            if (config.zoneType == ZoneType.DELAY.value) {
                config.enterDelay?.let { optionList.add(ZoneOptionItem.create(62, R.string.zone_enter_delay, "${it}s")) }
                config.exitDelay?.let { optionList.add(ZoneOptionItem.create(63, R.string.zone_exit_delay, "${it}s")) }
            }
            addSwitch(optionList, 65, R.string.zone_stay_away, config.stayAwayEnabled)
            addSwitch(optionList, 66, R.string.zone_chime, config.chimeEnabled)
            addSwitch(optionList, 68, R.string.ax2_silent_alarm, config.silentEnabled)
            addSwitch(optionList, 70, R.string.zone_double_knock, config.doubleKnockEnabled)
            addSwitch(optionList, 76, R.string.zone_arm_no_bypass, config.armNoBypassEnabled)
            addSwitch(optionList, 79, R.string.zone_final_door_exit, config.finalDoorExitEnabled)
            addSwitch(optionList, 80, R.string.zone_time_restart, config.timeRestartEnabled)
        }
        buildOptions(optionList)
    }

    private fun addSwitch(optionList: MutableList<ZoneOptionItem>, id: Int, titleResId: Int, value: Boolean?) {
        if (value != null) optionList.add(ZoneOptionItem.createSwitchOption(id, titleResId, value))
    }

    /** The camera row of a zone linked to none: shown when the zones can link cameras. */
    fun addRelatedCameraOption(config: ZoneConfigResp, cap: ZoneCapInfo?, optionList: MutableList<ZoneOptionItem>) {
        if (cap?.RelatedChan != null && showConfigOptions) {
            optionList.add(ZoneOptionItem.create(23, R.string.host_association_ipc, getString(R.string.not_link)))
        }
    }

    /** The test rows the detector supports: signal (11), zone test (12), find me (14). */
    fun addTestOptions(
        optionList: MutableList<ZoneOptionItem>,
        signal: Boolean?,
        zoneTest: Boolean?,
        findMe: Boolean?,
        exDetect: Boolean? = null
    ) {
        if (signal == true) optionList.add(ZoneOptionItem(2, R.string.zone_signal_test, "").also { it.id = 11 })
        if (zoneTest == true) optionList.add(ZoneOptionItem(2, R.string.zone_test, "").also { it.id = 12 })
        if (findMe == true) optionList.add(ZoneOptionItem(2, R.string.zone_find_me, "").also { it.id = 14 })
    }

    fun addOptionBySupport(optionList: MutableList<ZoneOptionItem>, signal: Boolean?, zoneTest: Boolean?, findMe: Boolean?) =
        addTestOptions(optionList, signal, zoneTest, findMe)

    /** The bypass switch (13), on while the zone is bypassed. */
    fun addBypassOption(optionList: MutableList<ZoneOptionItem>) {
        if (optionList.none { it.id == 13 }) {
            optionList.add(ZoneOptionItem.createSwitchOption(13, R.string.zone_bypass, mView.isBypassed()))
        }
    }

    fun getBypassParam(): List<Int> = listOf(getZoneId())

    fun getLinkageSubSystemText(): String =
        zoneConfig?.linkageSubSystem?.joinToString(", ") { mView.context.getString(R.string.subsystem_name_format, it) }.orEmpty()

    fun getLinkageZonesText(zones: List<Int>?): String = zones?.joinToString(", ") { "${it + 1}" }.orEmpty()

    /** The linkage updaters' names for the zones' text and the configuration's save. */
    fun getLinkageZoneText(zones: List<Int>?) = getLinkageZonesText(zones)
    fun getLinkageZoneDesc(zones: List<Int>?) = getLinkageZonesText(zones)
    fun saveZoneConfig(config: ZoneConfigResp, item: ZoneOptionItem?) = updateZoneConfig(config, item)

    /** The text of the zone's extra option row (81); none here. */
    open fun getExtraOptionText(): String? = null

    // ---- changes ----

    /**
     * Sends the changed configuration; item is the row changed (null for a rename or delete).
     * SaveSubscriber keeps it once the panel has taken it.
     */
    fun updateZoneConfig(config: ZoneConfigResp, item: ZoneOptionItem?) {
        mView.showWaitingDialog()
        subscribe(
            Axiom2HttpUtil.setZoneConfig(deviceId, getZoneId(), ZoneItemConfigInfo().apply { Zone = config }),
            SaveSubscriber(item, config, this, mView)
        )
    }

    /** The panel took the configuration. */
    fun onSaveSuccess(config: ZoneConfigResp, item: ZoneOptionItem?) {
        mView.dismissWaitingDialog()
        onOptionChanged(config, item)
    }

    open fun onOptionChanged(zoneConfig: ZoneConfigResp, item: ZoneOptionItem?) {
        mView.onConfigUpdated(zoneConfig, item)
    }

    open fun updateTransmitter(config: TransmitterInfo, item: ZoneOptionItem?) {}

    /** Sends the detector's changed settings (its kind's presenter knows where). */
    open fun updateDetectorItem(detector: Any, item: ZoneOptionItem) {}

    fun saveWaterLeakItem(detector: WaterLeakItem, item: ZoneOptionItem) = updateDetectorItem(detector, item)

    open fun updatePircamItem(item: PircamItem, optionItem: ZoneOptionItem) {}

    fun saveItem(model: PircamItem, item: ZoneOptionItem) = updatePircamItem(model, item)

    /** The choices of a row; choosing one puts its value in the row and runs onSelected. */
    fun showOptionDialog(list: List<ActionSheetListDialog.ItemInfo>, item: ZoneOptionItem, onSelected: () -> Unit) {
        ActionSheetListDialog(mView.context, list, OptionClickListener(item, list, onSelected)).apply {
            setTitle(item.titleResId)
        }.show()
    }

    fun showOptionListDialog(list: List<ActionSheetListDialog.ItemInfo>, item: ZoneOptionItem, onSelected: () -> Unit) =
        showOptionDialog(list, item, onSelected)

    fun showOptionSheet(list: List<ActionSheetListDialog.ItemInfo>, item: ZoneOptionItem, onSelected: () -> Unit) =
        showOptionDialog(list, item, onSelected)
}
