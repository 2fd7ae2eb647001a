package com.hikvision.hikconnect.msg.api.model

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * The body that marks installer push logs read.
 */
class SetMessageReadInfo : ProguardFree
