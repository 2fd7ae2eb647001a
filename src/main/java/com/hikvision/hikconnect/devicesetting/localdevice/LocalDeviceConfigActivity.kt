package com.hikvision.hikconnect.devicesetting.localdevice

import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** A local-network device's configuration (its local id, a Long, under EXTRA_DEVICE_ID). It names its device. */
class LocalDeviceConfigActivity : DevicePageActivity("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
