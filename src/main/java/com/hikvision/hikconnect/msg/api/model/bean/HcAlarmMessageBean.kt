/*
 * Holds the data of a paged alarm-message response: a timestamp, a list of Message entries and a
 * hasNext flag. Each Message carries an Ext, and an Ext can list RelationAlarm entries, which
 * repeat many of the Message fields. Message and RelationAlarm both use Attachment for their
 * attachment lists. Every field is nullable and starts as null, except RelationAlarm.state.
 */
package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * All three top-level fields start as null, so a field that is never set reads as null rather than
 * as zero, false or an empty list.
 */
class HcAlarmMessageBean : BaseRespV3(), ProguardFree {
    var timestamp: Long? = null
    var message: List<Message>? = null
    var hasNext: Boolean? = null

    class Message : ProguardFree {
        var ext: Ext? = null
        var state: Int? = null
        var tags: Array<String>? = null
        var msgId: String? = null
        var pic: String? = null
        var picChecksum: String? = null
        var picCrypt: Int? = null
        /**
         * This is a java.util.ArrayList rather than a Kotlin List, and it holds the same
         * Attachment type that RelationAlarm.attachments uses.
         */
        var attachments: java.util.ArrayList<Attachment>? = null
        var from: String? = null
        var title: String? = null
        var channel: Int? = null
        var deviceSerial: String? = null
        var defaultPic: String? = null
        var subType: Int? = null
        var time: Long? = null
        var timeStr: String? = null
    }

    class Ext : ProguardFree {
        var recState: Int? = null
        var isCloud: Int? = null
        var pics: List<String>? = null
        var isVideo: Int? = null
        var customerInfo: String? = null
        var customerType: String? = null
        var alarmType: Int? = null
        var alarmName: String? = null
        var alarmStartTime: Long? = null
        var withTinyVideo: Int? = null
        /**
         * Related alarms are reached through a message's ext, not through Message itself.
         */
        var relationAlarm: List<RelationAlarm>? = null
        var picUrlGroup: String? = null
    }

    //关联报文
    class RelationAlarm : ProguardFree {
        var msgId: String? = null
        var channel: Int? = null
        var deviceSerial: String? = null
        var from: String? = null
        var attachments: java.util.ArrayList<Attachment>? = null
        var time: Long? = null
        var timeStr: String? = null
        var title: String? = null
        var pic: String? = null
        var recState: Int? = null
        var isCloud: Int? = null
        var isVideo: Int? = null
        var customerInfo: String? = null
        var alarmType: Int? = null
        var alarmName: String? = null
        var delayTime: Long? = null
        var customerType: String? = null
        var shareStatus: Int? = null
        var withTinyVideo: Int? = null
        var rawid: Int? = null
        var preTime: Int? = null
        var picChecksum: String? = null
        var alarmStartTime: Long? = null
        var analysisType: Int? = null
        var picUrlGroup: String? = null
        var picCrypt: Int? = null

        /**
         * 状态，默认 -1
         */
        var state: Int? = -1
    }

    /**
     * Both fields are nullable strings that start as null, for both Message and RelationAlarm.
     */
    class Attachment : ProguardFree {
        var type: String? = null
        var url: String? = null
    }
}
