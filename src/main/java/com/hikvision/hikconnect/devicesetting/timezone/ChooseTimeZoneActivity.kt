package com.hikvision.hikconnect.devicesetting.timezone

import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** Chooses a device's time zone (timeZone, the current code). Written from its callers alone: it names its device. */
class ChooseTimeZoneActivity : DevicePageActivity("timeZone")
