package unnamed

import com.hikvision.hikconnect.axiom2.constant.CardTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum

/**
 * One of the panel's users as the user list and the user page show it: who it is (the panel's
 * user name, the app account it stands for, its nick and remark names), its level and kind
 * (userOperateType 2 is a local user: a single, temporary or plain local one), its number,
 * state, what the page offers (enable switch, keypad and duress passwords), a temporary user's
 * validity, and its cards, remote controls and permissions.
 */
class UserInfoItem {
    var userName: String? = null
    var loginAccount: String? = null
    var nickName: String? = null
    var remarkName: String? = null
    var userNo: Int? = null
    var userLevel: UserLevelEnum = UserLevelEnum.Operator
    var userOperateType: Int? = null
    var enabled: Boolean? = null
    var editable = false
    var showEnable = false
    var showKeypadPwd = false
    var showDuressPwd = false
    var keypadPwdInvalid = false
    var duressPwdInvalid = false
    var singleUser = false
    var temporary = false
    /** A temporary user's validity, ISO times, and the longest validity the panel allows (hours). */
    var startTime: String? = null
    var endTime: String? = null
    var maxValidTime: Int? = null
    /** ValidPeriodStatusEnum's status, and the hours left. */
    var validPeriodStatus: String? = null
    var remainingHours: Int? = null
    var cards: List<CardItem>? = null
    var remoteCtrls: List<CardItem>? = null
    /** The names of the permissions it holds, as the list shows them. */
    var permissions: List<String>? = null
    var permissionSingleLine = true

    /** The names the user list reads. */
    val userType: Int? get() = userOperateType
    val isSingleUser get() = singleUser
    val isTemporaryUser get() = temporary
    val accountName get() = loginAccount
    val aliasName get() = remarkName

    /** A card or a remote control of the user. */
    class CardItem(
        var id: Int? = null,
        var name: String? = null,
        var serialNo: String? = null,
        var cardType: CardTypeEnum? = null
    ) {
        val cardId get() = serialNo
    }

    /** A subsystem the user may work. */
    class SubsysItem(var id: Int, var name: String?)
}
