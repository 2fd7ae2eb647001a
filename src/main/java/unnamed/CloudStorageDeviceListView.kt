package unnamed

/** The cloud storage tab as its presenter sees it. */
interface CloudStorageDeviceListView : BaseView
