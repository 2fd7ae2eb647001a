/*
 * Describes, for Gson deserialization, what a device allows when managing cloud users: for each
 * user field it reports a permitted range or option list rather than a value. The outer response
 * carries one CloudUserManage block under the "CloudUserManage" key. The nested classes group card
 * and remote-control list limits, remote permission switches, and temporary local operator
 * scheduling. Every property is nullable and starts as null, so a field absent from the JSON stays
 * null and callers must null-check before reading any limit.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class CloudUserManageCapResp : BaseResponseStatusResp() {
    @SerializedName("CloudUserManage")
    var cloudUserManage: CloudUserManage? = null

    class CloudUserManage {
        var CardList: CardListCap? = null
        var delRelatedAccountInfoEnabled: OptionBooleanListResp? = null
        var duressPassword: RangeResp? = null
        var emailAddress: RangeResp? = null
        var emailAddressSessionAuthInfo: RangeResp? = null
        var enabled: OptionBooleanListResp? = null
        var keypadPassword: RangeResp? = null
        var keypadPasswordTimes: RangeResp? = null
        var loginPassword: RangeResp? = null
        var password: RangeResp? = null
        var phoneNum: RangeResp? = null
        var phoneNumSessionAuthInfo: RangeResp? = null
        var remoteCtrlList: RemoteCtrlListCap? = null
        var remotePermission: RemotePermissionCap? = null
        var salt: RangeResp? = null
        var salt2: RangeResp? = null
        var singleKeypadEnable: OptionBooleanListResp? = null
        var temporaryLocalOperator: TemporaryLocalOperatorCap? = null
        var userID: RangeResp? = null
        var userLevel: OptionListResp? = null
        var userName: RangeResp? = null
        var userNameSessionAuthInfo: RangeResp? = null
        var userNickName: RangeResp? = null
        var userNo: RangeResp? = null
        var userOperateType: RangeResp? = null
    }

    class CardListCap {
        @SerializedName("Card")
        var card: CardRemoteCtrlCap? = null

        @SerializedName("@size")
        var size: Int? = null
    }

    /**
     * Shared by CardListCap and RemoteCtrlListCap, so both lists describe an entry by the same
     * pair of id and name ranges.
     */
    class CardRemoteCtrlCap {
        var id: RangeResp? = null
        var name: RangeResp? = null
    }

    class RemoteCtrlListCap {
        @SerializedName("remoteCtrl")
        var remoteCtrl: CardRemoteCtrlCap? = null

        @SerializedName("@size")
        var size: Int? = null
    }

    /**
     * Most permissions come as boolean option sets; subSystemList is a range, and the two user
     * lists are option lists.
     */
    class RemotePermissionCap {
        var alarmOutOrUpload: OptionBooleanListResp? = null
        var logOrStateCheck: OptionBooleanListResp? = null
        var parameterConfig: OptionBooleanListResp? = null
        var restartOrShutdown: OptionBooleanListResp? = null
        var restoreConfirmedAlarm: OptionBooleanListResp? = null
        var restoreTamper: OptionBooleanListResp? = null
        var subSysOrZoneArm: OptionBooleanListResp? = null
        var subSysOrZoneDisarm: OptionBooleanListResp? = null
        var subSystemList: RangeResp? = null
        var subSystemManagement: OptionBooleanListResp? = null
        var upgrade: OptionBooleanListResp? = null
        var userOfModifyKeypadPasswordList: OptionListResp? = null
        var userOfModifyUserPermissionList: OptionListResp? = null
        var zoneBypassRecover: OptionBooleanListResp? = null
        var zonePass: OptionBooleanListResp? = null
    }

    class TemporaryLocalOperatorCap {
        var enabled: OptionBooleanListResp? = null
        var scheduledOperationList: ScheduledOptionCap? = null
        /**
         * A plain Int rather than a range object, so it is read as one number and no bounds are
         * attached.
         */
        var maxValidTimeSpan: Int? = null
    }

    class ScheduledOptionCap {
        /**
         * Kept as raw strings; nothing here parses or checks the time format.
         */
        var beginTime: String? = null
        var endTime: String? = null

        @SerializedName("@size")
        var size: Int? = null
    }


}
