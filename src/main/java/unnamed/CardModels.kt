package unnamed

/*
 * The rows of the home card list (HomeCardChannelListPresenter builds them, one holder manager
 * of CardHolderManagers.kt shows each kind): a device's card, its channels two or four a row,
 * the row that expands or folds its channels, and the favourites' card.
 */

/** A device's card; its kind picks the holder manager. */
open class CardDeviceModel(deviceInfo: DeviceInfo2) : DeviceInfoHolder12(deviceInfo) {
    val deviceInfo get() = iDeviceInfo
}

/** A device's card, under the names the card holders read it. */
typealias CameraListItem = CardDeviceModel
typealias DeviceCardItem = CardDeviceModel

class CardAlarmHostModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardAlarmBoxModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardAxiomModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardEntranceDoorModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardGatewayDoorModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardVisModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardDoorbellModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardPyronixModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardIpcModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardCloudHostModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardRouterModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardChimeModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardNetSwitchModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardRecorderModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)
class CardGatewayRecorderModel(deviceInfo: DeviceInfo2) : CardDeviceModel(deviceInfo)

/** One or two channels of a device, side by side. */
open class CardChannelPairModel(val camera1: ChannelDevice, val camera2: ChannelDevice?, val deviceInfo: DeviceInfo2) {
    constructor(camera1: ChannelDevice, deviceInfo: DeviceInfo2) : this(camera1, null, deviceInfo)

    val device get() = deviceInfo
}

typealias TwoChannelCardData = CardChannelPairModel

class CardGatewayChannelPairModel(camera1: ChannelDevice, camera2: ChannelDevice?, deviceInfo: DeviceInfo2) :
    CardChannelPairModel(camera1, camera2, deviceInfo) {
    constructor(camera1: ChannelDevice, deviceInfo: DeviceInfo2) : this(camera1, null, deviceInfo)
}

/** Up to four channels of a device in one row (large screens). */
open class CardChannelGroupModel(val cameras: List<ChannelDevice>, val deviceInfo: DeviceInfo2) {
    val device get() = deviceInfo
    val channels get() = cameras
}

typealias ChannelGroupData = CardChannelGroupModel

class CardGatewayChannelGroupModel(cameras: List<ChannelDevice>, deviceInfo: DeviceInfo2) :
    CardChannelGroupModel(cameras, deviceInfo)

/** The row under a device's channels that folds or unfolds them; null when it has none. */
open class CardExpandModel(val deviceInfo: DeviceInfo2, val expanded: Boolean?)

typealias MoreItemData = CardExpandModel

class CardGatewayExpandModel(deviceInfo: DeviceInfo2, expanded: Boolean?) : CardExpandModel(deviceInfo, expanded)

/** The favourites' card: the favourites side by side, as the line list shows them. */
typealias CardFavoriteModel = HomePhoneData

/** A row of text: the top, the bottom or a notice of the list. */
open class CardTextModel(val text: String?)
class CardHeaderModel(text: String?) : CardTextModel(text)
class CardFooterModel(text: String?) : CardTextModel(text)
class CardNoticeModel(text: String?) : CardTextModel(text)
