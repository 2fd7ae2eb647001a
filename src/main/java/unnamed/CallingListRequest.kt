package unnamed

/** One page of the whole account's call log from the cloud: the device request with no serial. */
class CallingListRequest(leastTime: String?, msgStatus: Int, pageSize: Int) :
    DeviceCallingListRequest(null, leastTime, msgStatus, pageSize)
