package com.hikvision.hikconnect.push.bean

/** The channel a push message came through: the app's own long link, FCM or Huawei's push. */
enum class PushType {
    LongLink, Fcm, Huawei
}
