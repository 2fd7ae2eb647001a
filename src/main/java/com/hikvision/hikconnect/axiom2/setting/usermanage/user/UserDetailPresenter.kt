/*
 * Loads the panel's cloud user list, picks the entry whose user name matches, and pushes it to the
 * view in parts: the info item, permission tags, subsystems, cards and remote controls. Edit
 * rights come from comparing the signed-in level with the user's level. updateUser sends a change,
 * runs a view update chosen by its type, then reloads through loadData, so each successful change
 * rebinds the whole page. UserDetailPresenterV2 adds nothing to this behaviour.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.CardTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermission
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo
import unnamed.AreaPictureCache
import unnamed.UserInfoItem

/**
 * One user of the panel (found by name among its cloud users): who it is, what it may do, its
 * subsystems, cards and remote controls; changes to it go to the panel and the page reloads.
 * [userLevel] is the user's level, [loginUserLevel] the signed-in user's: an operator changes
 * nothing of another operator, and an administrator is never deleted here.
 */
open class UserDetailPresenter(
    val context: Context,
    val view: UserDetailContract.View,
    val userLevel: UserLevelEnum,
    val loginUserLevel: UserLevelEnum,
    val userName: String,
    val userId: Int,
    val isSingleKeypad: Boolean
) : BasePresenter(view) {

    /**
     * Set by bind to the matching list entry; it stays null until a load finds the user.
     */
    var cloudUserResp: CloudUserManageResp? = null
    var userPermission: UserPermission? = null
    /**
     * Rebuilt on each bind, and the view is handed this same list instance.
     */
    val permissionList = mutableListOf<Axiom2UserPermissionInfo>()
    /** The permission dialog's entries (the permissions, with "select all" first); built on first use. */
    val permissionDialogList = mutableListOf<Axiom2UserPermissionInfo>()
    /**
     * mCardList and mRemoteCtrlList are cleared and refilled on each bind and passed to the view
     * as the same instances.
     */
    val mCardList = mutableListOf<UserInfoItem.CardItem>()
    val mRemoteCtrlList = mutableListOf<UserInfoItem.CardItem>()
    /**
     * Read from the shared data cache, keyed by the response class's name; it is null when nothing
     * has stored that response.
     */
    val operatorPermissionCap: OperatorPermissionCapResp?
        get() = AreaPictureCache.isapiDataCache[OperatorPermissionCapResp::class.java.name] as OperatorPermissionCapResp?

    private val editable get() = !(loginUserLevel == UserLevelEnum.Operator && userLevel == UserLevelEnum.Operator)

    fun loadData() {
        view.showWaitingDialog()
        subscribeOnMainThread(Axiom2HttpUtil.getCloudUserManageList(mDeviceId), object : Axiom2Subscriber<CloudUserManageListResp>(view) {
            override fun onNext(t: CloudUserManageListResp) {
                // When the list is null or no entry has this user name, nothing is bound and the
                // page keeps what it already showed.
                val found = t.list?.firstOrNull { it.cloudUserManage?.userName == userName } ?: return
                bind(found)
            }

            override fun onFinish() {
                this@UserDetailPresenter.view.dismissWaitingDialog()
            }
        })
    }

    private fun bind(resp: CloudUserManageResp) {
        cloudUserResp = resp
        // The response is stored before this check, so cloudUserResp is set even when it has no
        // user body.
        val user = resp.cloudUserManage ?: return
        userPermission = resp.convert(user)
        // A userOperateType of 2 sets local, which alone enables the enable switch and password
        // rows and selects LocalPermission over remotePermission.
        val local = user.userOperateType == 2
        val item = UserInfoItem().apply {
            userName = user.userName
            loginAccount = user.userName
            nickName = user.userNickName
            userNo = user.userNo
            // Falls back to the level this presenter was created with when the panel's value is
            // not recognised.
            userLevel = UserLevelEnum.getUserLevel(user.userLevel) ?: this@UserDetailPresenter.userLevel
            userOperateType = user.userOperateType
            enabled = user.enabled
            // false only when both the signed-in user and this user are operators.
            editable = this@UserDetailPresenter.editable
            showEnable = local && editable
            showKeypadPwd = local && editable
            showDuressPwd = local && editable
            // Comparing with true turns a missing flag into false.
            keypadPwdInvalid = user.invalidkeypadPassword == true
            duressPwdInvalid = user.invalidDuressPassword == true
            // Either the panel's flag or the flag passed at creation marks a single-keypad user.
            singleUser = user.singleKeypadEnable == true || isSingleKeypad
            temporary = user.temporaryLocalOperator?.enabled == true
            // Only the first scheduled operation supplies start and end times; any later ones are
            // ignored.
            startTime = user.temporaryLocalOperator?.scheduledOperationList?.firstOrNull()?.beginTime
            endTime = user.temporaryLocalOperator?.scheduledOperationList?.firstOrNull()?.endTime
            validPeriodStatus = user.temporaryLocalOperator?.validPeriodStatus
            remainingHours = user.temporaryLocalOperator?.remainingValidTime
        }
        view.showUserInfo(item)

        // Both fields are read through the RemotePermission shape, so the same thirteen flags fill
        // the tags for local and remote users.
        val flags = (if (local) user.LocalPermission else user.remotePermission) as RemotePermission?
        permissionList.clear()
        // Clearing drops dialog entries that were built from the previous user data.
        permissionDialogList.clear()
        permissionList.addAll(permissions(flags))
        view.showPermissionTags(permissionList)

        // The subsystem capability comes from the cached admin permission capability and is passed
        // as null when that is not cached.
        val cap = AreaPictureCache.isapiDataCache[AdminPermissionCapResp::class.java.name] as AdminPermissionCapResp?
        val subsystems = flags?.subsystemList?.subSystem.orEmpty()
            .map { UserInfoItem.SubsysItem(it, unnamed.DeviceManager2.getInstance().getSubSystemName(it)) }
        // Subsystem numbers come from the permission flags; with no flags the list is empty.
        view.showSubsysList(subsystems.toMutableList(), cap?.remotePermissionCap)

        mCardList.clear()
        user.CardList.orEmpty().forEach {
            // The card type is matched by enum constant name; an unknown type gives a card with a
            // null type.
            mCardList.add(UserInfoItem.CardItem(it.id, it.name, it.serialNo, CardTypeEnum.values().firstOrNull { type -> type.name == it.cardType }))
        }
        view.showCardList(mCardList)
        mRemoteCtrlList.clear()
        // Remote controls are stored without a type.
        user.remoteCtrlList.orEmpty().forEach { mRemoteCtrlList.add(UserInfoItem.CardItem(it.id, it.name, it.serialNo)) }
        view.showRemoteCtrlList(mRemoteCtrlList)

        // Administrators never get a delete button, and neither does any user an operator views as
        // another operator.
        if (editable && item.userLevel != UserLevelEnum.Administrator) {
            view.showDeleteButton()
        }
    }

    /** The user's permissions, each checked as [flags] holds it. */
    private fun permissions(flags: RemotePermission?): List<Axiom2UserPermissionInfo> = listOf(
        UserPermissionEnum.LOG_STATE_CHECK to flags?.logOrStateCheck,
        UserPermissionEnum.DISARM to flags?.subSysOrZoneDisarm,
        UserPermissionEnum.ARM to flags?.subSysOrZoneArm,
        UserPermissionEnum.CLEAR_ALARM to flags?.subSysOrZoneClearArm,
        UserPermissionEnum.ZONE_BY_PASS to flags?.zoneBypass,
        UserPermissionEnum.ZONE_BY_PASS_RESET to flags?.zoneBypassRecover,
        UserPermissionEnum.operateOutputs to flags?.operateOutput,
        UserPermissionEnum.PARAM_CONFIG to flags?.parameterConfig,
        UserPermissionEnum.ALARM_OUTPUT_UPLOAD to flags?.alarmOutOrUpload,
        UserPermissionEnum.RESTART_SHUTDOWN to flags?.restartOrShutdown,
        UserPermissionEnum.RESTORE_TAMPER to flags?.restoreTamper,
        UserPermissionEnum.RESTORE_CONFIRM_ALARM to flags?.restoreConfirmedAlarm,
        UserPermissionEnum.SUBSYS_MANAGEMENT to flags?.subSystemManagement,
    ).map { (permission, held) ->
        Axiom2UserPermissionInfo(permission, context.getString(permission.resId), held == true, editable)
    }

    /** 2: the keypad password, 3: the duress password (4 to 6 digits). */
    fun editPassword(type: Int) {
        // Any type other than 2 opens the duress dialog; both dialogs take 4 to 6 digits.
        if (type == 2) view.showKeypadPwdDialog(4, 6) else view.showDuressPwdDialog(4, 6)
    }

    /**
     * Sends the changed user; [type] says what changed (2 keypad password, 3 duress password,
     * 4 enabled, 5 validity), and the page reloads once the panel took it.
     */
    fun updateUser(req: CloudUserManageReq, type: Int) {
        // Without an id in the request nothing is sent and no dialog is shown.
        val id = req.cloudUserManage?.id ?: return
        view.showWaitingDialog()
        subscribeOnMainThread(Axiom2HttpUtil.updateCloudUser(mDeviceId, id, req), object : Axiom2Subscriber<Any>(view) {
            override fun onNext(t: Any) {
                val page = this@UserDetailPresenter.view
                // Other type values only trigger the reload.
                when (type) {
                    2 -> page.clearKeypadPwdError()
                    3 -> page.clearDuressPwdError()
                    // The icon follows the value that was sent, not a value read back; the reload
                    // rebinds afterwards.
                    4 -> page.setEnableIcon(req.cloudUserManage?.enabled == true)
                    5 -> page.showValidityPeriod()
                }
                // loadData opens its own waiting dialog and rebinds every part of the page.
                loadData()
            }

            override fun onFinish() {
                this@UserDetailPresenter.view.dismissWaitingDialog()
            }
        })
    }
}

/** The same page's presenter for a panel of the second protocol, which keeps its users alike. */
class UserDetailPresenterV2(
    context: Context,
    view: UserDetailContract.View,
    userLevel: UserLevelEnum,
    loginUserLevel: UserLevelEnum,
    userName: String,
    userId: Int,
    isSingleKeypad: Boolean
) : UserDetailPresenter(context, view, userLevel, loginUserLevel, userName, userId, isSingleKeypad)
