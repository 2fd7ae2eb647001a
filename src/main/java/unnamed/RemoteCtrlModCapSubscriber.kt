package unnamed

/**
 * The same receiver-module listing as for a detector (ZoneAddCapSubscriber), for another kind of
 * peripheral.
 */
typealias RemoteCtrlModCapSubscriber = ZoneAddCapSubscriber
