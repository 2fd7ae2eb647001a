package unnamed

// The rows that the home card list (card2) registers a manager for, under the names of the rows
// that its presenter builds.

typealias DualDeviceItem = CameraRowModel
typealias SubsysItem = Axiom2ControlItem
typealias SubsysStatusItem = Axiom2StatusItem
typealias SubsysCardItem = OnlineDeviceItem
typealias SceneModeItem = DeviceFooterItem
typealias DeviceInfoHolderItem = DeviceInfoHolder
typealias DeviceStatusItem = AxiomDeviceItem
typealias DeviceTagItem = DeviceCameraRowItem
typealias ExtraCardItem = CloudHostItem
typealias TipCardItem = DoorbellItem

/** The card a panel's areas are drawn in. */
typealias DeviceCardData = BaseDeviceInfoPresenter

/** The base of a device's card holders (the title row's views). */
typealias BaseCardViewHolder = DeviceCardViewHolder
