package unnamed

/**
 * The home line list's row for the unused view type 7: the device row as [DeviceHomeListAdapter] shows it.
 */
class SpaceItem(
    iHomeLineItemListener: HomeLineItemListener,
    iCameraListItemClickListener: ICameraListItemClickListener
) : DeviceHomeListAdapter(iHomeLineItemListener, iCameraListItemClickListener)
