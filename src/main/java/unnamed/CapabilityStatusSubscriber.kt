package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCap

/**
 * For panels that can't page the host status: the ids the panel lists for each kind become the
 * requests that AlarmHostStatusManager then sends ten at a time. successCallback gets whether
 * there was anything to ask for.
 */
class CapabilityStatusSubscriber(
    private val successCallback: (Boolean) -> Unit,
    private val errorCallback: () -> Unit,
    view: CardReaderSettingView?
) : Axiom2Subscriber<AlarmHostStatusCap>(view) {

    override fun onNext(t: AlarmHostStatusCap) {
        val byKind = listOf(
            ExtDevType.Detector to t.zoneList, ExtDevType.IPCZone to t.ipcZoneList,
            ExtDevType.KeyPad to t.keypadList, ExtDevType.RemoteControl to t.remoteList,
            ExtDevType.CardReader to t.cardReaderList, ExtDevType.Siren to t.sirenList,
            ExtDevType.Repeater to t.repeaterList, ExtDevType.OutputModule to t.outputModList,
            ExtDevType.Output to t.outputList, ExtDevType.Transmitter to t.transmitterList,
            ExtDevType.ExtensionModule to t.extensionList
        )
        val manager = AlarmHostStatusManager
        manager.requestIds.clear()
        byKind.filter { manager.devTypeFilter == Int.MAX_VALUE || it.first.number == manager.devTypeFilter }
            .forEach { (kind, ids) -> ids.orEmpty().forEach { manager.requestIds.add(PendingDeviceRequest(kind, it)) } }
        manager.pageIndex = 0
        if (manager.requestIds.isEmpty()) {
            successCallback(false)
            return
        }
        manager.requestNextTypePage(manager.devTypeFilter)
        successCallback(true)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        errorCallback()
    }
}
