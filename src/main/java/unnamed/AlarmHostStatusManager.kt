/*
 * Loads the status of an alarm panel's zones, cameras and external devices, caches them in
 * per-type lists on this singleton and reports each step to a callback registered for the current
 * view. beginSession must run first: it takes the panel id from DeviceManager2, registers the
 * callback and empties the caches. loadAlarmHostStatus then takes one of two paths. With paging
 * level 3 or above, queryStatusPage asks for pages of ten entries by position under one session
 * id. Otherwise it requests the capability through CapabilityStatusSubscriber, and
 * requestNextTypePage, called again from onNext, works through the ids in requestIds ten at a
 * time. Every response goes through AlarmHostStatusSubscriber.onNext, which clears caches on page
 * 0, appends the page, rebuilds mergedDevices and then asks for the next page or reports the end,
 * while subscriptions are collected in a CompositeDisposable per view.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.AlarmHostStatusDevTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID

object AlarmHostStatusManager {
    /**
     * The view whose callback in listenersByView receives every result and whose
     * CompositeDisposable collects new requests; loadAlarmHostStatus sets it, and requestStatus
     * binds each new subscriber to it.
     */
    var currentView: CardReaderSettingView? = null
    /**
     * Paging session id sent with every page of one position-paged query; a new one is made each
     * time queryStatusPage runs with pageIndex 0, and later pages reuse it.
     */
    private var sessionId: String? = null
    /**
     * Zero-based index of the page being requested, shared by both paging paths. onNext increments
     * it before asking for the next page, and a response that arrives while it is 0 makes onNext
     * clear the caches first.
     */
    var pageIndex: Int = 0
    private const val PAGE_SIZE: Int = 10
    /**
     * Devices to query by id on the non-paged path, walked ten at a time by requestNextTypePage
     * and compared with pageIndex in onNext to decide whether another page follows; beginSession
     * empties it.
     */
    var requestIds: ArrayList<PendingDeviceRequest> = ArrayList()
    /**
     * ExtDevType number of the kind being loaded, or Int.MAX_VALUE for all kinds; it picks which
     * caches onNext clears on page 0 and which type queryStatusPage asks for.
     */
    var devTypeFilter: Int = Int.MAX_VALUE
    /**
     * Latched to true by updateSequenceId once any list in a response has a sequence id on its
     * first entry; only beginSession sets it back to false.
     */
    private var hasSequenceId: Boolean = false
    /**
     * Set when loadAlarmHostStatus takes the paged path and reset by beginSession; in the
     * all-types clear of onNext, remote controls are dropped only while it is true.
     */
    private var pagedQueryEnabled: Boolean = false
    /**
     * Panel id copied from DeviceManager2 in beginSession and sent with every request, so it stays
     * empty until beginSession has run.
     */
    private var deviceId: String = ""

    /**
     * One CompositeDisposable per view; a null value means that view's requests were disposed, and
     * a request started while it is null is not added to any container.
     */
    val disposablesByView: HashMap<CardReaderSettingView?, CompositeDisposable?> = HashMap(3)
    /**
     * Callbacks added by beginSession; every event is looked up through currentView, so a view
     * without a listener gets no events but its caches still fill.
     */
    val listenersByView: HashMap<CardReaderSettingView?, DeviceStatusCallback> = HashMap(3)
    /**
     * Whether the last page has been loaded, keyed by panel id: beginSession clears it and stores
     * false for the current panel, and onNext stores true once no page follows.
     */
    private var pageLoadedMap: HashMap<String, Boolean> = HashMap(1)

    /**
     * Caches filled page by page in onNext, one per device kind. They are only appended to, never
     * replaced, so a reload depends on them being cleared on page 0 or by beginSession.
     */
    val keypads: MutableList<DeviceInfo> = mutableListOf()
    /**
     * Zones shown in the main device list: those whose access module type is unknown or has
     * showMainDeviceList set. detectorZones below holds every zone, including the hidden ones.
     */
    val detectorDevices: MutableList<DeviceInfo> = mutableListOf()
    val detectorZones: MutableList<DeviceInfo> = mutableListOf()
    val ipcZones: MutableList<DeviceInfo> = mutableListOf()
    val outputModules: MutableList<DeviceInfo> = mutableListOf()
    val repeaters: MutableList<DeviceInfo> = mutableListOf()
    val outputDevices: MutableList<DeviceInfo> = mutableListOf()
    val sirens: MutableList<DeviceInfo> = mutableListOf()
    val cardReaders: MutableList<DeviceInfo> = mutableListOf()
    val transmitters: MutableList<DeviceInfo> = mutableListOf()
    val remoteControls: MutableList<DeviceInfo> = mutableListOf()
    /**
     * Concatenation of the per-type caches in a fixed order, rebuilt by mergeDeviceLists after
     * every page and exposed as extDeviceList.
     */
    val mergedDevices: MutableList<DeviceInfo> = mutableListOf()
    /**
     * Every output of each response; outputDevices above keeps only the local relays and local
     * transmitters among them.
     */
    val outputs: MutableList<DeviceInfo> = mutableListOf()
    /**
     * Relays of each output module that has any, appended as the modules are read and cleared with
     * outputModules.
     */
    val relays: MutableList<AlarmHostStatusResp.Relay> = mutableListOf()
    /**
     * Writable only from inside this object; getAccessModuleName and getDeviceNameById search it
     * by id.
     */
    var extensionModules: MutableList<DeviceInfo> = mutableListOf()
        private set

    /** Every device of the panel, as the Devices tab lists them. */
    val extDeviceList: List<DeviceInfo>
        get() = mergedDevices

    /** The cameras on the panel itself, by channel id. */
    val deviceList: List<DeviceInfo>
        get() = ipcZones

    /** The name of the panel's access module with this id, or null. */
    fun getAccessModuleName(id: Int?): String? = extensionModules.firstOrNull { it.id == id }?.name

    /** An access module type (AccessModuleTypeEnum) as the panel names it: no labels are kept for them. */
    fun getAccessModuleTypeName(type: String?, context: Context?): String = type.orEmpty()

    /**
     * Handles one status response for the view it was created with, while reporting to the
     * listener of currentView at the time each event fires.
     */
    class AlarmHostStatusSubscriber(
        view: CardReaderSettingView?
    ) : Axiom2Subscriber<AlarmHostStatusResp>(view) {

        // For each non-empty list the callback gets the page's new items through its onXLoaded
        // method. For most kinds this happens before the items are appended to the cache, so a
        // listener reading the cache there still sees only earlier pages; remote controls and
        // outputs are appended first.
        override fun onNext(t: AlarmHostStatusResp) {
            // On the first page, drop the cached devices of the requested type
            if (pageIndex == 0) {
                // Only the branch matching devTypeFilter runs; a value matching none of them
                // clears nothing, and the new page is simply appended.
                when (devTypeFilter) {
                    ExtDevType.KeyPad.number -> {
                        keypads.clear()
                        listenersByView[currentView]?.onKeypadsRefreshed()
                    }
                    ExtDevType.Detector.number -> {
                        detectorDevices.clear()
                        detectorZones.clear()
                        listenersByView[currentView]?.onDetectorsRefreshed()
                    }
                    ExtDevType.IPCZone.number -> {
                        ipcZones.clear()
                        listenersByView[currentView]?.onIpcZonesRefreshed()
                    }
                    ExtDevType.OutputModule.number -> {
                        outputModules.clear()
                        relays.clear()
                        listenersByView[currentView]?.onOutputModulesRefreshed()
                    }
                    ExtDevType.Output.number -> {
                        outputs.clear()
                        outputDevices.clear()
                        listenersByView[currentView]?.onOutputsRefreshed()
                    }
                    ExtDevType.Repeater.number -> {
                        repeaters.clear()
                        listenersByView[currentView]?.onRepeatersRefreshed()
                    }
                    ExtDevType.Siren.number -> {
                        sirens.clear()
                        listenersByView[currentView]?.onSirensRefreshed()
                    }
                    ExtDevType.CardReader.number -> {
                        cardReaders.clear()
                        listenersByView[currentView]?.onCardReadersRefreshed()
                    }
                    ExtDevType.RemoteControl.number -> {
                        remoteControls.clear()
                        listenersByView[currentView]?.onRemoteControlsRefreshed()
                    }
                    ExtDevType.Transmitter.number -> {
                        transmitters.clear()
                        listenersByView[currentView]?.onTransmittersRefreshed()
                    }
                    ExtDevType.ExtensionModule.number -> {
                        extensionModules.clear()
                        listenersByView[currentView]?.onExtensionModulesRefreshed()
                    }
                    // All kinds: every cache and DeviceManager2's zone map are emptied and each
                    // onXRefreshed is sent. Remote controls are cleared, and
                    // onRemoteControlsRefreshed sent, only when pagedQueryEnabled is true;
                    // otherwise they remain from earlier loads until beginSession. mergedDevices
                    // is not touched here, because mergeDeviceLists rebuilds it at the end.
                    Int.MAX_VALUE -> {
                        keypads.clear()
                        detectorDevices.clear()
                        detectorZones.clear()
                        ipcZones.clear()
                        outputModules.clear()
                        relays.clear()
                        outputDevices.clear()
                        repeaters.clear()
                        outputs.clear()
                        sirens.clear()
                        cardReaders.clear()
                        extensionModules.clear()
                        listenersByView[currentView]?.onDetectorsRefreshed()
                        listenersByView[currentView]?.onIpcZonesRefreshed()
                        listenersByView[currentView]?.onRepeatersRefreshed()
                        listenersByView[currentView]?.onOutputModulesRefreshed()
                        listenersByView[currentView]?.onOutputsRefreshed()
                        if (pagedQueryEnabled) {
                            remoteControls.clear()
                            listenersByView[currentView]?.onRemoteControlsRefreshed()
                        }
                        transmitters.clear()
                        listenersByView[currentView]?.onCardReadersRefreshed()
                        listenersByView[currentView]?.onSirensRefreshed()
                        listenersByView[currentView]?.onKeypadsRefreshed()
                        listenersByView[currentView]?.onTransmittersRefreshed()
                        listenersByView[currentView]?.onExtensionModulesRefreshed()
                        DeviceManager2.getInstance().zoneMap.clear()
                    }
                }
            }

            // For each list only the first entry's sequence id is passed to updateSequenceId.
            if (!t.alarmHostStatus?.zoneList.isNullOrEmpty()) {
                updateSequenceId(t.alarmHostStatus?.zoneList?.get(0)?.Zone?.sequenceID)
                val detectorList: MutableList<DeviceInfo> = mutableListOf()
                // Each zone becomes a Detector whose id falls back to 0 when the zone has none.
                // Example: a zone whose access module type has showMainDeviceList false lands in
                // detectorZones and onDeviceAdded, but not in detectorDevices or
                // onDetectorsLoaded.
                val zones = t.alarmHostStatus?.zoneList!!
                for (item in zones) {
                    val device = DeviceInfo(ExtDevType.Detector, item.Zone.id ?: 0, item.Zone.name)
                    device.copyFromZone(item.Zone)
                    listenersByView[currentView]?.onDeviceAdded(device)
                    val accessModuleType = AccessModuleTypeEnum.findByType(item.Zone.accessModuleType)
                    if (accessModuleType != null) {
                        if (accessModuleType.showMainDeviceList) {
                            detectorList.add(device)
                        }
                    } else {
                        detectorList.add(device)
                    }
                    detectorZones.add(device)
                }
                listenersByView[currentView]?.onDetectorsLoaded(detectorList)
                detectorDevices.addAll(detectorList)

                // Zones are also stored in DeviceManager2's zoneMap by id; a zone with an id
                // already in the map replaces that entry.
                t.alarmHostStatus?.zoneList?.forEach {
                    if (it.Zone != null) {
                        DeviceManager2.getInstance().zoneMap[it.Zone.id] = it.Zone
                    }
                }
            }

            if (!t.alarmHostStatus?.ipcZoneList.isNullOrEmpty()) {
                updateSequenceId(t.alarmHostStatus?.ipcZoneList?.get(0)?.sequenceID)
                val ipcList: MutableList<DeviceInfo> = mutableListOf()
                if (t.alarmHostStatus?.ipcZoneList != null) {
                    for (ipcZone in t.alarmHostStatus?.ipcZoneList!!) {
                        // Cameras use their channel id, or 0, as device id, and their data is
                        // converted to a zone status before it is copied in.
                        val info = DeviceInfo(ExtDevType.IPCZone, ipcZone.channelID ?: 0, ipcZone.name)
                        info.copyFromZone(ipcZone.convertToZoneStatusResp())
                        listenersByView[currentView]?.onSubSystemsLoaded(info, ipcZone.linkageSubSystem)
                        ipcList.add(info)
                    }
                }
                listenersByView[currentView]?.onIpcZonesLoaded(ipcList)
                ipcZones.addAll(ipcList)
            }

            if (!t.alarmHostStatus?.exDevStatus?.keypadList.isNullOrEmpty()) {
                updateSequenceId(t.alarmHostStatus?.exDevStatus?.keypadList?.get(0)?.keypad?.sequenceID)
                val keypadIds: MutableList<DeviceInfo> = mutableListOf()
                // Keypads, and the remote controls, card readers, sirens, repeaters, output
                // modules, outputs, extension modules and transmitters below, need an id: the !!
                // throws a NullPointerException out of onNext for an entry without one.
                for (item in t.alarmHostStatus?.exDevStatus?.keypadList!!) {
                    val exDevice = DeviceInfo(ExtDevType.KeyPad, item.keypad?.id!!, item.keypad?.name)
                    exDevice.copyFromExtDev(item.keypad)
                    listenersByView[currentView]?.onSubSystemsLoaded(exDevice, item.keypad?.subSystemList)
                    keypadIds.add(exDevice)
                }
                listenersByView[currentView]?.onKeypadsLoaded(keypadIds)
                keypads.addAll(keypadIds)
            }

            if (!t.alarmHostStatus?.exDevStatus?.remoteList.isNullOrEmpty()) {
                updateSequenceId(t.alarmHostStatus?.exDevStatus?.remoteList?.get(0)?.remote?.sequenceID)
                // remoteList is always assigned here, because the list was found non-empty above,
                // so the !! on it further down holds.
                var remoteList: List<DeviceInfo>? = null
                if (t.alarmHostStatus?.exDevStatus?.remoteList != null) {
                    remoteList = t.alarmHostStatus?.exDevStatus?.remoteList!!
                        .map {
                            val remote = DeviceInfo(ExtDevType.RemoteControl, it.remote?.id!!, it.remote?.name)
                            remote.copyFromExtDev(it.remote)
                            listenersByView[currentView]?.onSubSystemsLoaded(remote, it.remote?.subSystemList)
                            remote
                        }
                }
                remoteControls.addAll(remoteList!!)
                listenersByView[currentView]?.onRemoteControlsLoaded(remoteList)
            }

            if (!t.alarmHostStatus?.exDevStatus?.cardReaderList.isNullOrEmpty()) {
                updateSequenceId(
                    t.alarmHostStatus?.exDevStatus?.cardReaderList?.get(0)?.cardReader?.sequenceID
                )
                val cards: MutableList<DeviceInfo> = mutableListOf()
                cards.addAll(t.alarmHostStatus?.exDevStatus?.cardReaderList!!.map {
                    val info = DeviceInfo(ExtDevType.CardReader, it.cardReader?.id!!, it.cardReader?.name)
                    info.copyFromExtDev(it.cardReader)
                    listenersByView[currentView]?.onSubSystemsLoaded(info, it.cardReader?.subSystemList)
                    info
                })
                listenersByView[currentView]?.onCardReadersLoaded(cards)
                cardReaders.addAll(cards)
            }

            if (!t.alarmHostStatus?.exDevStatus?.sirenList.isNullOrEmpty()) {
                updateSequenceId(
                    t.alarmHostStatus?.exDevStatus?.sirenList?.get(0)?.siren?.sequenceID
                )
                var sirenList: MutableList<DeviceInfo> = t.alarmHostStatus?.exDevStatus?.sirenList!!
                    .map {
                        val device: DeviceInfo =
                            DeviceInfo(ExtDevType.Siren, it.siren?.id!!, it.siren?.name)
                        device.copyFromExtDev(it.siren)
                        listenersByView[currentView]?.onSubSystemsLoaded(device, it.siren?.subSystemList)
                        device
                    }
                    .toMutableList()

                listenersByView[currentView]?.onSirensLoaded(sirenList)
                sirens.addAll(sirenList)
            }

            if (!t.alarmHostStatus?.exDevStatus?.repeaterList.isNullOrEmpty()) {
                updateSequenceId(t.alarmHostStatus?.exDevStatus?.repeaterList?.get(0)?.repeater?.sequenceID)
                // Unlike keypads, remote controls, card readers and sirens, repeaters are reported
                // without an onSubSystemsLoaded call.
                val repeaterList: MutableList<DeviceInfo> = t.alarmHostStatus?.exDevStatus?.repeaterList!!
                    .map {
                        val repeater =
                            DeviceInfo(ExtDevType.Repeater, it.repeater?.id!!, it.repeater?.name)
                        repeater.copyFromExtDev(it.repeater)
                        repeater
                    }.toMutableList()
                listenersByView[currentView]?.onRepeatersLoaded(repeaterList)
                repeaters.addAll(repeaterList)
            }

            if (!t.alarmHostStatus?.exDevStatus?.outputModList.isNullOrEmpty()) {
                updateSequenceId(t.alarmHostStatus?.exDevStatus?.outputModList?.get(0)?.outputMod?.sequenceID)
                val modules: MutableList<DeviceInfo> = mutableListOf()
                // Output modules without relays are dropped entirely: they are not listed, not
                // reported and add no relays. Subsystems are reported from the copied subSysId
                // rather than from the response entry.
                t.alarmHostStatus?.exDevStatus?.outputModList!!
                    .filter { it.outputMod?.relayList?.isNotEmpty() == true }
                    .forEach {
                        val mod =
                            DeviceInfo(ExtDevType.OutputModule, it.outputMod?.id!!)
                        mod.copyFromExtDev(it.outputMod)
                        listenersByView[currentView]?.onSubSystemsLoaded(mod, mod.subSysId)
                        it.outputMod?.relayList?.let { relayList -> relays.addAll(relayList) }
                        modules.add(mod)
                    }
                listenersByView[currentView]?.onOutputModulesLoaded(modules)
                outputModules.addAll(modules)
            }

            if (!t.alarmHostStatus?.exDevStatus?.outputList.isNullOrEmpty()) {
                updateSequenceId(t.alarmHostStatus?.exDevStatus?.outputList?.get(0)?.output?.sequenceID)
                val outList: MutableList<DeviceInfo> = mutableListOf()
                // Each output goes into outputs as soon as it is read; the return@forEach below
                // only keeps it out of outList and outputDevices.
                t.alarmHostStatus?.exDevStatus?.outputList?.forEach {
                    val out = DeviceInfo(ExtDevType.Output, it.output?.id!!)
                    out.copyFromExtDev(it.output)
                    listenersByView[currentView]?.onSubSystemsLoaded(out, out.subSysId)
                    outputs.add(out)

                    // Only local relays and local transmitters are listed as output devices
                    if (it.output?.accessModuleType != AccessModuleTypeEnum.LOCAL_RELAY.type && it.output?.accessModuleType != AccessModuleTypeEnum.LOCAL_TRANSMITTER.type) {
                        return@forEach
                    }
                    outList.add(out)
                }
                listenersByView[currentView]?.onOutputsLoaded(outList)
                outputDevices.addAll(outList)
            }

            if (!t.alarmHostStatus?.extensionList.isNullOrEmpty()) {
                // Extension modules come from alarmHostStatus directly rather than from
                // exDevStatus, and feed the lookups by id further down.
                updateSequenceId(t.alarmHostStatus?.extensionList?.get(0)?.extensionModule?.sequenceID)
                var modules: ArrayList<DeviceInfo> = ArrayList()
                if (t.alarmHostStatus?.extensionList != null) {
                    for (item in t.alarmHostStatus?.extensionList!!) {
                        val device =
                            DeviceInfo(ExtDevType.ExtensionModule, item.extensionModule?.id!!)
                        device.copyFromExtDev(item.extensionModule)
                        listenersByView[currentView]?.onSubSystemsLoaded(device, device.subSysId)
                        modules.add(device)
                    }
                }
                listenersByView[currentView]?.onExtensionModulesLoaded(modules)
                extensionModules.addAll(modules)
            }

            if (!t.alarmHostStatus?.exDevStatus?.transmitterList.isNullOrEmpty()) {
                updateSequenceId(t.alarmHostStatus?.exDevStatus?.transmitterList?.get(0)?.transmitter?.sequenceID)
                val txList: MutableList<DeviceInfo> = mutableListOf()
                // Transmitters are reported twice: one by one through onDeviceAdded, and as a
                // batch through onTransmittersLoaded.
                t.alarmHostStatus?.exDevStatus?.transmitterList?.forEach {
                    val tx =
                        DeviceInfo(
                            ExtDevType.Transmitter,
                            it.transmitter?.id!!
                        )
                    tx.copyFromExtDev(it.transmitter)
                    listenersByView[currentView]?.onDeviceAdded(tx)
                    listenersByView[currentView]?.onSubSystemsLoaded(tx, tx.subSysId)
                    txList.add(tx)
                    // A transmitter also acts as a zone; register its first zone in the zone map
                    if (it.transmitter?.type == AccessModuleTypeEnum.TRANSMITTER.type) {
                        // By this point the transmitter is already in txList, so a transmitter
                        // without zones skips only the zone map entry.
                        val firstZone = it.transmitter?.zoneList?.firstOrNull() ?: return@forEach
                        val zoneResp = ZoneStatusResp()
                        zoneResp.id = firstZone.zoneID
                        zoneResp.accessModuleType = AccessModuleTypeEnum.TRANSMITTER.type
                        zoneResp.name = it.transmitter?.name
                        zoneResp.detectorType = firstZone.detectorType
                        zoneResp.model = it.transmitter?.model
                        DeviceManager2.getInstance().zoneMap[firstZone.zoneID] = zoneResp
                    }
                }
                listenersByView[currentView]?.onTransmittersLoaded(txList)
                transmitters.addAll(txList)
            }


            // The merged list is rebuilt from the accumulated caches, so after the second page it
            // holds both pages of every kind.
            mergeDeviceLists()
            listenersByView[currentView]?.onAllDevicesRefreshed()
            // Position-paged path. Example: 10 matches on page 0 asks for page 1 and reports
            // loading as false; 7 matches ends the query, marks the panel loaded and reports
            // loading as hasSequenceId(). A last page of exactly 10 is therefore followed by one
            // more request.
            if (DeviceManager2.getInstance().pagingQueryLevel >= 3) {
                // A page shorter than the page size is the last one
                if ((t.alarmHostStatus?.pagingQueryResult?.numOfMatches ?: 0) >= PAGE_SIZE) {
                    pageIndex = pageIndex + 1
                    queryStatusPage(devTypeFilter)
                    listenersByView[currentView]?.onLoadingChanged(false)
                } else {
                    pageLoadedMap[deviceId] = true
                    listenersByView[currentView]?.onHasMoreChanged(true)
                    listenersByView[currentView]?.onLoadingChanged(hasSequenceId())
                }
            } else if ((((pageIndex + 1) * PAGE_SIZE) < requestIds.size)) {
                pageIndex = pageIndex + 1
                requestNextTypePage(devTypeFilter)
            } else {
                pageLoadedMap[deviceId] = true
                listenersByView[currentView]?.onHasMoreChanged(true)
            }
        }

        override fun onFinish() {
            // Replaces DeviceManager2's mainDetectorList with the current detectorDevices, or
            // leaves it empty when there are none, before reporting completion.
            val gw: DeviceManager2 = DeviceManager2.getInstance()
            val list = detectorDevices
            gw.mainDetectorList.clear()
            if (list != null && !list.isEmpty()) {
                gw.mainDetectorList.addAll(list)
            }
            listenersByView[currentView]?.onStatusLoadComplete()
        }

        override fun onError(e: Throwable) {
            // After the base handling, the callback is told there is no more data and loading has
            // stopped; the caches keep whatever earlier pages added.
            super.onError(e)
            listenersByView[currentView]?.onHasMoreChanged(false)
            listenersByView[currentView]?.onLoadingChanged(false)
        }
    }

    // Requests the status of the pending device ids on the current page, grouped by device type
    fun requestNextTypePage(devType: Int) {
        // devType is not read; which ids are sent depends only on pageIndex and requestIds.
        var keypadList = ArrayList<Int>()
        var detectorList = ArrayList<Int>()
        var ipcList = ArrayList<Int>()
        var remoteList = ArrayList<Int>()
        var cardReaderList = ArrayList<Int>()
        var outputModList = ArrayList<Int>()
        var repeaterList = ArrayList<Int>()
        var outputList = ArrayList<Int>()
        var emptyIdList = ArrayList<Int>()
        var sirenList = ArrayList<Int>()
        var transmitterList = ArrayList<Int>()
        var extModList = ArrayList<Int>()

        // Example: pageIndex 2 with 23 ids gives startIndex 20 and endIndex 30, clipped to 23.
        // startIndex must not exceed requestIds.size or subList throws; onNext only advances
        // pageIndex while the next page starts inside the list.
        val startIndex = pageIndex * PAGE_SIZE
        var endIndex = startIndex + PAGE_SIZE
        endIndex = if (endIndex > requestIds.size) requestIds.size else endIndex

        // subList is a view of requestIds; the filters below copy the ids out of it straight away,
        // one list per device kind.
        val pageSlice = requestIds.subList(startIndex, endIndex)
        detectorList.addAll(pageSlice
            .filter { it.devType == ExtDevType.Detector }
            .map { it.id })

        ipcList.addAll(pageSlice
            .filter { it.devType == ExtDevType.IPCZone }
            .map { it.id })

        keypadList.addAll(pageSlice
            .filter { it.devType == ExtDevType.KeyPad }
            .map { it.id })

        remoteList.addAll(
            pageSlice
                .filter { it.devType == ExtDevType.RemoteControl }
                .map { it.id }
        )

        cardReaderList.addAll(
            pageSlice
                .filter { it.devType == ExtDevType.CardReader }
                .map { it.id }
        )

        sirenList.addAll(
            pageSlice
                .filter { it.devType == ExtDevType.Siren }
                .map { it.id }
        )

        repeaterList.addAll(
            pageSlice
                .filter { it.devType == ExtDevType.Repeater }
                .map { it.id }
        )

        outputModList.addAll(
            pageSlice
                .filter { it.devType == ExtDevType.OutputModule }
                .map { it.id }
        )

        outputList.addAll(
            pageSlice
                .filter { it.devType == ExtDevType.Output }
                .map { it.id }
        )

        extModList.addAll(
            pageSlice
                .filter { it.devType == ExtDevType.ExtensionModule }
                .map { it.id }
        )

        transmitterList.addAll(
            pageSlice
                .filter { it.devType == ExtDevType.Transmitter }
                .map { it.id }
        )

        // The condition's arguments are positional and pair a flag with a list; each kind is
        // flagged only when this page holds ids of it, and the slots given false and null are
        // never asked for from here.
        val condInfo = AlarmHostStatusCondInfo().apply {
            alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(
                false,
                detectorList.isNotEmpty(), detectorList,
                false, null,
                outputModList.isNotEmpty(), outputModList,
                outputList.isNotEmpty(), outputList,
                sirenList.isNotEmpty(), sirenList,
                repeaterList.isNotEmpty(), repeaterList,
                cardReaderList.isNotEmpty(), cardReaderList,
                extModList.isNotEmpty(), extModList,
                keypadList.isNotEmpty(), keypadList,
                remoteList.isNotEmpty(), remoteList,
                emptyIdList.isNotEmpty(), emptyIdList,
                false, null,
                transmitterList.isNotEmpty(), transmitterList,
                ipcList.isNotEmpty(), ipcList
            )
        }
        requestStatus(condInfo)
    }

    /**
     * Receives every event of a load: onXLoaded with each page's new items of one kind,
     * onXRefreshed when that kind's cache was emptied on page 0, and per-device, loading,
     * more-data and completion notices. Calls arrive on the main thread through observeOn in
     * requestStatus.
     */
    interface DeviceStatusCallback {
        fun onDetectorsLoaded(devices: List<DeviceInfo>)
        fun onDetectorsRefreshed()
        fun onIpcZonesLoaded(devices: List<DeviceInfo>)
        fun onKeypadsLoaded(devices: List<DeviceInfo>)
        fun onKeypadsRefreshed()
        fun onSubSystemsLoaded(device: DeviceInfo, subSystems: List<Int>?)
        fun onOutputsLoaded(devices: List<DeviceInfo>)
        fun onCardReadersLoaded(devices: List<DeviceInfo>)
        fun onRepeatersLoaded(devices: List<DeviceInfo>)
        fun onSirensLoaded(devices: List<DeviceInfo>)
        fun onRemoteControlsLoaded(devices: List<DeviceInfo>)
        fun onTransmittersLoaded(devices: List<DeviceInfo>)
        fun onOutputModulesLoaded(devices: List<DeviceInfo>)
        fun onExtensionModulesLoaded(devices: List<DeviceInfo>)
        fun onDeviceAdded(device: DeviceInfo)
        fun onAllDevicesRefreshed()
        fun onIpcZonesRefreshed()
        fun onOutputModulesRefreshed()
        fun onOutputsRefreshed()
        fun onRepeatersRefreshed()
        fun onSirensRefreshed()
        fun onCardReadersRefreshed()
        fun onTransmittersRefreshed()
        fun onRemoteControlsRefreshed()
        fun onExtensionModulesRefreshed()
        fun onLoadingChanged(isLoading: Boolean)
        fun onHasMoreChanged(hasMore: Boolean)
        fun onStatusLoadComplete()
    }

    fun hasSequenceId(): Boolean {
        return hasSequenceId
    }

    /**
     * Starts a session for one panel and must run before loadAlarmHostStatus, because requests use
     * the panel id taken here. The listener is added for this view without removing those of other
     * views, and every cache and requestIds are emptied, while DeviceManager2's zone map is left
     * as it is.
     */
    fun beginSession(view: CardReaderSettingView, listener: DeviceStatusCallback) {
        deviceId = DeviceManager2.getInstance().deviceId

        pageLoadedMap.clear()
        pageLoadedMap[deviceId] = false
        listenersByView[view] = listener
        detectorDevices.clear()
        detectorZones.clear()
        ipcZones.clear()
        keypads.clear()
        cardReaders.clear()
        outputModules.clear()
        outputDevices.clear()
        sirens.clear()
        repeaters.clear()
        remoteControls.clear()
        transmitters.clear()
        relays.clear()

        extensionModules.clear()
        requestIds.clear()
        outputs.clear()
        mergedDevices.clear()

        pagedQueryEnabled = false
        hasSequenceId = false
    }

    /**
     * Order of the merged list: zones, cameras, remote controls, keypads, card readers, sirens,
     * repeaters, output modules, outputs, extension modules, transmitters. outputDevices and
     * relays are not part of it.
     */
    private fun mergeDeviceLists() {
        mergedDevices.clear()
        mergedDevices.addAll(detectorZones)
        mergedDevices.addAll(ipcZones)
        mergedDevices.addAll(remoteControls)
        mergedDevices.addAll(keypads)
        mergedDevices.addAll(cardReaders)
        mergedDevices.addAll(sirens)
        mergedDevices.addAll(repeaters)
        mergedDevices.addAll(outputModules)
        mergedDevices.addAll(outputs)
        mergedDevices.addAll(extensionModules)
        mergedDevices.addAll(transmitters)
    }

    /**
     * Example: a first entry with sequence id 5 sets the flag; a later null leaves it true until
     * beginSession.
     */
    fun updateSequenceId(value: Int?) {
        if (!hasSequenceId) {
            hasSequenceId = value != null
        }
    }

    fun loadAlarmHostStatus(
        view: CardReaderSettingView,
        devType: Int,
        successCallback: (Boolean) -> Unit,
        errorCallback: () -> Unit
    ) {
        // Disposes and nulls the container of every other view, so only this view's requests keep
        // running, then makes sure this view has a live CompositeDisposable.
        disposablesByView.keys.forEach {
            if (it != view) {
                disposablesByView[it]?.dispose()
                disposablesByView[it] = null
            }
        }
        if (disposablesByView[view] == null) {
            disposablesByView[view] = CompositeDisposable()
        }
        currentView = view
        devTypeFilter = devType
        // pagingLevel 3 or above selects position paging from page 0; onNext later checks
        // pagingQueryLevel to decide how to continue. successCallback and errorCallback are used
        // only on the capability path.
        if (DeviceManager2.getInstance().pagingLevel >= 3) {
            pagedQueryEnabled = true
            pageIndex = 0
            queryStatusPage(devType)
        } else {
            Axiom2HttpUtil.getAlarmHostStatusCap(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable ->
                    disposablesByView[view]?.add(disposable)
                }
                .subscribe(CapabilityStatusSubscriber(successCallback, errorCallback, view))
        }
    }

    fun cancelForView(view: CardReaderSettingView) {
        // The entry becomes null, so requests made for this view before the next
        // loadAlarmHostStatus are not tracked; that call creates a new container.
        disposablesByView[view]?.dispose()
        disposablesByView[view] = null
    }

    /**
     * Only the two receiver types get a localized label; any other type, or any type when context
     * is null, is returned as given.
     */
    fun getAccessModuleDisplayName(accessModuleType: String, context: Context?): String {
        return if (context == null) {
            accessModuleType
        } else if (accessModuleType == AccessModuleTypeEnum.RXRECEIVER.type) {
            context.getString(StringResourceIds.ax2_cam_x_receiver)
        } else if (accessModuleType == AccessModuleTypeEnum.R3RECEIVER.type) {
            context.getString(StringResourceIds.ax2_tri_x_receiver)
        } else {
            accessModuleType
        }
    }

    /**
     * Returns null when id is null or no extension module has it, and an empty string for a
     * matching module without a name, unlike getAccessModuleName, which returns the name as
     * stored.
     */
    fun getDeviceNameById(id: Int?): String? {
        for (element in extensionModules) {
            val deviceId = element.id
            if (id == null || deviceId != id) continue
            return element.name ?: ""
        }
        return null
    }

    /**
     * Positions are one-based: page 0 asks for 10 entries starting at 1, page 2 for 10 starting at
     * 21.
     */
    fun queryStatusPage(devType: Int) {
        // A new paging session starts on the first page
        if (pageIndex == 0) {
            // The id is a random UUID without dashes; pages after the first keep the one made
            // here.
            sessionId = UUID.randomUUID().toString().replace("-", "")
        }

        val condInfo = AlarmHostStatusCondInfo().apply {
            alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
        }
        condInfo.alarmHostStatusCond?.pagingQueryCond = AlarmHostStatusCondInfo.PagingQueryCond(
            sessionId,
            pageIndex * PAGE_SIZE + 1,
            PAGE_SIZE
        )
        // For a single kind, the AlarmHostStatusDevTypeEnum entry with the same ExtDevType number
        // is asked for, falling back to zone when none matches; Int.MAX_VALUE leaves queryTypeList
        // unset.
        if (devType != Int.MAX_VALUE) {
            condInfo.alarmHostStatusCond?.pagingQueryCond?.queryTypeList = mutableListOf(
                (AlarmHostStatusDevTypeEnum.values()
                    .firstOrNull { it.extDevType.number == devType }
                    ?: AlarmHostStatusDevTypeEnum.zone).type
            )
        }
        requestStatus(condInfo)
    }

    /**
     * Every response, from either path, is handled by a new AlarmHostStatusSubscriber bound to
     * currentView, and the subscription joins that view's CompositeDisposable when one exists.
     */
    fun requestStatus(condInfo: AlarmHostStatusCondInfo) {
        Axiom2HttpUtil.getExternalDeviceStatus(deviceId, condInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable ->
                disposablesByView[currentView]?.add(disposable)
            }
            .subscribe(AlarmHostStatusSubscriber(currentView))
    }

}
