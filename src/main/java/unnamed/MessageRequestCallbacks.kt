package unnamed

import com.hikvision.hikconnect.msg.api.model.ServiceMessageRequestCallback

/** Those told of each page of service messages the list loads; hold the object's lock to change them. */
object MessageRequestCallbacks {
    val callbacks = mutableListOf<ServiceMessageRequestCallback>()
}
