package unnamed

/**
 * The home line list's row for cloud network switches: the device row as [DeviceHomeListAdapter] shows it.
 */
class EmptyItem(
    iHomeLineItemListener: HomeLineItemListener,
    iCameraListItemClickListener: ICameraListItemClickListener
) : DeviceHomeListAdapter(iHomeLineItemListener, iCameraListItemClickListener)
