package com.hikvision.hikconnect.devicesetting.share

import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** The settings of a device shared to the account (EXTRA_DEVICE_ID). It names its device. */
class ShareDeviceSettingActivity : DevicePageActivity("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
