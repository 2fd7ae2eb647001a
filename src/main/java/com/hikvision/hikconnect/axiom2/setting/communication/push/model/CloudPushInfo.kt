package com.hikvision.hikconnect.axiom2.setting.communication.push.model

/**
 * The cloud push page's rows as the panel's answers give them, and the events that may be marked
 * important (the rows of the important group).
 */
class CloudPushInfo {
    val items = ArrayList<PushItemInfo>()
    val markTypes = ArrayList<PushItemTypeEnum>()
}
