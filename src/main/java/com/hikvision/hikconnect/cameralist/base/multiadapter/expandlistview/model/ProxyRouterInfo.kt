package com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.model

/**
 * A proxy router's entry in the device lists: a group of its own, like [ProxyAgencyInfo].
 */
class ProxyRouterInfo
