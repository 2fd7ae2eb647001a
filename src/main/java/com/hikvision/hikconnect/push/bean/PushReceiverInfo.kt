package com.hikvision.hikconnect.push.bean

class PushReceiverInfo
