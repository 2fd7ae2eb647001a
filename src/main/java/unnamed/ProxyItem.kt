package unnamed

/**
 * The home line list's row for video intercom (VIS) devices: the device row as [DeviceHomeListAdapter] shows it.
 */
class ProxyItem(
    iHomeLineItemListener: HomeLineItemListener,
    iCameraListItemClickListener: ICameraListItemClickListener
) : DeviceHomeListAdapter(iHomeLineItemListener, iCameraListItemClickListener)
