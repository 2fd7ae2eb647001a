package com.hikvision.hikconnect.devicesetting.wifitopo

import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** The Wi-Fi topology of a device (EXTRA_DEVICE_SERIAL). Written from its callers alone: it names its device. */
class WifiTopoActivity : DevicePageActivity("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")
