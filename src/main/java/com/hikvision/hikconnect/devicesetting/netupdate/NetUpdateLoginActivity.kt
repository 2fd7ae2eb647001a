package com.hikvision.hikconnect.devicesetting.netupdate

import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** Signs in to a device before its upgrade over the network (EXTRA_DEVICE_ID). It names its device. */
class NetUpdateLoginActivity : DevicePageActivity("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
