package com.hikvision.hikconnect.devicesetting.deviceupgrade

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** One device's firmware upgrade (EXTRA_DEVICE_ID). Written from its callers alone: it names its device. */
@Route(path = "/devicesetting/deviceUpgradeActivity")
class UpgradeOneDeviceActivity : DevicePageActivity("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
