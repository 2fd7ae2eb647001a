package unnamed

/**
 * The home line list's row for alarm hosts: the device row as [DeviceHomeListAdapter] shows it.
 */
class DeviceOnlineItem(
    iHomeLineItemListener: HomeLineItemListener,
    iCameraListItemClickListener: ICameraListItemClickListener
) : DeviceHomeListAdapter(iHomeLineItemListener, iCameraListItemClickListener)
