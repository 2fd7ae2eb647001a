package com.hikvision.ys.pub.ap

/**
 * Why a device's network is being set up: while adding it, when the user reconfigures an added
 * device, or from the network configuration tool.
 */
enum class NetConfigPurpose {
    DEVICE_ADD,
    RECONFIG_NETWORK,
    USE_CONFIG_NETWORK_TOOL
}
