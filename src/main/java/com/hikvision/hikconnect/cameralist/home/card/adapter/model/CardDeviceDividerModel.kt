/*
 * Marker list item the card list inserts to separate devices.
 */
package com.hikvision.hikconnect.cameralist.home.card.adapter.model

import unnamed.DeviceInfo2


class CardDeviceDividerModel(deviceInfo: DeviceInfo2? = null)
