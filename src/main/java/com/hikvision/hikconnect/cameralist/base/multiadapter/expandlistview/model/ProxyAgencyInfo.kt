package com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.model

/**
 * A proxy agency's entry in the device lists: a group of its own, which the lists tell apart from
 * cloud and local devices by its type.
 */
class ProxyAgencyInfo
