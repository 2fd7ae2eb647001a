package com.hikvision.hikconnect.sdk.pre.model.cloud

class CloudChannelInfo
