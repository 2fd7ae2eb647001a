package hik.common.os.confignetwork.bean

import com.hikvision.hikconnect.isapi.common.resp.ResponseStatus

/** The device's ISAPI ResponseStatus document, under the name the network-config code uses. */
typealias DeviceIsApiResponseStatus = ResponseStatus
