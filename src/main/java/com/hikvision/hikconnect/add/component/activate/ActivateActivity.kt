/*
 * Walks the user through activating a device across five panels of one layout, each shown by
 * switchLayout. Step 10 shows the pre-activation panel, 11 the activation password, 12 the service
 * agreement, 13 admin password verification and 14 the video encryption password. currentStep
 * records the visible panel, and both back routes use it through handleCancel. Input is checked
 * here and then passed to a presenter chosen in initData; the presenter answers through the
 * ActivateView callbacks. Those callbacks move to another step, show an error dialog, or finish
 * with result code 1, 2 or 4. deviceInfo is filled by initView from the intent, and both onCreate
 * and initData read it.
 */
package com.hikvision.hikconnect.add.component.activate

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.component.wificonfig.ap.aroutes.ApConfigService
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.arouter.localmgt.LocalMgtService
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.ys.UnionBaseActivity
import com.hikvision.ys.pub.ap.AP_TYPE
import com.hikvision.ys.pub.ap.ApDeviceInfo
import com.hikvision.ys.pub.sadp.SadpDeviceInfo
import com.hikvision.ys.pub.widget.UnionEditText

import java.util.Locale

import unnamed.ActivatePresenter
import unnamed.ActivatePresenterPrivate
import unnamed.ActivatePresenterVerifyCode
import unnamed.ActivateView
import unnamed.ApConfigHolder
import unnamed.ApErrorHelper
import unnamed.CommonHelpers
import unnamed.HapSerialChecker
import unnamed.Logger2
import unnamed.OpenHcPwdTextWatcher
import unnamed.PasswordLengthWatcher
import unnamed.PasswordTextWatcher2
import unnamed.R

/**
 * ARouter registers the activity under this path, so other modules open it by path. The device is
 * read from the key_sadp_device_info extra of the launching intent.
 */
@Route(path = "/addComponentModule/device/active")
class ActivateActivity : UnionBaseActivity<ActivateView, ActivatePresenter>(), View.OnClickListener,
    ActivateView {
    /**
     * Holds the step last passed to switchLayout, from 10 to 14. Zero until the first switch, and
     * handleCancel ignores zero.
     */
    private var currentStep = 0

    /**
     * Target device, either taken directly from the intent or converted from a SADP record.
     * onCreate and initData depend on it.
     */
    private var deviceInfo: ApDeviceInfo? = null
    /**
     * Trimmed admin password typed on the verify panel (step 13), kept only after it passes the 8
     * to 16 length check.
     */
    private var openHcPassword: String? = null
    /**
     * Set only by the edit button of error dialog 22. Step 14 puts it back into its field so the
     * user can correct it.
     */
    private var videoEncryptionPassword: String? = null
    /**
     * Admin password sent to the presenter and returned to the caller in the adminPassword extra.
     * The activation result, the verify panel and submitVideoEncryptionPassword each overwrite it.
     */
    private var adminPassword: String? = null

    private var titleRightButton: Button? = null

    /**
     * Last video encryption password sent to the presenter. It is returned in the password extra
     * and reused when the verify panel calls activateDeviceWithAdmin.
     */
    private var devicePassword: String? = null
    /**
     * True when the device reports isActivated == 0. The flow then starts at the agreement panel
     * and runs through verification (step 13) rather than activation (step 11).
     */
    private var needVerifyPassword = false

    override fun getLayoutId(): Int {
        return R.layout.hc_add_activity_activate
    }

    override fun initView() {
        // When the AP config service says the agreement can be skipped, the agreement row is
        // hidden and pre-accepted. This leaves the next button usable without user action.
        val apService = ARouter.getInstance().navigation(ApConfigService::class.java)
        if (null != apService && apService.isServiceDealSkipped()) {
            findViewById<LinearLayout>(R.id.service_ll).visibility = View.GONE
            findViewById<CheckBox>(R.id.agree_deal_cb).isChecked = true
            findViewById<Button>(R.id.openHCNextBtn).isEnabled = true
        }

        val dealName =
            resources.getString(R.string.hc_component_name) + "  " + resources.getString(R.string.hc_public_servic_item_text)
        // The name is wrapped in <u> and parsed as HTML so the agreement link shows underlined.
        findViewById<TextView>(R.id.view_deal).text = Html.fromHtml("<u>$dealName</u>")

        val devInfo = intent.getSerializableExtra("key_sadp_device_info")
        // SADP records are converted to ApDeviceInfo; any other extra is cast directly. If the
        // result is null the activity finishes at once.
        deviceInfo = if (devInfo is SadpDeviceInfo) {
            ApDeviceInfo.convertBySadp(devInfo)
        } else {
            devInfo as ApDeviceInfo
        }
        if (deviceInfo == null) {
            finish()
            return
        }
        // A verify code already known for the device prefills the video password field. The submit
        // button is enabled only when that code has at least 6 characters.
        if (!TextUtils.isEmpty(deviceInfo!!.verifyCode)) {
            findViewById<UnionEditText>(R.id.et_video_encryption_password).setText(deviceInfo!!.verifyCode)
            findViewById<Button>(R.id.setVideoEncryptionPwdBtn).isEnabled =
                deviceInfo!!.verifyCode.toString().length >= 6
        }
        deviceInfo!!.fullSerialNo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity is locked to portrait from the start.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        super.onCreate(savedInstanceState)

        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        // The title bar cancel button goes through handleCancel(currentStep), the same path as the
        // back key. Its meaning therefore depends on the visible step.
        titleRightButton = titleBar.addButton(titleBar.rightLayout, 0) {
            handleCancel(currentStep)
        }
        titleRightButton?.setText(R.string.hc_public_cancel)

        findViewById<Button>(R.id.activateNext)?.setOnClickListener(this)

        findViewById<Button>(R.id.activateBtn)?.setOnClickListener(this)

        findViewById<LinearLayout>(R.id.view_deal_layout)?.setOnClickListener(this)

        findViewById<Button>(R.id.openHCNextBtn).setOnClickListener(this)

        findViewById<Button>(R.id.device_pwd_verify_Btn).setOnClickListener(this)

        findViewById<Button>(R.id.setVideoEncryptionPwdBtn).setOnClickListener(this)


        findViewById<UnionEditText>(R.id.passwordETV)?.addTextChangedListener(
            PasswordTextWatcher2(
                this
            )
        )

        findViewById<CheckBox>(R.id.activate_pwd_status_cb).setOnCheckedChangeListener { _, _ ->
            updatePasswordVisibility()
        }
        // The checkbox is forced on and the update is then called directly. The listener fires
        // only on a real change, so if the box is already checked the field would otherwise keep
        // its old transformation.
        findViewById<CheckBox>(R.id.activate_pwd_status_cb).isChecked = true
        updatePasswordVisibility()

        findViewById<CheckBox>(R.id.set_valid_pwd_status_cb).setOnCheckedChangeListener { _, _ ->
            updateOpenHcPasswordVisibility()
        }
        findViewById<CheckBox>(R.id.set_valid_pwd_status_cb).isChecked = true
        updateOpenHcPasswordVisibility()

        findViewById<CheckBox>(R.id.set_video_pwd_status_cb).setOnCheckedChangeListener { _, _ ->
            updateVideoPasswordVisibility()
        }

        findViewById<CheckBox>(R.id.set_video_pwd_status_cb).isChecked = true
        updateVideoPasswordVisibility()

        // The agreement next button follows the checkbox state, so it is clickable only while the
        // agreement is accepted.
        findViewById<CheckBox>(R.id.agree_deal_cb).setOnCheckedChangeListener { _, isChecked ->
            findViewById<Button>(R.id.openHCNextBtn).isEnabled = isChecked
        }
        findViewById<UnionEditText>(R.id.et_openHCServer).addTextChangedListener(
            OpenHcPwdTextWatcher(
                this
            )
        )
        findViewById<UnionEditText>(R.id.et_video_encryption_password).addTextChangedListener(
            PasswordLengthWatcher(
                this
            )
        )
        // Picks the first panel from the device's state. An unactivated device (isActivated == 0)
        // goes to the agreement step 12 with verification enabled; otherwise, or with no device,
        // the activation step 11 is shown.
        if (null != deviceInfo) {
            if (deviceInfo!!.isActivated == 0) {
                needVerifyPassword = true
                switchLayout(12)
            } else {
                needVerifyPassword = false
                switchLayout(11)
            }
        } else {
            needVerifyPassword = false
            switchLayout(11)
        }
        // These ApErrorHelper constants are read only for this log line.
        val activate: Byte = ApErrorHelper.ISACTIVATE
        val modifyPassword: Byte = ApErrorHelper.ISModifyPassword
        val isHCPlatfotm: Byte = ApErrorHelper.HC_PLATFORM
        val enableHCPlatform: Byte = ApErrorHelper.HC_ENABLE_PLATFORM
        Logger2.logInfo(
            "ActivateActivity",
            "onCreateSADP_ISACTIVATE:" + activate + "SADP_ISMODIFY_PASSWORD:" + modifyPassword.toString() + "SADP_HC_PLAFORM:" + isHCPlatfotm.toString() + "SADP_HC_ENABLEPLAFORM:" + enableHCPlatform.toString()
        )
    }

    /**
     * A checked box masks the password; an unchecked box shows it in plain text. The cursor is
     * then moved to the end, because swapping the transformation method would otherwise leave it
     * elsewhere.
     */
    fun updatePasswordVisibility() {
        findViewById<UnionEditText>(R.id.passwordETV).transformationMethod =
            if (findViewById<CheckBox>(
                    R.id.activate_pwd_status_cb
                ).isChecked
            ) {
                PasswordTransformationMethod.getInstance()
            } else {
                HideReturnsTransformationMethod.getInstance()
            }
        findViewById<UnionEditText>(R.id.passwordETV).setSelection(findViewById<UnionEditText>(R.id.passwordETV).text.toString().length)
    }

    /**
     * Shows exactly one of the five panels for steps 10 to 14, hides the other four and sets the
     * matching title. currentStep is set first, so any other value changes currentStep without
     * touching the views.
     */
    fun switchLayout(i: Int) {
        this.currentStep = i
        when (i) {
            10 -> {
                // Only this branch uses safe calls, so it tolerates a layout that lacks these
                // views.
                findViewById<LinearLayout>(R.id.ll_activate_before)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.activateing_layout)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_open_server_deal)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.verify_device_pwd_layout)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_set_video_password)?.visibility = View.GONE
                findViewById<TitleBar>(R.id.titleBar)?.setTitle(R.string.hc_add_device_activating_device)
            }
            11 -> {
                findViewById<LinearLayout>(R.id.ll_activate_before).visibility = View.GONE
                findViewById<LinearLayout>(R.id.activateing_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_open_server_deal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.verify_device_pwd_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_set_video_password).visibility = View.GONE
                this.currentStep = 11
                findViewById<TitleBar>(R.id.titleBar).setTitle(R.string.hc_add_device_activating_device)
            }
            12 -> {
                findViewById<LinearLayout>(R.id.ll_activate_before).visibility = View.GONE
                findViewById<LinearLayout>(R.id.activateing_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_open_server_deal).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.verify_device_pwd_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_set_video_password).visibility = View.GONE
                this.currentStep = 12
                findViewById<TitleBar>(R.id.titleBar).setTitle(R.string.hc_add_open_hc_title)
            }
            13 -> {
                findViewById<LinearLayout>(R.id.ll_activate_before).visibility = View.GONE
                findViewById<LinearLayout>(R.id.activateing_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_open_server_deal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.verify_device_pwd_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_set_video_password).visibility = View.GONE
                this.currentStep = 13
                findViewById<TitleBar>(R.id.titleBar).setTitle(R.string.hc_add_verify_device_pwd)
            }
            14 -> {
                findViewById<LinearLayout>(R.id.ll_activate_before).visibility = View.GONE
                findViewById<LinearLayout>(R.id.activateing_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_open_server_deal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.verify_device_pwd_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_set_video_password).visibility = View.VISIBLE
                this.currentStep = 14

                // Coming back after error dialog 22, the saved video password is restored, focused
                // and the cursor placed at its end.
                if (!TextUtils.isEmpty(videoEncryptionPassword)) {
                    val verifyCode = findViewById<UnionEditText>(R.id.et_video_encryption_password)
                    verifyCode.setText(videoEncryptionPassword)
                    findViewById<UnionEditText>(R.id.et_video_encryption_password).requestFocus()
                    findViewById<UnionEditText>(R.id.et_video_encryption_password).setSelection(videoEncryptionPassword!!.length)
                }
                findViewById<TitleBar>(R.id.titleBar).setTitle(R.string.hc_add_setting_video_encryption_pwd)
            }
        }
    }

    /**
     * Same masking toggle as updatePasswordVisibility, applied to the video encryption password
     * field and its own checkbox.
     */
    fun updateVideoPasswordVisibility() {
        findViewById<UnionEditText>(R.id.et_video_encryption_password).transformationMethod =
            if (findViewById<CheckBox>(
                    R.id.set_video_pwd_status_cb
                ).isChecked
            ) {
                PasswordTransformationMethod.getInstance()
            } else {
                HideReturnsTransformationMethod.getInstance()
            }
        findViewById<UnionEditText>(R.id.et_video_encryption_password).setSelection(findViewById<UnionEditText>(R.id.et_video_encryption_password).text.toString().length)
    }

    /**
     * Disables the activate button and shows progress text while the presenter works.
     * onActivateResult re-enables it.
     */
    override fun showActivating() {
        findViewById<Button>(R.id.activateBtn)?.setText(R.string.hc_add_device_activating_process)
        findViewById<Button>(R.id.activateBtn)?.isEnabled = false
    }

    /**
     * Does nothing once the activity is finishing, so a late result cannot touch views or finish a
     * second time. The button is restored before the result is read.
     */
    override fun onActivateResult(result: ActivateContract.ActivateResult, deviceFullSN: String, password: String) {
        if (isFinishing) {
            return
        }
        findViewById<Button>(R.id.activateBtn)?.isEnabled = true
        findViewById<Button>(R.id.activateBtn)?.setText(R.string.hc_add_device_activate)

        // On status 1 the activation password becomes the admin password. Without an HC platform
        // to open, the screen finishes with result 2 and returns it.
        if (result.status == 1) {
            this.adminPassword = password
            if (deviceInfo!!.enableHCPlatform == 1 && deviceInfo!!.isOpenHCPlatform != 1) {
                // 设备支持 HC 平台但尚未开启，进入开启页
                switchLayout(12)
            } else {
                if (deviceInfo!!.enableHCPlatform != 1) {
                    this.finishWithResult(2)
                } else {
                    this.finishWithResult(2)
                }
            }
        } else {
            // Error code 2020 only shows a toast, leaving the user on the form. Any other failure
            // offers the retry dialog 21.
            if (result.errorCode == 2020) {
                Utils.showToast(
                    this, R.string.hc_public_active_risk_password_tips
                )
            } else {
                showErrorDialog(21, 0)
            }
        }
    }

    /**
     * Result of the second stage (admin and video password). Success finishes with result 2 and
     * its password extras. Failures are routed by needVerifyPassword, whether the presenter has a
     * verify code, and the current step.
     */
    override fun onSecondStepResult(success: Boolean, reason: Int) {
        if (success) {
            this.finishWithResult(2)
        } else {
            Logger2.logInfo("ActivateActivity", "onPostExecute:第二步失败 resultCode $reason")
            // Without verification the failure always shows the generic retry dialog 20, whatever
            // the reason.
            if (!needVerifyPassword) { //此时为激活设备
                showErrorDialog(20, 0)
                return
            }
            // On the verify panel (step 13) errors 2018 and 2024 only raise a toast with the
            // argument from ApErrorHelper, so the user can retype there.
            if (presenter == null || !presenter!!.hasVerifyCode) {
                if (currentStep == 13) {
                    when (reason) {
                        2018 -> showToast(
                            resources.getString(
                                R.string.hc_add_verify_device_pwd_error_by_lock
                            ), ApErrorHelper.getInstance().getLockErrorArg()
                        )

                        2024 -> {
                            showToast(
                                resources.getString(
                                    R.string.hc_add_device_pwd_error_dialog_text
                                ), ApErrorHelper.getInstance().getPwdErrorArg()
                            )
                        }

                        else -> showErrorDialog(20, 0)
                    }
                    return
                }
                // Reached from step 14, where the admin password came from the verify panel. That
                // field is cleared before the dialog so the user must enter it again.
                findViewById<UnionEditText>(R.id.et_openHCServer).setText("")
                when (reason) {
                    2018 -> showErrorDialog(23, ApErrorHelper.getInstance().getLockErrorArg())
                    2024 -> showErrorDialog(22, ApErrorHelper.getInstance().getPwdErrorArg())
                    else -> {
                        showErrorDialog(20, 0)
                    }
                }
            } else {
                // With a verify code, 2018 opens the lock dialog 23, while 2024 only shows a
                // toast.
                when (reason) {
                    2018 -> showErrorDialog(23, ApErrorHelper.getInstance().getLockErrorArg())
                    2024 -> {
                        showToast(
                            resources.getString(
                                R.string.hc_add_device_pwd_error_dialog_text
                            ), ApErrorHelper.getInstance().getPwdErrorArg()
                        )
                    }

                    else -> showErrorDialog(20, 0)
                }
            }
        }
    }

    /**
     * Same code mapping as elsewhere: 2018 opens the lock dialog 23, 2024 opens the password
     * dialog 22 with ApErrorHelper's argument, and every other code opens the generic dialog 20.
     */
    override fun onSetPasswordError(resultCode: Int) {
        Logger2.logInfo("制造设备激活设置密码不开启hc", "失败")
        when (resultCode) {
            2018 -> showErrorDialog(
                23,
                ApErrorHelper.getInstance().getLockErrorArg()
            )

            2024 -> showErrorDialog(
                22,
                ApErrorHelper.getInstance().getPwdErrorArg()
            )

            else -> {
                showErrorDialog(20, 0)
            }
        }
    }

    /**
     * Same masking toggle again, for the admin password field on the verify panel.
     */
    fun updateOpenHcPasswordVisibility() {
        findViewById<UnionEditText>(R.id.et_openHCServer).transformationMethod =
            if (findViewById<CheckBox>(
                    R.id.set_valid_pwd_status_cb
                ).isChecked
            ) {
                PasswordTransformationMethod.getInstance()
            } else {
                HideReturnsTransformationMethod.getInstance()
            }
        findViewById<UnionEditText>(R.id.et_openHCServer).setSelection(findViewById<UnionEditText>(R.id.et_openHCServer).text.toString().length)
    }

    override fun onClick(v: View) {
        // The next button on the agreement panel branches on needVerifyPassword: step 13 to verify
        // the admin password first, or step 14 straight to the video password.
        when (v.id) {
            R.id.activateNext -> {
                switchLayout(11)
            }
            R.id.activateBtn -> {
                onActivateClick()
            }
            R.id.view_deal_layout -> {
                val localMgtService =
                    ARouter.getInstance().navigation(LocalMgtService::class.java)
                localMgtService?.openLocalMgtPage(this)
            }
            R.id.openHCNextBtn -> {
                if (needVerifyPassword) {
                    switchLayout(13)
                } else {
                    switchLayout(14)
                }
            }
            R.id.device_pwd_verify_Btn -> {
                // 验证设备管理员密码
                val k = findViewById<UnionEditText>(R.id.et_openHCServer)
                val chars: CharSequence = k.text.toString()
                var startIndex = 0
                var isWhiteSpace: Boolean
                var length = chars.length - 1
                var endIndex = length
                var startFound = false
                while (startIndex <= endIndex) {
                    val charIndex = if (startFound) endIndex else startIndex
                    isWhiteSpace = chars[charIndex].code <= 32
                    if (!startFound) {
                        if (!isWhiteSpace) {
                            startFound = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!isWhiteSpace) {
                            break
                        }
                        endIndex--
                    }

                }
                openHcPassword = chars.subSequence(startIndex, endIndex + 1).toString()
                // Length limits are checked on the trimmed text, so " abcdefg " with 7 visible
                // characters is rejected.
                if (openHcPassword!!.length < 8 || openHcPassword!!.length > 16) {
                    Utils.showToast(
                        this, R.string.hc_add_device_password_input_hint
                    )
                    return
                }

                adminPassword = openHcPassword
                // When the presenter has a verify code, the second stage runs at once with the
                // stored devicePassword, or "" if none is stored. Otherwise step 14 still has to
                // collect the video password.
                if (presenter != null && presenter!!.hasVerifyCode) {
                    presenter?.activateDeviceWithAdmin(devicePassword ?: "", adminPassword ?: "")
                } else {
                    switchLayout(14)
                }
            }
            R.id.setVideoEncryptionPwdBtn -> {
                submitVideoEncryptionPassword()
            }
        }
    }

    override fun initData() {
        // HIK_PRIVATE_ISAPI and HIK_ISAPI_NO_VERIFY_CODE use ActivatePresenterPrivate; every other
        // type uses ActivatePresenterVerifyCode. Both take deviceInfo, which must already be set.
        presenter = if (deviceInfo?.apConfigType == AP_TYPE.HIK_PRIVATE_ISAPI
            || deviceInfo?.apConfigType == AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE
        ) {
            ActivatePresenterPrivate(deviceInfo!!, this)
        } else {
            ActivatePresenterVerifyCode(deviceInfo!!, this)
        }
    }

    fun onActivateClick() {
        // 密码需为 8-16 位，且至少包含两类字符
        val password = findViewById<UnionEditText>(R.id.passwordETV)?.text.toString()
        // Every rejection uses the same hint toast and returns before the presenter is called.
        if (TextUtils.isEmpty(password)) {
            Utils.showToast(
                this, R.string.hc_add_device_password_input_hint
            )
            return
        }

        if (password.length < 8 || password.length > 16) {
            Utils.showToast(
                this, R.string.hc_add_device_password_input_hint
            )
            return
        }
        var digitCount = 0
        var upperCount = 0
        var lowerCount = 0
        var otherCount = 0
        // Each character lands in exactly one bucket. Digits and ASCII letters are tested by
        // range; everything else, including accented letters, counts as other.
        for (i in password.indices) {
            if (password[i] in '0'..'9') {
                digitCount++
            } else if (password[i] in 'a'..'z') {
                lowerCount++
            } else if (password[i] in 'A'..'Z') {
                upperCount++
            } else {
                otherCount++
            }
        }
        // classCount counts the character classes present: digits, lowercase, uppercase and other, where
        // "other" covers spaces, symbols and non-ASCII letters. At least two are required.
        // Example: "abcdefgh" has 1 class and is rejected; "abcd1234" has 2 and passes.
        var classCount = if (digitCount > 0) 1 else 0
        if (lowerCount > 0) {
            classCount++
        }
        if (upperCount > 0) {
            classCount++
        }
        if (otherCount > 0) {
            classCount++
        }
        if (classCount <= 1) {
            Utils.showToast(
                this, R.string.hc_add_device_password_input_hint
            )
            return
        }

        // The keyboard is hidden before the request, which ends in showActivating and
        // onActivateResult.
        hideInputMethod()
        val enteredPassword = findViewById<UnionEditText>(R.id.passwordETV)?.text.toString()
        presenter?.activateDevice(enteredPassword)
    }

    /**
     * 提交视频加密密码
     */
    fun submitVideoEncryptionPassword() {
        //过滤字符串首尾空白字符
        val rawVideoPassword: CharSequence =
            findViewById<UnionEditText>(R.id.et_video_encryption_password).text.toString()
        // Trims the video password the same way as the verify panel. The local value shadows the
        // field of the same name, so the field is not changed here.
        var isWhiteSpace: Boolean
        var startIndex = 0
        var length = rawVideoPassword.length - 1
        var endIndex = length
        var startFound = false
        while (startIndex <= endIndex) {
            val charIndex = if (startFound) endIndex else startIndex
            isWhiteSpace = rawVideoPassword[charIndex].code <= 32
            if (!startFound) {
                if (!isWhiteSpace) {
                    startFound = true
                } else {
                    startIndex++
                }
            } else {
                if (!isWhiteSpace) {
                    break
                }
                endIndex--
            }

        }
        val videoEncryptionPassword = rawVideoPassword.subSequence(startIndex, endIndex + 1).toString()

        // Without verification the admin password is the trimmed activation password from step 11,
        // and it overwrites any earlier value.
        if (!needVerifyPassword) {
            val rawAdminPassword: CharSequence =
                findViewById<UnionEditText>(R.id.passwordETV).text.toString()
            length = rawAdminPassword.length - 1
            var endIndex = length
            var startFound = false
            var startIndex = 0
            while (startIndex <= endIndex) {
                val charIndex = if (startFound) endIndex else startIndex
                isWhiteSpace = rawAdminPassword[charIndex].code <= 32
                if (!startFound) {
                    if (!isWhiteSpace) {
                        startFound = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!isWhiteSpace) {
                        break
                    }
                    endIndex--
                }

            }
            adminPassword = rawAdminPassword.subSequence(startIndex, endIndex + 1).toString()
        }
        // The type is read from ApConfigHolder, not from deviceInfo. For HIK_ISAPI_NO_VERIFY_CODE
        // both "abcdef" in any case and "123456" are refused. Any other type refuses only
        // "abcdef", and "123456" passes.
        val apType = ApConfigHolder.apConfigInfo?.apType
        if (apType == AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE
            && (videoEncryptionPassword.lowercase() == "abcdef" || videoEncryptionPassword == "123456")) {
            AlertDialog.Builder(this)
                .setMessage(R.string.hc_add_not_allow_operate_code)
                .setPositiveButton(
                    R.string.hc_public_ok
                ) { _, _ -> }
                .create()
                .show()
            return
        } else if (videoEncryptionPassword.uppercase(Locale.getDefault()) == "ABCDEF") {
            AlertDialog.Builder(this)
                .setMessage(R.string.hc_add_not_allow_abcdef)
                .setPositiveButton(
                    R.string.hc_public_ok
                ) { _, _ -> }
                .create()
                .show()
            return
        } else {
            // Stored before the call so a later successful finish can return it in the password
            // extra.
            devicePassword = videoEncryptionPassword
            presenter?.activateDeviceWithAdmin(videoEncryptionPassword, adminPassword ?: "")
        }


    }

    /**
     * Opens one of four dialogs by type: 20 generic second-stage failure, 21 activation retry, 22
     * wrong password, 23 locked. formatArg fills the message for 22 and 23. Any other type shows
     * nothing.
     */
    fun showErrorDialog(type: Int, formatArg: Int) {
        when (type) {
            20 -> {
                AlertDialog.Builder(this)
                    .setMessage(resources.getString(R.string.hc_add_detail_open_alarm_fail))
                    .setPositiveButton(R.string.hc_public_retry) { _, _ ->
                        val deviceApWifiHC = deviceInfo?.netConfigType == 1
                        // For AP Wi-Fi devices (netConfigType 1) other than NO_VERIFY_CODE, the
                        // retry checks the HAP_ serial first. An invalid serial finishes with
                        // result 4 instead of retrying.
                        if (deviceApWifiHC && (deviceInfo?.apConfigType != AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE)) {
                            val hapSerial = "HAP_" + deviceInfo?.deviceSerialNo
                            if (!HapSerialChecker.isValidHapSerial(hapSerial)) {
                                finishWithResult(4)
                                return@setPositiveButton
                            }
                        }
                        // Only NO_VERIFY_CODE devices on AP Wi-Fi resend the video password. For
                        // other devices the retry button only closes the dialog.
                        if (deviceInfo != null && deviceInfo!!.netConfigType == 1 && deviceInfo?.apConfigType === AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE) {
                            submitVideoEncryptionPassword()
                        }
                    }
                    .setNegativeButton(R.string.hc_public_cancel) { _, _ ->
                        finishWithResult(1)
                    }
                    .create().show()
            }
            21 -> {
                AlertDialog.Builder(this)
                    .setMessage(R.string.hc_add_device_retry_activation)
                    .setPositiveButton(R.string.hc_public_retry) { _, _ ->
                        val deviceApWifiHC = deviceInfo?.netConfigType == 1
                        // Same serial check as dialog 20, but for any device with netConfigType 1.
                        // The retry then reruns onActivateClick with the same activation field.
                        if (deviceApWifiHC) {
                            val hapSerial = "HAP_" + deviceInfo?.deviceSerialNo
                            if (!HapSerialChecker.isValidHapSerial(hapSerial)) {
                                finishWithResult(4)
                                return@setPositiveButton
                            }
                        }
                        onActivateClick()
                    }
                    .setNegativeButton(R.string.hc_public_cancel) { _, _ -> }
                    .create().show()
            }
            22 -> {
                AlertDialog.Builder(this)
                    .setMessage(resources.getString(R.string.hc_add_device_pwd_error_dialog_text, formatArg))
                    .setPositiveButton(R.string.edit_txt) { _, _ ->
                        if (!needVerifyPassword) {
                            return@setPositiveButton
                        } else if (presenter == null || !presenter!!.hasVerifyCode) {
                            // Saves the trimmed video password before returning to step 13, so
                            // step 14 can refill it after the admin password is entered again.
                            val charSequence: CharSequence? =
                                findViewById<UnionEditText>(R.id.et_video_encryption_password).text.toString()
                            var isWhiteSpace: Boolean
                            var startIndex = 0
                            var length = charSequence!!.length - 1
                            var endIndex = length
                            var startFound = false
                            while (startIndex <= endIndex) {
                                val charIndex = if (startFound) endIndex else startIndex
                                isWhiteSpace = charSequence[charIndex].code <= 32

                                if (!startFound) {
                                    if (!isWhiteSpace) {
                                        startFound = true
                                    } else {
                                        startIndex++
                                    }
                                } else {
                                    if (!isWhiteSpace) {
                                        break
                                    }
                                    endIndex--
                                }
                            }

                            videoEncryptionPassword =
                                charSequence.subSequence(startIndex, endIndex + 1).toString()
                            switchLayout(13)
                        }

                    }
                    .setNegativeButton(R.string.hc_public_cancel) { _, _ ->
                        finishWithResult(1)
                    }
                    .create().show()
            }
            // Shows the lock message built from formatArg. The OK button only closes the dialog
            // and the current step stays.
            23 -> {
                AlertDialog.Builder(this)
                    .setMessage(resources.getString(R.string.hc_add_verify_device_pwd_error_by_lock, formatArg))
                    .setPositiveButton(resources.getText(R.string.hc_public_ok)) { _, _ -> }
                    .create()
                    .show()
            }
        }
    }

    /**
     * Cancelling during activation (10, 11) or at the agreement (12) asks for confirmation and
     * finishes with result 1. On steps 13 and 14 it returns to step 12 without a dialog, and at
     * step 0 it does nothing.
     */
    fun handleCancel(i: Int) {
        hideInputMethod()
        when (i) {
            10, 11 -> {
                CommonHelpers.showNegativeDialog(
                    AlertDialog.Builder(this).setMessage(R.string.hc_add_device_activation_cancel_tip)
                        .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                            finishWithResult(1)
                        }, R.string.hc_public_cancel, null
                )
            }
            12 -> {
                CommonHelpers.showNegativeDialog(
                    AlertDialog.Builder(this).setMessage(R.string.exit_add_tip)
                        .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                            finishWithResult(1)
                        }, R.string.hc_public_cancel, null
                )
            }
            13, 14 -> {
                switchLayout(12)
            }
            else -> {}
        }
    }


    /**
     * Result 2 returns an intent with password and adminPassword extras when they are set. 4 is
     * passed on as is, and every other value becomes 1; for example, 3 finishes with result 1.
     */
    fun finishWithResult(i: Int) {
        if (i != 2) {
            if (i != 4) {
                setResult(1)
                finish()
                return
            }
            setResult(4)
            finish()
            return
        }
        val intent = Intent()
        if (devicePassword != null) {
            intent.putExtra("password", devicePassword)
        }
        if (adminPassword != null) {
            intent.putExtra("adminPassword", adminPassword)
        }
        setResult(2, intent)
        finish()
    }

    /**
     * Consumes the back key so the system does not close the activity directly. Closing happens
     * only through the handleCancel dialogs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleCancel(currentStep)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Routes the back press to handleCancel as well, so both paths behave the same.
     */
    override fun onBackPressed() {
        handleCancel(currentStep)
    }

}
