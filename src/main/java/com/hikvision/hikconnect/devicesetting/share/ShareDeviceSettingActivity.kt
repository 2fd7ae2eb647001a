package com.hikvision.hikconnect.devicesetting.share

import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** The settings of a device shared to the account (EXTRA_DEVICE_ID). Written from its callers alone: it names its device. */
class ShareDeviceSettingActivity : DevicePageActivity("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
