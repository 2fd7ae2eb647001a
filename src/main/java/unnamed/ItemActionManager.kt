package unnamed

/**
 * The home line list's row for Pyronix panels: the device row as [DeviceHomeListAdapter] shows it.
 */
class ItemActionManager(
    iHomeLineItemListener: HomeLineItemListener,
    iCameraListItemClickListener: ICameraListItemClickListener
) : DeviceHomeListAdapter(iHomeLineItemListener, iCameraListItemClickListener)
