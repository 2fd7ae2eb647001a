/*
 * Runs the screen that adds one user to the alarm device. onCreate wires the views, writes a
 * default validity window of today to tomorrow, and asks the presenter for capabilities.
 * onCapabilitiesLoaded or showError then shows either the form or a retry message. The
 * capabilities set the length limits, the permission rows shown, the subsystem range and whether
 * the temporary user type is offered. saveUser validates the form, builds a CloudUserManage from
 * the fields the click handlers have changed, and submits it through Axiom2HttpUtil.cloudUserAdd.
 * The reply goes to an AddUserSubscriber.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.format.DateFormat
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermission
import com.hikvision.hikconnect.axiom2.http.bean.ScheduleOperationInfo
import com.hikvision.hikconnect.axiom2.http.bean.TemporaryLocalOperator
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.CloudUserTypeEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.dialog.CloudUserTypeSelectDialog
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import com.hikvision.hikconnect.axiom2.widget.TitleBar

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import unnamed.CloudUserCache
import unnamed.AddUserSubscriber
import unnamed.DeviceManager2
import unnamed.R
import unnamed.StringResourceIds
import unnamed.SubsysSelectListener
import unnamed.UserTypeSelectAction
import unnamed.UsernameTextWatcher

/**
 * Implements AddUserContract.View2. Its fields start with fixed defaults and keep them until
 * onCapabilitiesLoaded replaces them, so a save made before capabilities arrive checks lengths
 * against 4 to 6 digits.
 */
class AddUserActivity : BaseActivity(), AddUserContract.View2 {
    /**
     * Built on first use and passed this activity twice. saveUser later reads its deviceId and
     * view and calls its subscribe.
     */
    private val presenterLazy by lazy {
        AddUserPresenter(
            this,
            this
        )
    }

    // 权限能力集
    private var permissionCap: AdminPermissionCapResp.RemotePermissionCap? = null

    // 用户管理能力集
    private var userManageCap: CloudUserManageCapResp.CloudUserManage? = null

    // 用户类型
    var userType = CloudUserTypeEnum.local

    // 用户类型的选择dialog
    private var userTypeDialog: CloudUserTypeSelectDialog? = null

    // 用户类型列表
    private var userTypeItems: MutableList<CloudUserTypeSelectDialog.CloudUserTypeItem> =
        ArrayList<CloudUserTypeSelectDialog.CloudUserTypeItem>()
    // 布防权限
    private var armPermission: Boolean? = null

    // 撤防权限
    private var disarmPermission: Boolean? = null

    // 操作输出权限
    private var operateOutputPermission: Boolean? = null

    // 用户名称最大长度
    var userNameMaxLength = 32

    // 键盘密码最大长度
    private var keypadPwdMaxLength = 6

    // 键盘密码最小长度
    private var keypadPwdMinLength = 4

    // 锁直密码最大长度
    private var duressPwdMaxLength = 6

    // 锁直密码最小长度
    private var duressPwdMinLength = 4

    // 子系统id集合
    val subsideIds = arrayListOf(1)

    // 子系统列表
    private var subsystemItems: MutableList<MultiSelectDialog.ItemInfo> =
        ArrayList<MultiSelectDialog.ItemInfo>()

    // 键盘密码是否可见
    private var keypadPwdVisible = false

    // 胁迫密码是否可见
    private var duressPwdVisible = false

    // 子系统选择的dialog
    var subsysDialog: MultiSelectDialog<MultiSelectDialog.ItemInfo>? = null

    // 有效期开始时间
    private var temporaryStartTime: String? = null

    // 有效期结束时间
    private var temporaryEndTime: String? = null

    // 最大有效期时长
    private var temporaryMaxValidTime: Int? = null
    /**
     * Listeners are bound before loadCapabilities is called, so the retry text and the rows
     * already respond once either callback changes their visibility.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_user_axiom2_component)

        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.axiom_user_add)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()


        // 用户名称
        findViewById<EditText>(R.id.et_username).addTextChangedListener(UsernameTextWatcher(this))
        // 点击清空用户名称
        findViewById<ImageView>(R.id.iv_delete_user).setOnClickListener(::clearUsername)

        // 点击清空键盘密码
        findViewById<ImageView>(R.id.iv_delete_keypad).setOnClickListener(::clearKeypadPwd)

        // 点击清空胁迫密码
        findViewById<ImageView>(R.id.iv_delete_duress).setOnClickListener(::clearDuressPwd)

        // 布防权限
        findViewById<LinearLayout>(R.id.ly_arm).setOnClickListener(::toggleArmPermission)

        // 撤防权限
        findViewById<LinearLayout>(R.id.ly_disarm).setOnClickListener(::toggleDisarmPermission)

        // 操作输出权限
        findViewById<LinearLayout>(R.id.ly_operate_output).setOnClickListener(::toggleOperateOutput)

        // 关联子系统
        findViewById<LinearLayout>(R.id.ly_relate_subsys).setOnClickListener(::showSubsysDialog)

        // 显示用户类型
        findViewById<TextView>(R.id.tv_user_type).text = getString(userType.nameId)

        // 用户类别的列表
        findViewById<LinearLayout>(R.id.ly_user_type).setOnClickListener(::showUserTypeDialog)

        // 加载失败重试
        findViewById<TextView>(R.id.tv_error).setOnClickListener(::retryLoad)

        // 添加用户按钮
        findViewById<TextView>(R.id.tv_save).setOnClickListener(::saveUser)


        // 键盘密码显示或隐藏的checkbox
        findViewById<CheckBox>(R.id.pwd_status_cb_keypad).setOnCheckedChangeListener { button, isChecked ->
            onKeypadPwdVisibilityChanged(
                button,
                isChecked
            )
        }
        // Both visibility flags start false, so each password field opens masked.
        setPasswordVisible(findViewById<EditText>(R.id.et_keypad_pwd), keypadPwdVisible)

        // 胁迫密码显示或隐藏的checkbox
        findViewById<CheckBox>(R.id.pwd_status_cb_duress).setOnCheckedChangeListener { button, isChecked ->
            onDuressPwdVisibilityChanged(
                button,
                isChecked
            )
        }
        setPasswordVisible(findViewById<EditText>(R.id.et_duress_pwd), duressPwdVisible)

        // 有效期
        val c = Calendar.getInstance()
        // Calendar.getInstance uses the device's default time zone and locale.
        // Calendar.MONTH is zero-based, so 1 is added. For example, MONTH 2 and day 5 give
        // "/03/05 00".
        fun dayStartText(cal: Calendar) =
            String.format(Locale.US, "%d/%02d/%02d 00", cal[Calendar.YEAR], cal[Calendar.MONTH] + 1, cal[Calendar.DAY_OF_MONTH])

        // The same Calendar is formatted, moved forward one day and formatted again. The default
        // window therefore runs from the start of today to the start of tomorrow, each in
        // "yyyy/MM/dd HH" form with hour 00.
        temporaryStartTime = dayStartText(c)
        // Calendar.add rolls over month and year ends, so day 31 of a 31-day month becomes day 1
        // of the next month.
        c.add(Calendar.DAY_OF_MONTH, 1)
        temporaryEndTime = dayStartText(c)

        // The validity row shows the start on the first line and the end on the second, and
        // onActivityResult repeats this format.
        findViewById<TextView>(R.id.tv_validity_period).text = "$temporaryStartTime\n$temporaryEndTime"

        findViewById<LinearLayout>(R.id.ly_validity_period).setOnClickListener(::openValidityPeriod)

        // Nothing else in the form is filled from the device until this request is answered.
        getPresenter().loadCapabilities()

    }

    private fun getPresenter(): AddUserPresenter {
        return presenterLazy
    }

    /**
     * HideReturnsTransformationMethod shows the typed digits in plain text, and
     * PasswordTransformationMethod masks them.
     */
    private fun setPasswordVisible(edit: EditText, visible: Boolean) {
        if (visible) {
            edit.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            edit.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * The current window and the capability's maximum span are sent under the three extra keys.
     * Before capabilities load, the maximum is still null.
     */
    private fun openValidityPeriod(v: View) {
        val intent = Intent(this, ValidityPeriodActivity::class.java)
        intent.putExtra("temporary_start_time", temporaryStartTime)
        intent.putExtra("temporary_end_time", temporaryEndTime)
        intent.putExtra("temporary_max_valid_time", temporaryMaxValidTime)
        // Request code 1001 must match the check in onActivityResult, or the picked window is
        // ignored.
        startActivityForResult(intent, 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1001 replaces the stored window. Both strings are read
        // from the returned extras under the same keys used to open the picker.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            temporaryStartTime = data?.getStringExtra("temporary_start_time")
            temporaryEndTime = data?.getStringExtra("temporary_end_time")

            findViewById<TextView>(R.id.tv_validity_period).text = "$temporaryStartTime\n$temporaryEndTime"
        }
    }

    // 点击添加用户按钮
    private fun saveUser(view: View) {
        // 用户名称
        val username = findViewById<EditText>(R.id.et_username).text.toString()
        // A name of spaces only is refused. The untrimmed text is what gets checked for duplicates
        // and sent.
        if (username.trim().isEmpty()) {
            findViewById<EditText>(R.id.et_username).error = getString(StringResourceIds.login_user_name_is_null)
            return
        }
        // 用户名称是否已经存在
        val list = CloudUserCache.userList.filter {
            // Compares against every cached user with an exact, case-sensitive match, so "Bob" and
            // "bob " both pass when "bob" exists.
            it?.userName == username
        }
        // Each failed check sets an error on its field and returns, so at most one error shows per
        // tap and nothing is sent.
        if (list.isNotEmpty()) {
            findViewById<EditText>(R.id.et_username).error = getString(StringResourceIds.kErrorDeviceNameExist)
            findViewById<EditText>(R.id.et_username).requestFocus()
            return
        }
        // 键盘密码
        val keypadPwd = findViewById<EditText>(R.id.et_keypad_pwd).text.toString()
        // 锁直密码
        val duressPwd = findViewById<EditText>(R.id.et_duress_pwd).text.toString()

        // 键盘密码校验
        if (keypadPwd.isNotEmpty() && keypadPwd.length < keypadPwdMinLength) {
            // An empty keypad password is allowed. The maximum is not checked here because the
            // InputFilter set in onCapabilitiesLoaded already caps the typed length.
            findViewById<EditText>(R.id.et_keypad_pwd).error =
                getString(StringResourceIds.axiom_keyboard_pwd_tip, keypadPwdMinLength, keypadPwdMaxLength)
            findViewById<EditText>(R.id.et_keypad_pwd).requestFocus()
            return
        }

        // 锁直密码校验（如果用户类型是单键用户则不需要校验）
        if (userType != CloudUserTypeEnum.single) {
            // Skipped for single-key users, whose duress password is never sent. The error text is
            // the keypad tip string, filled with the duress limits.
            if (duressPwd.isNotEmpty() && duressPwd.length < duressPwdMinLength) {
                findViewById<EditText>(R.id.et_duress_pwd).error =
                    getString(
                        StringResourceIds.axiom_keyboard_pwd_tip,
                        duressPwdMinLength,
                        duressPwdMaxLength
                    )
                findViewById<EditText>(R.id.et_duress_pwd).requestFocus()
                return
            }
        }


        // 添加用户
        val cloudUserManage = CloudUserManage()

        // 添加
        cloudUserManage.userOperateType = 2

        // 键盘密码
        if (keypadPwd.isNotEmpty()) {
            // An empty keypad password leaves the field unset instead of sending an empty string.
            cloudUserManage.keypadPassword = keypadPwd
        }

        // 用户名称
        cloudUserManage.userName = username

        // The three permission flags are sent as they stand. A row hidden by the capabilities
        // keeps its flag null unless the user has tapped it.
        val remotePermission = RemotePermission()

        // 布防权限
        remotePermission.subSysOrZoneArm = armPermission

        // 撤防权限
        remotePermission.subSysOrZoneDisarm = disarmPermission

        // 根据用户类别增加对应的参数
        when (userType) {
            // 本地用户
            CloudUserTypeEnum.local -> {
                // 开关
                remotePermission.operateOutput = operateOutputPermission

                // 锁直密码
                if (duressPwd.isNotEmpty()) {
                    // Local and temporary users send operateOutput and a non-empty duress
                    // password. Single-key users only get singleKeypadEnable.
                    cloudUserManage.duressPassword = duressPwd
                }
            }
            // 临时本地用户
            CloudUserTypeEnum.temporary -> {
                // 开关
                remotePermission.operateOutput = operateOutputPermission

                // 锁直密码
                if (duressPwd.isNotEmpty()) {
                    // The temporary branch repeats the local fields and adds one enabled schedule
                    // built from the validity window.
                    cloudUserManage.duressPassword = duressPwd
                }

                // 临时本地操作员
                cloudUserManage.temporaryLocalOperator = TemporaryLocalOperator().apply {
                    // The list always holds exactly one ScheduleOperationInfo.
                    enabled = true
                    scheduledOperationList =
                        ArrayList<ScheduleOperationInfo>().apply {
                            add(
                                ScheduleOperationInfo().apply {

                                    // Parses "yyyy/MM/dd HH" with SimpleDateFormat's default time
                                    // zone. It then re-emits the hour under a literal "+00:00"
                                    // suffix, so "…/05 00" becomes "…-05T00:00:00+00:00".
                                    temporaryStartTime?.run {
                                        var startTimeISO = ""
                                        if (isNotEmpty()) {
                                            var format: SimpleDateFormat =
                                                SimpleDateFormat(
                                                    "yyyy/MM/dd HH",
                                                    Locale.ENGLISH
                                                )
                                            try {
                                                // On a ParseException the trace is printed and
                                                // startTimeISO stays empty, so beginTime is left
                                                // unset instead of failing the save.
                                                val parse = format.parse(this)
                                                if (null != parse) {
                                                    // 转换为ISO8601格式
                                                    startTimeISO = DateFormat.format(
                                                        "yyyy-MM-dd'T'HH:00:00'+00:00'",
                                                        parse.time
                                                    ).toString()
                                                }
                                            } catch (e: ParseException) {
                                                e.printStackTrace()
                                            }
                                        }
                                        // Only a successfully converted text is assigned, and a
                                        // null or empty start leaves beginTime untouched.
                                        if (startTimeISO.isNotEmpty()) {
                                            beginTime = startTimeISO
                                        }
                                    }
                                    // The same conversion is applied to the end time. A failure
                                    // likewise leaves endTime unset.
                                    temporaryEndTime?.run {
                                        var endTimeISO = ""
                                        if (isNotEmpty()) {
                                            var format: SimpleDateFormat =
                                                SimpleDateFormat(
                                                    "yyyy/MM/dd HH",
                                                    Locale.ENGLISH
                                                )
                                            try {
                                                val parse = format.parse(this)
                                                if (null != parse) {
                                                    // 转换为ISO8601格式
                                                    endTimeISO = DateFormat.format(
                                                        "yyyy-MM-dd'T'HH:00:00'+00:00'",
                                                        parse.time
                                                    ).toString()
                                                }
                                            } catch (e: ParseException) {
                                                e.printStackTrace()
                                            }
                                        }
                                        if (endTimeISO.isNotEmpty()) {
                                            endTime = endTimeISO
                                        }
                                    }
                                }
                            )
                        }
                }


            }
            // 单键用户
            CloudUserTypeEnum.single -> {
                // A single-key user gets this flag but no operateOutput and no duress password.
                cloudUserManage.singleKeypadEnable = true
            }
        }

        // 用户关联子系统
        val subsystemList = RemotePermission.SubsystemList().apply {
            // A new list is created on every save, so addAll copies the current selection and does
            // not share subsideIds.
            subSystem = ArrayList<Int>()
        }

        // subsideIds starts as [1]. It is whatever the subsystem dialog's selection left there by
        // the time of submission.
        subsystemList.subSystem?.addAll(subsideIds)
        remotePermission.subsystemList = subsystemList


        // 提交添加用户请求
        val presenter = getPresenter()
        // The waiting dialog is shown before the request is built. Closing it is left to the flow
        // that handles the reply.
        presenter.view.showWaitingDialog()
        val req = CloudUserManageReq()
        req.cloudUserManage = cloudUserManage
        // The request carries only cloudUserManage. remotePermission is not part of it and is
        // handed to AddUserSubscriber instead.
        val observable = Axiom2HttpUtil.cloudUserAdd(presenter.deviceId, req)
        // The presenter subscribes to the add request, with the subscriber also holding the
        // presenter, the permission object and the view.
        presenter.subscribe(observable, AddUserSubscriber(presenter, remotePermission, presenter.view))
    }

    // 点击清空用户名称
    private fun clearUsername(view: View) {
        // Only the text is cleared. Any error already set on the field stays until the field is
        // edited or checked again.
        findViewById<EditText>(R.id.et_username).setText("")
    }

    // 点击清空键盘密码
    private fun clearKeypadPwd(view: View) {
        findViewById<EditText>(R.id.et_keypad_pwd).setText("")
    }

    // 点击清空胁迫密码
    private fun clearDuressPwd(view: View) {
        findViewById<EditText>(R.id.et_duress_pwd).setText("")
    }

    // 布防权限
    private fun toggleArmPermission(view: View) {
        // A null flag becomes true, true becomes false and false becomes true. The check icon is
        // visible only while the flag is true.
        armPermission = armPermission != true
        findViewById<ImageView>(R.id.iv_arm_check).visibility = if (armPermission == true) View.VISIBLE else View.GONE
    }

    // 撤防权限
    private fun toggleDisarmPermission(view: View) {
        disarmPermission = disarmPermission != true
        findViewById<ImageView>(R.id.iv_disarm_check).visibility = if (disarmPermission == true) View.VISIBLE else View.GONE
    }

    // 操作输出权限
    private fun toggleOperateOutput(view: View) {
        operateOutputPermission = operateOutputPermission != true
        findViewById<ImageView>(R.id.iv_operate_output).visibility =
            if (operateOutputPermission == true) View.VISIBLE else View.GONE
    }

    // 用户类别的列表
    private fun showUserTypeDialog(view: View) {
        // The dialog and its items are built once and reused. A capability reload after the first
        // open does not change the offered types.
        if (null == userTypeDialog) {
            userTypeItems.clear();
            userTypeItems.add(CloudUserTypeSelectDialog.CloudUserTypeItem(CloudUserTypeEnum.local))
            userTypeItems.add(CloudUserTypeSelectDialog.CloudUserTypeItem(CloudUserTypeEnum.single))
            // Local and single-key types are always offered. Temporary is added only when the
            // capability includes a temporaryLocalOperator section.
            if (null != userManageCap?.temporaryLocalOperator) {
                userTypeItems.add(CloudUserTypeSelectDialog.CloudUserTypeItem(CloudUserTypeEnum.temporary))
            }


            userTypeDialog =
                CloudUserTypeSelectDialog(this, userTypeItems, UserTypeSelectAction(this))
        }
        userTypeDialog?.show()
    }

    // 关联子系统
    private fun showSubsysDialog(view: View) {
        // The items are appended only while the dialog is null, so reopening neither duplicates
        // them nor rebuilds them from newer config.
        if (null == subsysDialog) {
            // 子系统列表
            subsystemItems.add(
                MultiSelectDialog.ItemInfo(
                    getString(StringResourceIds.select_all),
                    false,
                    false,
                    true,
                    -1
                )
            )
            // Walks the capability's inclusive subsystem range, for example min 1 and max 4 visits
            // 1, 2, 3, 4. A missing cap or bound becomes 0, so with no cap only subsystem 0 is
            // looked up.
            for (i in (permissionCap?.subSystemNo?.min ?: 0)..(permissionCap?.subSystemNo?.max ?: 0)) {
                val subSysConfigItem = DeviceManager2.getInstance().getSubsysConfig(i)
                // 子系统创建并启用了
                if (subSysConfigItem?.subSys != null && subSysConfigItem.subSys?.enabled == true) {
                    // 获取子系统名称
                    val subsysName = subSysConfigItem.subSys?.name
                        ?: getString(StringResourceIds.subsystem_name_format, i)

                    // Only subsystem 1 starts checked, which matches the default subsideIds of
                    // [1]. The last argument is the id, and -1 marks the select-all item.
                    val itemInfo =
                        MultiSelectDialog.ItemInfo(subsysName, i == 1, false, false, i)
                    subsystemItems.add(itemInfo)
                }
            }

            // 仅有一个子系统时默认勾选全选
            if (subsystemItems.size == 2) {
                // A size of 2 means the select-all item plus exactly one enabled subsystem, so
                // select-all is checked to match that single choice.
                subsystemItems[0].setChecked(true)
            }


            // autoDismiss is false, so the dialog stays open after a selection and closing it is
            // left to the dialog and its listener.
            subsysDialog = MultiSelectDialog(this, subsystemItems)
            subsysDialog?.setDialogTitle(getString(StringResourceIds.axiom_LinkageSubSys))
            subsysDialog?.autoDismiss = false
            subsysDialog?.setOnSelectListener(SubsysSelectListener(this))
        }
        subsysDialog?.show()

    }

    /**
     * Replaces both capabilities and every limit on each call, so a successful retry overwrites
     * earlier values. A null capability falls back to 32 for the name and 4 to 6 for each
     * password.
     */
    override fun onCapabilitiesLoaded(
        userManageCap: CloudUserManageCapResp.CloudUserManage?,
        permissionCap: AdminPermissionCapResp.RemotePermissionCap?
    ) {
        // 权限能力集
        this.permissionCap = permissionCap
        // 用户管理权限
        this.userManageCap = userManageCap

        // ui数据加载
        findViewById<ScrollView>(R.id.scroll_view).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_error).visibility = View.GONE


        // 用户名最大长度
        userNameMaxLength = userManageCap?.userName?.max ?: 32

        // 键盘密码长度
        keypadPwdMinLength = userManageCap?.keypadPassword?.min ?: 4
        // The minimum is checked in saveUser, while the maximum is applied only through the length
        // filter below.
        keypadPwdMaxLength = userManageCap?.keypadPassword?.max ?: 6

        // 锁直（胁迫）密码长度
        duressPwdMinLength = userManageCap?.duressPassword?.min ?: 4
        duressPwdMaxLength = userManageCap?.duressPassword?.max ?: 6

        // 输入框添加长度过滤
        findViewById<EditText>(R.id.et_keypad_pwd).filters = arrayOf(InputFilter.LengthFilter(keypadPwdMaxLength))
        // Assigning a new array replaces any filters the fields had before. Text longer than the
        // new maximum is not trimmed by this assignment.
        findViewById<EditText>(R.id.et_duress_pwd).filters = arrayOf(InputFilter.LengthFilter(duressPwdMaxLength))

        // 权限类别
        // 布防权限
        if (true == permissionCap?.subSysOrZoneArm) {
            // A permission the device supports shows its row and starts granted. An unsupported
            // one hides the row and leaves the flag as it was, null on first load.
            findViewById<LinearLayout>(R.id.ly_arm).visibility = View.VISIBLE
            armPermission = true
        } else {
            findViewById<LinearLayout>(R.id.ly_arm).visibility = View.GONE
        }

        // 撤防权限
        if (true == permissionCap?.subSysOrZoneDisarm) {
            findViewById<LinearLayout>(R.id.ly_disarm).visibility = View.VISIBLE
            disarmPermission = true
        } else {
            findViewById<LinearLayout>(R.id.ly_disarm).visibility = View.GONE
        }

        // 操作输出
        if (true == permissionCap?.operateOutput) {
            findViewById<LinearLayout>(R.id.ly_operate_output).visibility = View.VISIBLE
            operateOutputPermission = true
        } else {
            findViewById<LinearLayout>(R.id.ly_operate_output).visibility = View.GONE
        }


        // 关联子系统
        if (null != permissionCap?.subSystem) {

            // The subsystem row appears only when the permission cap has a subSystem section. Its
            // label shows subsystem 1 by its configured name or by the formatted number.
            findViewById<LinearLayout>(R.id.ly_relate_subsys).visibility = View.VISIBLE

            // Looks the subsystem up by its id field in the config list, whereas showSubsysDialog
            // fetches it by index through getSubsysConfig.
            val subSysConfigItem =
                DeviceManager2.getInstance().subsysConfigList.firstOrNull {
                    1 == it.subSys?.id
                }
            findViewById<TextView>(R.id.tv_subsys).text = subSysConfigItem?.subSys?.name
                ?: getString(StringResourceIds.subsystem_name_format, 1)
        } else {
            findViewById<LinearLayout>(R.id.ly_relate_subsys).visibility = View.GONE
        }

        // 临时用户支持
        this.temporaryMaxValidTime = userManageCap?.temporaryLocalOperator?.maxValidTimeSpan

    }

    // 显示或隐藏键盘密码
    private fun onKeypadPwdVisibilityChanged(button: CompoundButton, isChecked: Boolean) {
        // A checked box sets the visible flag to false, so checking the box masks the password and
        // unchecking it shows the text.
        keypadPwdVisible = !isChecked
        setPasswordVisible(findViewById<EditText>(R.id.et_keypad_pwd), keypadPwdVisible)
    }

    // 显示或隐藏锁直密码
    private fun onDuressPwdVisibilityChanged(button: CompoundButton, isChecked: Boolean) {
        duressPwdVisible = !isChecked
        setPasswordVisible(findViewById<EditText>(R.id.et_duress_pwd), duressPwdVisible)
    }

    // 加载失败的时候显示错误信息，重新加载
    private fun retryLoad(v: View) {
        // Repeats the same load as onCreate, and its reply again arrives through
        // onCapabilitiesLoaded or showError.
        getPresenter().loadCapabilities()
    }

    /**
     * Hides the whole form so no field can be edited or saved while capabilities are missing.
     * Tapping the error text then retries through retryLoad.
     */
    override fun showError() {
        findViewById<ScrollView>(R.id.scroll_view).visibility = View.GONE
        findViewById<TextView>(R.id.tv_error).visibility = View.VISIBLE
    }


}
