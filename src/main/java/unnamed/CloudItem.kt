package unnamed

/**
 * The home line list's row for AX PRO (Axiom) panels: the device row as [DeviceHomeListAdapter] shows it.
 */
class CloudItem(
    iHomeLineItemListener: HomeLineItemListener,
    iCameraListItemClickListener: ICameraListItemClickListener
) : DeviceHomeListAdapter(iHomeLineItemListener, iCameraListItemClickListener)
