package com.hikvision.hikconnect.devicesetting.timezone

import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** Chooses a device's time zone (timeZone, the current code). It names its device. */
class ChooseTimeZoneActivity : DevicePageActivity("timeZone")
