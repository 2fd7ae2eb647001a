/*
 * Renders one alarm-panel user's details (name, type, validity period, permission tags,
 * subsystems, cards and remote controls) and turns taps into edit requests for the device. The
 * presenter, picked in onCreate by protocol version, loads the data and calls back into the show*
 * view methods. Edits build a request from the presenter's cloudUserResp copy and send it through
 * presenter.updateUser or presenter.subscribe. Child screens return through request codes 1001 to
 * 1003 and EventBus card and remote-control events, which reload or trim the presenter's lists and
 * set RESULT_OK so the caller can refresh too. The temporary start and end strings are shared
 * between the display, the validity-period screen and the update request.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.format.DateFormat
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.eventbus.RefreshCardEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshRemoteCtrlEvent
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermission
import com.hikvision.hikconnect.axiom2.http.bean.ScheduleOperationInfo
import com.hikvision.hikconnect.axiom2.http.bean.TemporaryLocalOperator
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.axiom2.widget.tag.TagFlowLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import unnamed.CommonHelpers
import unnamed.DeleteUserObserver
import unnamed.DeviceManager2
import unnamed.InputDialog
import unnamed.AreaPictureCache
import unnamed.RemoteCtrlAdapter
import unnamed.StaggeredSpacingDecoration
import unnamed.SubsysSelectCallback
import unnamed.TagAdapter
import unnamed.UserCardAdapter
import unnamed.UserInfoItem
import unnamed.UserPermissionSaveSubscriber
import unnamed.PermissionTagAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Acts as the View side of UserDetailContract; it holds the dialogs and adapters, which are built
 * lazily on first use and reused afterwards.
 */
class UserDetailActivity : BaseActivity(), UserDetailContract.View {

    /**
     * Level of the user being shown, parsed from the "user_type_key" extra in onCreate and passed
     * to the presenter.
     */
    private var targetUserLevel: UserLevelEnum? = null
    /**
     * Start of the temporary user's validity in "yyyy/MM/dd HH" form, with hours in UTC. It is
     * filled from the device data in showUserInfo or from the validity-period screen's result.
     */
    private var temporaryStartTime: String? = null
    /**
     * End counterpart of temporaryStartTime, in the same format and from the same sources.
     */
    private var temporaryEndTime: String? = null
    /**
     * Taken from the user info and forwarded unchanged to ValidityPeriodActivity as
     * "temporary_max_valid_time".
     */
    private var temporaryMaxValidTime: Int? = null
    /**
     * Title-bar delete button, created at most once by showDeleteButton.
     */
    private var deleteButton: Button? = null

    /**
     * Created on the first showCardList call around the list passed then. Later calls only notify
     * it, so that list instance must be the one that gets mutated.
     */
    private var cardAdapter: UserCardAdapter? = null
    private var remoteCtrlAdapter: RemoteCtrlAdapter? = null

    /**
     * Assigned in onCreate before loadData; every handler null-checks it and returns quietly when
     * it is absent.
     */
    var presenter: UserDetailPresenter? = null

    /**
     * Built on the first showKeypadPwdDialog call, so the length limits from that first call stay
     * in its filter and message.
     */
    private var keypadPwdDialog: InputDialog? = null

    private var duressPwdDialog: InputDialog? = null
    /**
     * Level of the logged-in account as derived in onCreate: Installer for app type 2, Operator
     * when the device manager says so, Administrator otherwise.
     */
    private var currentUserLevel: UserLevelEnum? = null

    private var permissionDialog: MultiSelectDialog<Axiom2UserPermissionInfo>? = null
    /**
     * Wraps the subsysItems instance. Since showSubsysList clears and refills that same list, the
     * dialog reflects the latest data without being rebuilt.
     */
    private var subsysDialog: MultiSelectDialog<MultiSelectDialog.ItemInfo>? = null

    @JvmField
    val axiomService = ARouter.getInstance().navigation(Axiom2Service::class.java)
    /**
     * Backing list for the subsystem dialog, with the select-all row (id -100) always at index 0
     * after showSubsysList runs.
     */
    private var subsysItems = mutableListOf<MultiSelectDialog.ItemInfo>()
    private val alarmHostCap = AreaPictureCache.isapiDataCache[AlarmHostCap::class.java.name] as AlarmHostCap?

    override fun showCardList(cardItems: MutableList<UserInfoItem.CardItem>) {
        // The section becomes visible even for an empty list, where the adapter's empty view is
        // shown instead.
        findViewById<LinearLayout>(R.id.ly_card).visibility = View.VISIBLE
        if (cardAdapter == null) {
            cardAdapter = UserCardAdapter(cardItems, this@UserDetailActivity).also {
                it.setOnItemClickListener { adapter, view, position ->
                    onCardItemClick(
                        adapter,
                        view,
                        position
                    )
                }
                it.setEmptyView(R.layout.user_card_empty_layout_axiom2_component)
            }
            findViewById<RecyclerView>(R.id.rv_card).adapter = cardAdapter
        } else {
            // The adapter still wraps the list from the first call, so this refresh only shows
            // changes made to that same list.
            cardAdapter?.notifyDataSetChanged()
        }
        // The count comes from the list passed in, which may differ from the adapter's list if a
        // different instance is supplied.
        findViewById<TextView>(R.id.tv_card_count).text = cardItems.size.toString()
    }

    /**
     * Fills the header, type label, validity, password rows and display name from one
     * UserInfoItem. The edit icons for permissions and subsystems follow userInfo.editable.
     */
    override fun showUserInfo(userInfo: UserInfoItem) {
        findViewById<LinearLayout>(R.id.ly_enable).visibility =
            if (userInfo.showEnable) View.VISIBLE else View.GONE

        //使能图标
        findViewById<ImageView>(R.id.iv_enable_user).setImageResource(if(userInfo.enabled == true)R.drawable.autologin_on else R.drawable.autologin_off)
        if (userInfo.editable){
            findViewById<ImageView>(R.id.iv_edit).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_edit_subsys).visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.iv_edit).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_edit_subsys).visibility = View.GONE
        }

        findViewById<LinearLayout>(R.id.ly_content).visibility = View.VISIBLE
        val userNumber = userInfo.userNo
        if (userNumber != null) {
            findViewById<TextView>(R.id.tv_user_no).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_user_no).text = userInfo.userNo?.toString()
        } else {
            findViewById<TextView>(R.id.tv_user_no).visibility = View.GONE
        }
        // For operate types other than 2, the label comes from the level enum's string resource.
        // Type 2 is split into single, temporary or plain local user, checked in that order.
        if (userInfo.userOperateType != 2) {
            findViewById<TextView>(R.id.tv_type).setText(userInfo.userLevel.resId)
        } else {
            if (userInfo.singleUser) {
                findViewById<TextView>(R.id.tv_type).setText(R.string.ax2_single_user)
            } else if (userInfo.temporary) {
                // Converts the UTC timestamp to "yyyy/MM/dd HH" in UTC. For example, an instant at
                // 08:xx UTC gives an hour field of "08" whatever the phone's zone is. A null
                // startTime leaves the previous temporaryStartTime in place.
                val time = userInfo.startTime
                if (time != null) {
                    val dt = DateTime(time, DateTimeZone.UTC)
                    val cal = dt.toCalendar(Locale.getDefault())
                    val date = Date(cal.timeInMillis)
                    var localTimeStart: String = ""
                    try {
                        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH")
                        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        localTimeStart = dateFormat.format(date)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    temporaryStartTime = localTimeStart
                }

                // Same conversion as the start time, stored in temporaryEndTime.
                val time2 = userInfo.endTime
                if (time2 != null) {
                    val dt = DateTime(time2, DateTimeZone.UTC)
                    val cal = dt.toCalendar(Locale.getDefault())
                    val date = Date(cal.timeInMillis)
                    var localTimeStart: String = ""
                    try {
                        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH")
                        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        localTimeStart = dateFormat.format(date)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    temporaryEndTime = localTimeStart
                }
                // The period text is written only when both ends are known; otherwise the view
                // keeps whatever text it had.
                if (!temporaryStartTime.isNullOrEmpty() && !temporaryEndTime.isNullOrEmpty())
                    findViewById<TextView>(R.id.tv_validity_period).text =
                        temporaryStartTime + "\n" + temporaryEndTime
                temporaryMaxValidTime = userInfo.maxValidTime
                findViewById<TextView>(R.id.tv_type).text = getString(R.string.ax2_temporary_user)
            } else {
                findViewById<TextView>(R.id.tv_type).setText(R.string.ax2_localuser)
            }
        }

        //键盘密码
        findViewById<LinearLayout>(R.id.ly_keypad).visibility =
            if (userInfo.showEnable) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ly_keypad).visibility =
            if (userInfo.showKeypadPwd) View.VISIBLE else View.GONE

        //胁迫密码
        findViewById<LinearLayout>(R.id.ly_duress).visibility =
            if (userInfo.showDuressPwd) View.VISIBLE else View.GONE

        //有效期
        findViewById<LinearLayout>(R.id.ly_validity_period).visibility =
            if (userInfo.temporary) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ly_validity_period)
            .setOnClickListener { onValidityPeriodClick(it) }

        // Each invalid-password hint is written in both branches, so a stale warning from an
        // earlier load is cleared.
        if (userInfo.keypadPwdInvalid) {
            findViewById<TextView>(R.id.tv_keypad_pwd_invalid).setText(R.string.ax2_invalid_keypad_pwd)
        } else {
            findViewById<TextView>(R.id.tv_keypad_pwd_invalid).text = ""
        }

        if (userInfo.duressPwdInvalid) {
            findViewById<TextView>(R.id.tv_duress_pwd_invalid).setText(R.string.ax2_invalid_keypad_pwd)
        } else {
            findViewById<TextView>(R.id.tv_duress_pwd_invalid).text = ""
        }

        // The display name has a special rule only when the shown user is the logged-in one. In
        // login mode 2 with a login account, the remark name is shown, or the account when there
        // is no remark name.
        val currentUserName = userInfo.userName
        val loginUserName = ARouter.getInstance().navigation(Axiom2Service::class.java).getHCUserInfo()?.userName
        if (currentUserName == loginUserName) {
            // 判断登录类型
            val loginMode = ARouter.getInstance().navigation(Axiom2Service::class.java).getLoginMode()
            if (loginMode == 2 && userInfo.loginAccount != null) {
                if (userInfo.remarkName != null) {
                    findViewById<TextView>(R.id.tv_name).text = userInfo.remarkName
                } else {
                    findViewById<TextView>(R.id.tv_name).text = userInfo.loginAccount
                }

            } else {
                // Otherwise the first non-empty value wins, in the order remark name, nickname,
                // login account, then the raw user name. For example, an empty remark with
                // nickname "A" shows "A".
                val displayName = when {
                    !userInfo.remarkName.isNullOrEmpty() -> userInfo.remarkName
                    !userInfo.nickName.isNullOrEmpty() -> userInfo.nickName
                    !userInfo.loginAccount.isNullOrEmpty() -> userInfo.loginAccount
                    else -> currentUserName
                }

                findViewById<TextView>(R.id.tv_name).text = displayName
            }
        } else {
            // Other users use the same fallback order without the login-mode check.
            val displayName = when {
                !userInfo.remarkName.isNullOrEmpty() -> userInfo.remarkName
                !userInfo.nickName.isNullOrEmpty() -> userInfo.nickName
                !userInfo.loginAccount.isNullOrEmpty() -> userInfo.loginAccount
                else -> currentUserName
            }
            findViewById<TextView>(R.id.tv_name).text = displayName
        }


    }
    /**
     * Lets the presenter flip the switch icon after an enable or disable update without redrawing
     * everything.
     */
    override fun setEnableIcon(enable: Boolean) {
        findViewById<ImageView>(R.id.iv_enable_user)
            .setImageResource(if (enable) R.drawable.autologin_on else R.drawable.autologin_off)
    }

    override fun clearDuressPwdError() {
        findViewById<TextView>(R.id.tv_duress_pwd_invalid).text = ""
    }

    /**
     * Asks for a new duress password of min to max digits. The maximum is enforced by the input
     * filter as the user types; the minimum is checked on confirm.
     */
    override fun showDuressPwdDialog(min: Int, max: Int) {
        if (null == duressPwdDialog) {
            duressPwdDialog =
                InputDialog(this@UserDetailActivity, object : InputDialog.InputCallback {
                    override fun onConfirm(text: String?) {
                        val pwdLength = text?.length ?: 0
                        // A short entry shows a toast and reopens the same dialog, so no request
                        // is sent until the length reaches min. An empty or null entry counts as
                        // length 0.
                        if (pwdLength < min) {
                            showToast(getString(R.string.name_length_min_limit_format, min))
                            duressPwdDialog?.show(null)
                        } else {
                            // 调用接口修改密码
                            val presenter = presenter ?: return
                            val pwd = text!!
                            // Works on a fresh request from the presenter's cached response.
                            // Nothing is sent if that response is not loaded yet.
                            val req = presenter.cloudUserResp?.generateReq() ?: return
                            // A missing operate type is filled with 2, the same default used by
                            // the keypad and validity updates.
                            if (req.cloudUserManage?.userOperateType == null)
                                req.cloudUserManage?.userOperateType = 2
                            req.cloudUserManage?.duressPassword = pwd
                            // Code 3 is the same code onDuressClick passes to editPassword,
                            // keeping duress updates apart from keypad (2), enable (4) and
                            // validity (5).
                            presenter.updateUser(req, 3)
                        }
                    }

                    override fun cancel() {}
                }).also {
                    it.setPositiveText(R.string.hc_public_ok)
                    it.setNegativeText(R.string.hc_public_cancel)
                    it.dialog.setTitle(R.string.ax2_duress_pwd)
                    it.setMessage(getString(R.string.axiom_keyboard_pwd_tip, min, max))
                    it.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                    it.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
                    it.build()
                }
        }
        duressPwdDialog?.show(null)
    }

    override fun clearKeypadPwdError() {
        findViewById<TextView>(R.id.tv_keypad_pwd_invalid).text = ""
    }

    /**
     * The dialog is built once with the list from the first call. Its callback turns the checked
     * rows into a UserPermission update for the device.
     */
    override fun showPermissionDialog(list: MutableList<Axiom2UserPermissionInfo>) {
        if (null == permissionDialog) {
            permissionDialog = MultiSelectDialog(this, list).also {
                it.setTitle(getString(R.string.user_permission))
                it.setCallback(object : MultiSelectDialog.Callback {
                    override fun callback(selectItems: MutableList<MultiSelectDialog.ItemInfo>?) {
                        val presenter = presenter ?: return
                        // Dropping the select-all row leaves the items in permissionList order,
                        // since onPermissionEditClick copied permissionList and only inserted that
                        // row at index 0. The i-th item here is therefore paired with
                        // permissionList[i].
                        val deleteSelectAll = selectItems!!.filter { !it.isSelectAll }.toMutableList()
                        val permissions = mutableListOf<MultiSelectDialog.ItemInfo>()
                        val userPermission = UserPermission()
                        val remotePermission = RemotePermission()
                        userPermission.id = presenter.userPermission?.id
                        // Operators take their user type from the operator permission capability;
                        // other levels reuse the type from the loaded permission.
                        if (presenter.userLevel == UserLevelEnum.Operator){
                            userPermission.userType = presenter.operatorPermissionCap?.userType?.value
                        }else{
                            userPermission.userType = presenter.userPermission?.userType
                        }
                        userPermission.userID = presenter.userPermission?.userID

                        for (i in deleteSelectAll.indices) {
                            val permissionInfo = presenter.permissionList[i]
                            // The copy keeps the presenter's list untouched until the save
                            // subscriber receives the new checked states.
                            val newItem = permissionInfo.copy()
                            newItem.checked = deleteSelectAll[i].checked
                            permissions.add(newItem)
                            // Each known permission maps to one boolean of RemotePermission.
                            // Permissions without a case are carried in the copy list but add
                            // nothing to the request.
                            when (permissionInfo.permission) {
                                UserPermissionEnum.LOG_STATE_CHECK -> {
                                    remotePermission.logOrStateCheck = deleteSelectAll[i].checked
                                }
                                UserPermissionEnum.DISARM -> {
                                    remotePermission.subSysOrZoneDisarm =
                                        deleteSelectAll[i].checked
                                }
                                UserPermissionEnum.ARM -> {
                                    remotePermission.subSysOrZoneArm =
                                        deleteSelectAll[i].checked
                                }
                                UserPermissionEnum.PARAM_CONFIG -> {
                                    remotePermission.parameterConfig =
                                        deleteSelectAll[i].checked
                                }
                                UserPermissionEnum.ZONE_BY_PASS -> {
                                    remotePermission.zoneBypass = deleteSelectAll[i].checked
                                }
                                UserPermissionEnum.ALARM_OUTPUT_UPLOAD -> {
                                    remotePermission.alarmOutOrUpload =
                                        deleteSelectAll[i].checked
                                }
                                UserPermissionEnum.CLEAR_ALARM -> {
                                    remotePermission.subSysOrZoneClearArm =
                                        deleteSelectAll[i].checked
                                }
                                UserPermissionEnum.RESTART_SHUTDOWN -> {
                                    remotePermission.restartOrShutdown =
                                        deleteSelectAll[i].checked
                                }
                                UserPermissionEnum.ZONE_BY_PASS_RESET -> {
                                    remotePermission.zoneBypassRecover =
                                        deleteSelectAll[i].checked
                                }
                                UserPermissionEnum.operateOutputs -> {
                                    remotePermission.operateOutput = deleteSelectAll[i].checked
                                }
                                UserPermissionEnum.RESTORE_TAMPER -> {
                                    remotePermission.restoreTamper = deleteSelectAll[i].checked
                                }
                                UserPermissionEnum.RESTORE_CONFIRM_ALARM -> {
                                    remotePermission.restoreConfirmedAlarm =
                                        deleteSelectAll[i].checked
                                }
                                UserPermissionEnum.SUBSYS_MANAGEMENT -> {
                                    remotePermission.subSystemManagement =
                                        deleteSelectAll[i].checked
                                }
                                else -> {

                                }
                            }
                        }

                        val req = presenter.cloudUserResp
                        // Users whose operate type is 2 get the flags as localPermission; all
                        // others get them as remotePermission, and the other field stays unset.
                        val determine = req?.cloudUserManage!=null && req.cloudUserManage?.userOperateType?.toInt()==2
                        if (determine) {
                            userPermission.localPermission = remotePermission
                        } else {
                            userPermission.remotePermission = remotePermission
                        }


                        // userPermission.id must already be set from the loaded permission,
                        // because it is unwrapped and used as the path id of the update.
                        val reqUpdatePermission = Axiom2HttpUtil.updateUserPermission(
                            presenter.mDeviceId, userPermission.id!!.toInt(), userPermission
                        )
                        presenter.view.showWaitingDialog()
                        // The waiting dialog is shown before subscribing; the save subscriber gets
                        // the updated copies so it can apply them once the call finishes.
                        presenter.subscribe(reqUpdatePermission, UserPermissionSaveSubscriber(presenter, permissions, presenter.view))
                    }
                })
            }
        }
        permissionDialog?.show()
    }

    /**
     * Mirrors showCardList for remote controls, using the same lazy adapter and same-list refresh
     * rule.
     */
    override fun showRemoteCtrlList(remoteCtrlItems: List<UserInfoItem.CardItem>) {
        findViewById<LinearLayout>(R.id.ly_remote_ctrl).visibility = View.VISIBLE
        if (remoteCtrlAdapter == null) {
            remoteCtrlAdapter = RemoteCtrlAdapter(
                remoteCtrlItems
            ).also {
                it.setOnItemClickListener { adapter, view, position ->
                    onRemoteCtrlItemClick(
                        adapter,
                        view,
                        position
                    )
                }
                it.setEmptyView(R.layout.user_remote_ctrl_empty_layout_axiom2_component)
            }
            findViewById<RecyclerView>(R.id.rv_remote_ctrl).adapter = remoteCtrlAdapter
        } else {
            remoteCtrlAdapter?.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tv_remote_ctrl_count).text = remoteCtrlItems.size.toString()
    }

    /**
     * Shows the user's subsystems as tags and rebuilds subsysItems across the device's subsystem
     * number range for the edit dialog.
     */
    override fun showSubsysList(subsysList: MutableList<UserInfoItem.SubsysItem>, remoteCap: AdminPermissionCapResp.RemotePermissionCap?) {
        findViewById<LinearLayout>(R.id.ly_subsys).visibility = View.VISIBLE
        if (subsysList.isEmpty()) {
            findViewById<TagFlowLayout>(R.id.subsys_tag_layout).visibility = View.GONE
        } else {
            // Unnamed subsystems get a formatted label built from their id.
            val dataList = subsysList.map {
                if (it.name.isNullOrEmpty()) {
                    getString(R.string.subsystem_name_format, it.id)
                } else {
                    it.name!!
                }
            }.toMutableList()
            findViewById<TagFlowLayout>(R.id.subsys_tag_layout).visibility = View.VISIBLE
            findViewById<TagFlowLayout>(R.id.subsys_tag_layout).adapter =
                TagAdapter(this, dataList)
        }
        //判断是否包含全部
        var createSelectAllItem = true
        subsysItems.clear()
        // With no capability both bounds default to 0, so the loop runs once for index 0. For min
        // 1 and max 4 it visits 1, 2, 3 and 4.
        val min = remoteCap?.subSystemNo?.min ?: 0
        val max = remoteCap?.subSystemNo?.max ?: 0
        for (index in min..max) {
            //遍历获取的设备子系统  判断设备编号是否包含在权限集合中

            val findItem = subsysList.find { it.id == index }
            var subSystemName: String? = ""
            // Names in the dialog come from the device manager's subsystem config, falling back to
            // the formatted id label, and not from the user's list.
            val subSysModel = DeviceManager2.getInstance().getSubsysConfig(index)
            subSystemName = subSysModel?.subSys?.name
            if (subSystemName == null) {
                subSystemName = getString(R.string.subsystem_name_format, index)
            }

            //根据权限中的子系统编号对比设置选中状态
            if (findItem != null) {
                // Subsystems the user already has are added checked, whether or not the config
                // reports them enabled.
                subsysItems.add(MultiSelectDialog.ItemInfo(subSystemName, true, true, false,index))
            } else {
                //设备子系统列表不包含权限中的子系统编号  看一下获取的子系统编号是否包含 如果不包含   则选中状态为false
                if (subSysModel?.subSys?.enabled == true) {
                    // A subsystem the user lacks is listed unchecked only when its config is
                    // enabled, and that one case is what stops the select-all row from being
                    // pre-checked.
                    subsysItems.add(MultiSelectDialog.ItemInfo(subSystemName, false, true, false,index))
                    createSelectAllItem = false
                }
            }
        }
        // Select-all is inserted at index 0 with id -100, checked only when no enabled subsystem
        // is missing. For example, a user holding 1 and 2 while 3 is enabled gives an unchecked
        // select-all row.
        if (createSelectAllItem) {
            subsysItems.add(0,MultiSelectDialog.ItemInfo(getString(R.string.select_all),true,true,true,-100))
        } else {
            subsysItems.add(0,MultiSelectDialog.ItemInfo(getString(R.string.select_all),false,true,true,-100))
        }
        // The count is the user's own subsystem count, not the number of dialog rows.
        findViewById<TextView>(R.id.tv_subsys_count).text = subsysList.size.toString()
    }


    //判断是否 有删除用户的选项
    override fun showDeleteButton() {
        // The null check keeps repeated presenter calls from adding a second delete button to the
        // title bar.
        if (null == deleteButton) {
            deleteButton = findViewById<TitleBar>(R.id.title_bar)
                .addRightButton(R.drawable.title_delete, View.OnClickListener { onDeleteClick(it) })
        }
    }

    /**
     * Keypad counterpart of showDuressPwdDialog. It uses the same length checks and default
     * operate type, and sends update code 2.
     */
    override fun showKeypadPwdDialog(minLength: Int, maxLength: Int) {
        if (null == keypadPwdDialog) {
            keypadPwdDialog =
                    InputDialog(this, object : InputDialog.InputCallback {
                        override fun onConfirm(text: String?) {
                            val pwdLength = text?.length ?: 0
                            if (pwdLength < minLength) {
                                showToast(getString(R.string.name_length_min_limit_format, minLength))
                                keypadPwdDialog?.show(null)
                            } else {
                                // 调用接口修改密码
                                val presenter = presenter ?: return
                                val pwd = text!!
                                val req = presenter.cloudUserResp?.generateReq() ?: return
                                if (req.cloudUserManage?.userOperateType == null)
                                    req.cloudUserManage?.userOperateType = 2
                                req.cloudUserManage?.keypadPassword = pwd
                                presenter.updateUser(req, 2)
                            }
                        }

                        override fun cancel() {

                        }

                    }).also {

                        it.setNegativeText(R.string.hc_public_cancel)
                        it.setPositiveText(R.string.hc_public_ok)
                        it.setMessage(getString(R.string.axiom_keyboard_pwd_tip, minLength, maxLength))
                        it.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                        it.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                        it.dialog.setTitle(R.string.ax2_keypad_pwd)
                        it.build()
                    }
        }
        keypadPwdDialog?.show(null)
    }

    /**
     * Launches the card editor for the tapped card with request code 1001. An operator viewing
     * another operator gets no reaction.
     */
    private fun onCardItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        presenter?.let {
            //op 操作员判断
            if (it.userLevel == UserLevelEnum.Operator && it.loginUserLevel == UserLevelEnum.Operator) {
                return
            }
            // The position indexes the presenter's mCardList, which is the list the adapter
            // displays.
            val carItem = it.mCardList[position]
            val context = it.context
            val intent = Intent(context, CardSettingActivity::class.java)
            intent.putExtra("card_id_key", carItem.id)
            intent.putExtra("from_flag_key", 2)
            intent.putExtra("card_name", carItem.name)
            intent.putExtra("card_id", carItem.serialNo)
            intent.putExtra("card_type", carItem.cardType?.name)
            (context as Activity).startActivityForResult(intent, 1001)
        }
    }

    /**
     * Opens the remote-control editor with request code 1002 under the same operator-on-operator
     * restriction as cards.
     */
    private fun onRemoteCtrlItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        presenter?.let {
            //op 操作员判断
            if (it.userLevel == UserLevelEnum.Operator && it.loginUserLevel == UserLevelEnum.Operator) {
                return
            }
            val carItem = it.mRemoteCtrlList[position]
            val cardId = carItem.id
            val context = it.context
            val intent = Intent(context, RemoteCtrlSettingActivity::class.java)
            intent.putExtra("remote_ctrl_id_key", cardId)
            intent.putExtra("remote_ctrl_name", carItem.name)
            intent.putExtra("remote+ctrl_seq", carItem.serialNo)
            intent.putExtra("flag_key", 3)
            (context as Activity).startActivityForResult(intent, 1002)
        }
    }

    /**
     * The dialog list is built only once from permissionList. Later opens reuse it with whatever
     * checked states the dialog left behind.
     */
    private fun onPermissionEditClick(view: View) {
        presenter?.let {
            if (it.permissionDialogList.isEmpty()) {
                it.permissionDialogList.addAll(it.permissionList)
                // The select-all row starts checked only when every permission is checked; for
                // example, one unchecked permission out of five leaves it unchecked.
                val uncheckedItem = it.permissionDialogList.find { item -> !item.checked }
                val disabledItem = it.permissionDialogList.find { item -> !item.isEnable }
                // a "select all" entry is only offered when every permission is editable
                if (disabledItem == null) {
                    it.permissionDialogList.add(
                        0,
                        Axiom2UserPermissionInfo(null, it.context.getString(R.string.select_all), uncheckedItem == null, true, true)
                    )
                }
            }
            it.view.showPermissionDialog(it.permissionDialogList)
        }
    }

    /**
     * The subsystem dialog is built once around subsysItems; SubsysSelectCallback handles the
     * selection.
     */
    private fun onSubsysEditClick(view: View) {
        if (null == subsysDialog) {
            subsysDialog = MultiSelectDialog(this, subsysItems).also {
                it.setTitle(getString(R.string.axiom_LinkageSubSys))
                it.setCallback(SubsysSelectCallback(this))
            }
        }
        subsysDialog?.show()
    }

    private fun onEnableClick(view: View) {
        presenter?.let {
            val req = it.cloudUserResp?.generateReq()?:return
            // Toggles the state: a true flag becomes false, while false or a missing flag becomes
            // true.
            req.cloudUserManage?.enabled = it.cloudUserResp?.cloudUserManage?.enabled != true
            // Code 4 marks this as an enable-state update for the presenter.
            presenter?.updateUser(req,4)
        }


    }

    /**
     * The password rows do not open a dialog directly. The presenter is asked with code 2 or 3,
     * and it calls back showKeypadPwdDialog or showDuressPwdDialog.
     */
    private fun onKeypadClick(view: View) {
        presenter?.editPassword(2)
    }

    private fun onDuressClick(view: View) {
        presenter?.editPassword(3)
    }



    /**
     * Only checked permissions become tags, and each must carry a non-null permission enum whose
     * resId names its label.
     */
    override fun showPermissionTags(permissions: List<Axiom2UserPermissionInfo>) {
        // An empty list hides the tag layout; a non-empty list with nothing checked still shows
        // it, with no tags.
        if (permissions.isEmpty()) {
            findViewById<TagFlowLayout>(R.id.tag_permission).visibility = View.GONE
        } else {
            val checkedPermission = permissions.filter { it.checked }.map {
                val permission = it.permission!!
                getString(permission.resId)
            }.toMutableList()
            findViewById<TagFlowLayout>(R.id.tag_permission).visibility = View.VISIBLE
            findViewById<TagFlowLayout>(R.id.tag_permission).adapter =
                PermissionTagAdapter(this, checkedPermission)
        }
    }

    /**
     * The user is removed only after the OK button of this confirmation dialog.
     */
    private fun onDeleteClick(view: View) {
        val builder = AlertDialog.Builder(this)
            .setMessage(R.string.delete_confirm)
            .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                onDeleteConfirm()
            }

        CommonHelpers.showNegativeDialog(builder, R.string.hc_public_cancel, null)
    }

    /**
     * Deletion is requested by user name, with a list holding just the currently loaded user;
     * DeleteUserObserver handles the outcome.
     */
    private fun onDeleteConfirm() {
        val presenter = presenter ?: return
        val req = DeleteCloudUserReq().apply {
            patchDelete = DeleteCloudUserReq.PatchDelete()
            patchDelete?.mode = "username"
            patchDelete?.userNameList = mutableListOf()
        }
        val deleteUserInfo = DeleteCloudUserReq.UserNameInfo()
        deleteUserInfo.userName = presenter.cloudUserResp?.cloudUserManage?.userName
        req.patchDelete?.userNameList?.add(deleteUserInfo)
        presenter.view.showWaitingDialog()
        presenter.subscribe(Axiom2HttpUtil.deleteCloudUser(presenter.mDeviceId, req), DeleteUserObserver(presenter, presenter.view))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_detail_axiom2_component)

        // An empty or missing "user_name_key" falls back to the logged-in account's name. A null
        // result fails at the presenter construction below.
        val userName = intent.getStringExtra("user_name_key")
            .takeUnless { it.isNullOrEmpty() } ?: axiomService.getHCUserInfo()?.userName
        val userId = intent.getIntExtra("user_id_key", 0)
        val userTypeString = intent.getStringExtra("user_type_key") ?: ""
        val isSingleKeypad = intent.getBooleanExtra("single_key_pad_key", false)
        intent.getIntExtra("user_operate_type_key", 3)
        // "user_type_key" must hold an exact UserLevelEnum constant name. valueOf throws for
        // anything else, including the empty default.
        targetUserLevel = UserLevelEnum.valueOf(userTypeString)
        this.currentUserLevel = when {
            axiomService.getAppType() == 2 -> UserLevelEnum.Installer
            DeviceManager2.getInstance().isOperator -> UserLevelEnum.Operator
            else -> UserLevelEnum.Administrator
        }
        // V2-protocol devices get UserDetailPresenterV2; other devices get UserDetailPresenter,
        // with the same arguments.
        presenter = if (DeviceManager2.getInstance().isV2Protocol()) {
            UserDetailPresenterV2(this, this, targetUserLevel!!, currentUserLevel!!, userName!!, userId, isSingleKeypad)
        } else {
            UserDetailPresenter(this, this, targetUserLevel!!, currentUserLevel!!, userName!!, userId, isSingleKeypad)
        }
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.axiom_user_info)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()

        findViewById<RecyclerView>(R.id.rv_card).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // A two-column grid with vertical scrolling turned off, so the remote-control list lays
        // out at full height inside the page.
        findViewById<RecyclerView>(R.id.rv_remote_ctrl).layoutManager =
            CardGridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_remote_ctrl).addItemDecoration(
            StaggeredSpacingDecoration(
                this
            )
        )
        findViewById<LinearLayout>(R.id.ly_keypad).setOnClickListener { onKeypadClick(it) }
        findViewById<LinearLayout>(R.id.ly_duress).setOnClickListener { onDuressClick(it) }
        findViewById<ImageView>(R.id.iv_edit).setOnClickListener { onPermissionEditClick(it) }
        findViewById<ImageView>(R.id.iv_edit_subsys).setOnClickListener { onSubsysEditClick(it) }
        findViewById<ImageView>(R.id.iv_enable_user).setOnClickListener { onEnableClick(it) }
        // Registration here pairs with unregister in onDestroy, so the card and remote-control
        // events reach only a live screen.
        EventBus.getDefault().register(this)

        // Loading starts only after every view and listener is in place, since the presenter's
        // callbacks touch them.
        presenter?.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Results that are not RESULT_OK are ignored. Request code 1003 carries a new validity period;
     * the card and remote-control codes reload the data instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK != resultCode) {
            return
        } else if (1003 == requestCode) {
            // The returned strings replace the stored ones even when the update below is not sent,
            // so showValidityPeriod later shows them.
            temporaryStartTime = data?.getStringExtra("temporary_start_time")
            temporaryEndTime = data?.getStringExtra("temporary_end_time")
            if (!temporaryStartTime.isNullOrEmpty() && !temporaryEndTime.isNullOrEmpty()) {
                presenter?.let {
                    val startTime = temporaryStartTime!!
                    val endTime = temporaryEndTime!!
                    val req = it.cloudUserResp?.generateReq() ?: return
                    if (req.cloudUserManage?.userOperateType == null)
                        req.cloudUserManage?.userOperateType = 2
                    // The period is sent as one enabled schedule entry with begin and end in ISO
                    // form, under update code 5.
                    val temporaryLocalOperator = TemporaryLocalOperator()
                    temporaryLocalOperator.enabled = true
                    val scheduleInfo = ScheduleOperationInfo()
                    scheduleInfo.beginTime = toIsoTime(startTime)
                    scheduleInfo.endTime = toIsoTime(endTime)
                    temporaryLocalOperator.scheduledOperationList = arrayListOf(scheduleInfo)
                    req.cloudUserManage?.temporaryLocalOperator = temporaryLocalOperator
                    it.updateUser(req, 5)
                }
            }
        }  else {
            // 卡 和 遥控  设置界面 返回
            presenter?.loadData()
            setResult(RESULT_OK)
        }
    }

    // Converts a "yyyy/MM/dd HH" time into the ISO form sent to the device; "" when empty or unparsable
    private fun toIsoTime(time: String): String {
        // Parsing and formatting both use the default time zone, so the hour field is kept and
        // only the fixed "+00:00" suffix is added. For example, hour 08 becomes "T08:00:00+00:00".
        if (time.isEmpty()) {
            return ""
        }
        return try {
            val date = SimpleDateFormat("yyyy/MM/dd HH", Locale.ENGLISH).parse(time)
            if (date != null) {
                // Minutes and seconds are always written as zero, because the input has hour
                // precision only.
                DateFormat.format("yyyy-MM-dd'T'HH:00:00'+00:00'", date.time).toString()
            } else {
                ""
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Runs on the main thread when a card is deleted elsewhere. It drops the matching card from
     * mCardList and redraws through the shared list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCardEvent(event: RefreshCardEvent) {
        presenter?.let {
            var index: Int? = null
            // When several cards share the id, the last match is removed.
            for ((i, card) in it.mCardList.withIndex()) {
                if (card.id == event.id) {
                    index = i
                }
            }
            // An unknown id removes nothing, but the list is still redrawn and RESULT_OK still
            // set.
            index?.let { position ->
                it.mCardList.removeAt(position)
            }
            it.view.showCardList(it.mCardList)
        }
        setResult(RESULT_OK)
    }

    /**
     * Remote-control counterpart of refreshCardEvent, working on mRemoteCtrlList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshRemoteCtrlEvent(event: RefreshRemoteCtrlEvent) {
        presenter?.let {
            var index: Int? = null
            for ((i, card) in it.mRemoteCtrlList.withIndex()) {
                if (card.id == event.id) {
                    index = i
                }
            }
            index?.let { position ->
                it.mRemoteCtrlList.removeAt(position)
            }
            it.view.showRemoteCtrlList(it.mRemoteCtrlList)
        }
        setResult(RESULT_OK)
    }

    /**
     * Lets the presenter redisplay the stored period after an update. Nothing is written unless
     * both ends are present.
     */
    override fun showValidityPeriod() {
        if (!temporaryStartTime.isNullOrEmpty() && !temporaryEndTime.isNullOrEmpty())
            findViewById<TextView>(R.id.tv_validity_period).text =
                temporaryStartTime + "\n"+ temporaryEndTime
    }

    /**
     * Passes the current period and maximum validity to the picker. Its answer comes back through
     * onActivityResult with request code 1003.
     */
    private fun onValidityPeriodClick(view: View) {
        val validityPeriod =
            Intent(this@UserDetailActivity, ValidityPeriodActivity::class.java).also {
                it.putExtra("temporary_start_time", temporaryStartTime)
                it.putExtra("temporary_end_time", temporaryEndTime)
                it.putExtra("temporary_max_valid_time", temporaryMaxValidTime)
            }
        startActivityForResult(validityPeriod, 1003)
    }

    class CardGridLayoutManager(context: Context, spanCount: Int) :
        GridLayoutManager(context, spanCount) {
        /**
         * Turns off vertical scrolling so the remote-control grid does not scroll by itself and
         * the page's own layout handles it.
         */
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
}
