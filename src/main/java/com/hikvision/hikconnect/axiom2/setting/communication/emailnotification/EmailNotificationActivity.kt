/*
 * Shows and edits the e-mail notification settings of one device and sends them back to it. On
 * create, the screen loads two requests at once, the mailing capabilities and the current mailing
 * settings, and merges them into a MailingCapabilitiesViewModel, which bindViewModel copies into
 * the input fields. That view model's min and max bounds drive two checks: InputLengthWatcher
 * rejects input longer than each max as the user types, and validateInput rejects input shorter
 * than each min on save. On save, the fields are copied back into the view model and then into a
 * MailingBean, which is sent through Axiom2HttpUtil.setNotificationByEmail. The presenter holds
 * the loaded bean and runs every request with the observer it is given.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.setting.model.AddressingFormatTypeEnum
import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum
import com.hikvision.hikconnect.axiom2.setting.model.MailingCapabilitiesViewModel
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.AximoExListView
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import unnamed.EmailNotificationObserver
import unnamed.EncryptionTypeClickListener
import unnamed.IoScheduler
import unnamed.MailingLoadObserver
import unnamed.R
import unnamed.ReceiverTestClickListener
import unnamed.StringResourceIds
import unnamed.ViewIds

/**
 * Screen for the mailing settings. It implements EmailNotificationView so the presenter and
 * observers can call bindViewModel, showErrorView, showTestResult and onSaveSuccess on it.
 */
@Deprecated(level =  DeprecationLevel.WARNING, message = "")
internal class EmailNotificationActivity : BaseActivity(), EmailNotificationContract.EmailNotificationView {

    /**
     * The presenter is created on first use and gets this activity as its view; loading and saving
     * both go through presenter.view and presenter.subscribe.
     */
    private val presenter: EmailNotificationPresenter by lazy { EmailNotificationPresenter(this) }

    /**设备序列号***/
    var deviceSerial: String? = null

    /**
     * Mirrors the main switch. When it is false, the settings rows are hidden and saving skips
     * validation and sends only the enabled flag change.
     */
    private var emailEnabled = false

    /**
     * Mirrors the server auth switch and is copied into viewModel.serverAuthEnabled on save.
     */
    private var serverAuthEnabled = false

    /**加密方式***/
    private var encryptionType: EncryptedTypeEnum = EncryptedTypeEnum.UNENCRYPTED

    /**
     * Built on the first tap of the encryption row and reused after that; onDestroy dismisses it.
     */
    private var encryptionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    /**
     * Dialog rows, one per EncryptedTypeEnum value. They are filled only once, when the dialog is
     * first built.
     */
    var encryptionItems = ArrayList<ActionSheetListDialog.ItemInfo>()

    /**
     * Until bindViewModel replaces it, this default instance supplies the min and max bounds that
     * validateInput and InputLengthWatcher check against.
     */
    private var viewModel = MailingCapabilitiesViewModel()

    /**
     * Its receivers list is both what the receiver list shows and the source of the receivers that
     * are saved.
     */
    private var receiverAdapter = ReceiverListAdapter()

    /**子view**/
    private lateinit var etSenderName: EditText

    private lateinit var etSenderAddress: EditText

    private lateinit var etSmtpAddress: EditText

    private lateinit var etSmtpPort: EditText

    private lateinit var etUserName: EditText

    private lateinit var etUserPwd: EditText

    private lateinit var etUserPwdConfirm: EditText

    private lateinit var lvReceiverInfoList: AximoExListView

    private lateinit var tvSave: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_email_notification)

        findViewById<TitleBar>(ViewIds.notification_title_bar).setTitle(StringResourceIds.ax2_event_email_push)

        findViewById<TitleBar>(ViewIds.notification_title_bar).addBackButton()

        findViewById<ImageView>(ViewIds.email_switch).setOnClickListener(this::onEmailSwitchClicked)

        etSenderName = findViewById(ViewIds.et_sender_name)
        etSenderName.addTextChangedListener(InputLengthWatcher(etSenderName))
        etSenderAddress = findViewById(ViewIds.et_sender_address)
        etSenderAddress.addTextChangedListener(InputLengthWatcher(etSenderAddress))
        etSmtpAddress = findViewById(ViewIds.et_smtp_server_address)
        etSmtpAddress.addTextChangedListener(InputLengthWatcher(etSmtpAddress))
        etSmtpPort = findViewById(ViewIds.et_smtp_server_port)
        etSmtpPort.addTextChangedListener(InputLengthWatcher(etSmtpPort))
        findViewById<LinearLayout>(ViewIds.ll_encryption_type).setOnClickListener(this::onEncryptionTypeClicked)
        findViewById<ImageView>(ViewIds.server_auth_switch).setOnClickListener(this::onServerAuthClicked)
        etUserName = findViewById(ViewIds.et_username)
        etUserName.addTextChangedListener(InputLengthWatcher(etUserName))
        etUserPwd = findViewById(ViewIds.et_password)
        etUserPwd.addTextChangedListener(InputLengthWatcher(etUserPwd))
        etUserPwdConfirm = findViewById(ViewIds.et_password_confirm)
        etUserPwdConfirm.addTextChangedListener(InputLengthWatcher(etUserPwdConfirm))
        lvReceiverInfoList = findViewById(ViewIds.lv_receiver_info_list)
        tvSave = findViewById(ViewIds.tv_save)
        tvSave.setOnClickListener(this::onSaveClicked)

        // Test clicks on a receiver row go to a listener that holds this activity; showTestResult
        // reports the outcome.
        receiverAdapter.listener = ReceiverTestClickListener(this)

        /**错误视图点击重试****/
        findViewById<TextView>(ViewIds.email_notification_tv_error).setOnClickListener(this::onErrorViewClicked)

        // Without this extra (the settings page gives none), the page works on the panel the
        // presenters work on.
        deviceSerial = intent?.getStringExtra("device_serial") ?: presenter.mDeviceId

        // First load. If deviceSerial is null, nothing is requested and the page stays as
        // inflated.
        loadMailingData()
    }

    /**
     * 错误视图点击，重新加载
     *
     */
    private fun onErrorViewClicked(view: View) {
        // Retries the same two-request load used by onCreate.
        loadMailingData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the encryption dialog, if one was built, so it does not outlive the activity.
        encryptionDialog?.dismiss()
    }

    /**
     * 获取邮件配置
     *
     */
    private fun loadMailingData() {
        // With no serial, no waiting dialog is shown and no request is made.
        deviceSerial?.let {
            presenter.view.showWaitingDialog()
            // zip emits only after both the capabilities request and the mailing request have
            // emitted, pairing their first items. If either one fails, the zipped stream fails, so
            // the screen is bound only from a complete pair.
            val observable = Observable.zip(
                Axiom2HttpUtil.getMailingCapabilities(it).subscribeOn(IoScheduler.scheduler).observeOn(IoScheduler.scheduler),
                Axiom2HttpUtil.getMailing(it).subscribeOn(IoScheduler.scheduler).observeOn(IoScheduler.scheduler),
                BiFunction { capabilities, mailing -> EmailNotificationPresenter.combineMailingData(capabilities, mailing) })
            // MailingLoadObserver gets both the presenter and its view; bindViewModel and
            // showErrorView are the view methods it can reach.
            presenter.subscribe(observable, MailingLoadObserver(presenter, presenter.view))
        }
    }

    /**
     * Copies the current field and switch state into viewModel. It is called only on save while
     * e-mail is enabled, so it reads exactly what the user sees.
     */
    fun fillViewModelFromViews() {
        viewModel.isEnabled = emailEnabled

        viewModel.senderName = etSenderName.text.toString()

        viewModel.senderAddress = etSenderAddress.text.toString()

        viewModel.smtpAddress = etSmtpAddress.text.toString()

        // Port parsing: "25" gives 25, while "" and "2a" both give 0. The 0 is then caught by the
        // portMin check in onSaveClicked whenever portMin is above 0.
        var port = if (!TextUtils.isEmpty(etSmtpPort.text) && TextUtils.isDigitsOnly(etSmtpPort.text)) {
            etSmtpPort.text.toString().toInt()
        } else {
            0
        }
        viewModel.port = port

        viewModel.encryptedType = encryptionType

        viewModel.serverAuthEnabled = serverAuthEnabled

        viewModel.accountName = etUserName.text.toString()

        viewModel.password = etUserPwd.text.toString()

        viewModel.passwordConfirm = etUserPwdConfirm.text.toString()

        viewModel.receivers = receiverAdapter.receivers
    }

    /**
     * 点击保存
     *
     */
    private fun onSaveClicked(view: View) {

        // Saving needs a serial. This early return is what the later deviceSerial!! relies on.
        deviceSerial ?: return

        /**保存的时候才验证所有字段，点击关闭开关的时候不验证****/
        val validated = if (emailEnabled) {
            // Kotlin's infix and does not short-circuit, so all seven fields are checked and each
            // failing one shows its own error. Each call clears its own focus, and a failing call
            // then requests it, so focus ends on the last failing field.
            validateInput(etSenderName) and
            validateInput(etSenderAddress) and
            validateInput(etSmtpAddress) and
            validateInput(etSmtpPort) and
            validateInput(etUserName) and
            validateInput(etUserPwd) and
            validateInput(etUserPwdConfirm)
        } else {
            true
        }

        if (!validated) {
            return
        }

        /**简单的数据逻辑验证：1.密码项两次输入是否一致***/

        if (emailEnabled) {
            /**端口****/
            fillViewModelFromViews()
            // Catches ports that validateInput lets through. For example, "2a" is not digits-only
            // and so passes validateInput, but it becomes 0 in fillViewModelFromViews.
            if (viewModel.port < viewModel.portMin) {
                showToast(getString(StringResourceIds.port_error))
                return
            }

            // The confirm field is compared only when a password was typed. With an empty
            // password, a mismatching confirm field is still accepted.
            val pwd = etUserPwd.text.toString()
            if (!TextUtils.isEmpty(pwd)) {
                val pwdConfirm = etUserPwdConfirm.text.toString()
                if (pwdConfirm != pwd) {
                    showToast(getString(StringResourceIds.kErrorApplicationPasswordNotMatch))
                    return
                }
            }
        } else {
            /**这里的viewModel不会更新，关闭邮件后，直接保存到服务器****/
            viewModel.isEnabled = false
        }

        // Non-null here because of the check at the top of this method.
        val serial = deviceSerial!!
        presenter.view.showWaitingDialog()
        // Reuses the bean loaded from the device when the presenter has one, so any fields this
        // method does not overwrite keep their loaded values. Otherwise a new bean is made with id
        // "1". Only enabled, sender and receiverList are set below.
        val mailingBean = presenter.mailingBean ?: MailingBean().also {
            val id = MailingBean.ID()
            id.value = "1"
            it.id = id
        }
        mailingBean.enabled = viewModel.isEnabled

        // A new sender is built on every save. Each value is sent together with the min and max
        // bounds from the view model.
        val sender = MailingBean.SenderDTO()
        val senderName = MailingBean.SenderDTO.NameDTO()
        senderName.value = viewModel.senderName
        senderName.min = viewModel.senderNameMin
        senderName.max = viewModel.senderNameMax
        sender.name = senderName
        val senderAddress = MailingBean.SenderDTO.EmailAddressDTO()
        senderAddress.value = viewModel.senderAddress
        senderAddress.min = viewModel.senderAddressMin
        senderAddress.max = viewModel.senderAddressMax
        sender.emailAddress = senderAddress

        val smtp = MailingBean.SenderDTO.SmtpDTO()
        val enableAuthorization = MailingBean.SenderDTO.SmtpDTO.EnableAuthorizationDTO()
        enableAuthorization.value = viewModel.serverAuthEnabled
        smtp.enableAuthorization = enableAuthorization
        val enableSsl = MailingBean.SenderDTO.SmtpDTO.EnableSSLDTO()
        // SSL and TLS are two flags derived from one enum, so at most one of them is true.
        // UNENCRYPTED makes both false.
        enableSsl.value = viewModel.encryptedType == EncryptedTypeEnum.SSL
        smtp.enableSSL = enableSsl
        val enableTls = MailingBean.SenderDTO.SmtpDTO.EnableTLSDTO()
        enableTls.value = viewModel.encryptedType == EncryptedTypeEnum.TLS
        smtp.enableTLS = enableTls
        // The same SMTP text is filed as either a host name or an IP address, depending on
        // presenter.isIpAddress. Only the matching DTO is set on this new SmtpDTO, and the other
        // stays unset.
        if (!presenter.isIpAddress(viewModel.smtpAddress)) {
            smtp.addressingFormatType = AddressingFormatTypeEnum.HOSTNAME.key
            val hostName = MailingBean.SenderDTO.SmtpDTO.HostNameDTO()
            hostName.value = viewModel.smtpAddress
            hostName.min = viewModel.smtpAddressMin
            hostName.max = viewModel.smtpAddressMax
            smtp.hostName = hostName
        } else {
            smtp.addressingFormatType = AddressingFormatTypeEnum.IPADDRESS.key
            val ipAddress = MailingBean.SenderDTO.SmtpDTO.IpAddressDTO()
            ipAddress.value = viewModel.smtpAddress
            ipAddress.min = viewModel.smtpAddressMin
            ipAddress.max = viewModel.smtpAddressMax
            smtp.ipAddress = ipAddress
        }
        val portNo = MailingBean.SenderDTO.SmtpDTO.PortNoDTO()
        portNo.value = viewModel.port
        portNo.min = viewModel.portMin
        portNo.max = viewModel.portMax
        smtp.portNo = portNo
        val accountName = MailingBean.SenderDTO.SmtpDTO.AccountNameDTO()
        accountName.value = viewModel.accountName
        accountName.min = viewModel.accountNameMin
        accountName.max = viewModel.accountNameMax
        smtp.accountName = accountName
        // The password is only sent when it differs from the placeholder value
        if (viewModel.password != "\u2190\u2191\u2192\u2193") {
            // Because smtp is created fresh above, skipping this block means the request carries
            // no password object at all.
            val password = MailingBean.SenderDTO.SmtpDTO.PasswordDTO()
            password.value = viewModel.password
            password.min = viewModel.passwordMin
            password.max = viewModel.passwordMax
            smtp.password = password
        }
        sender.smtp = smtp
        mailingBean.sender = sender

        // Receivers are rebuilt in list order. Each one keeps its own id and bounds, and none are
        // added or dropped here.
        val receiverList = MailingBean.ReceiverListDTO()
        val receivers = ArrayList<MailingBean.ReceiverListDTO.ReceiverDTO>()
        for (receiver in viewModel.receivers) {
            val receiverDto = MailingBean.ReceiverListDTO.ReceiverDTO()
            val id = MailingBean.ID()
            id.value = receiver.id
            receiverDto.id = id
            val emailAddress = MailingBean.ReceiverListDTO.ReceiverDTO.EmailAddressDTO()
            emailAddress.value = receiver.emailAddress
            emailAddress.min = receiver.emailAddressMin
            emailAddress.max = receiver.emailAddressMax
            receiverDto.emailAddress = emailAddress
            val name = MailingBean.ReceiverListDTO.ReceiverDTO.NameDTO()
            name.value = receiver.name
            name.min = receiver.nameMin
            name.max = receiver.nameMax
            receiverDto.name = name
            receivers.add(receiverDto)
        }
        receiverList.receiverList = receivers
        mailingBean.receiverList = receiverList

        // The observer reports the outcome through the view, with onSaveSuccess on success.
        val observable = Axiom2HttpUtil.setNotificationByEmail(serial, mailingBean)
        presenter.subscribe(observable, EmailNotificationObserver(presenter, presenter.view))
    }

    /**
     * 设置邮件通知开关
     *
     */
    private fun setEmailEnabled(emailEnabled: Boolean) {
        // Sets the switch image and shows or hides all ten settings rows together, including the
        // receiver list. Hidden fields still keep their text.
        this.emailEnabled = emailEnabled
        findViewById<ImageView>(ViewIds.email_switch).setImageResource(if (this.emailEnabled) R.drawable.autologin_on else R.drawable.autologin_off)

        if (this.emailEnabled) {
            findViewById<View>(ViewIds.ll_sender_name).visibility = View.VISIBLE
            findViewById<View>(ViewIds.ll_sender_address).visibility = View.VISIBLE
            findViewById<View>(ViewIds.ll_smtp_address).visibility = View.VISIBLE
            findViewById<View>(ViewIds.ll_smtp_port).visibility = View.VISIBLE
            findViewById<View>(ViewIds.ll_encryption_type).visibility = View.VISIBLE
            findViewById<View>(ViewIds.ll_server_auth).visibility = View.VISIBLE
            findViewById<View>(ViewIds.ll_user_name).visibility = View.VISIBLE
            findViewById<View>(ViewIds.ll_user_pwd).visibility = View.VISIBLE
            findViewById<View>(ViewIds.ll_user_pwd_confirm).visibility = View.VISIBLE
            findViewById<View>(ViewIds.lv_receiver_info_list).visibility = View.VISIBLE
        } else {
            findViewById<View>(ViewIds.ll_sender_name).visibility = View.GONE
            findViewById<View>(ViewIds.ll_sender_address).visibility = View.GONE
            findViewById<View>(ViewIds.ll_smtp_address).visibility = View.GONE
            findViewById<View>(ViewIds.ll_smtp_port).visibility = View.GONE
            findViewById<View>(ViewIds.ll_encryption_type).visibility = View.GONE
            findViewById<View>(ViewIds.ll_server_auth).visibility = View.GONE
            findViewById<View>(ViewIds.ll_user_name).visibility = View.GONE
            findViewById<View>(ViewIds.ll_user_pwd).visibility = View.GONE
            findViewById<View>(ViewIds.ll_user_pwd_confirm).visibility = View.GONE
            findViewById<View>(ViewIds.lv_receiver_info_list).visibility = View.GONE
        }
    }

    /**
     * 设置加密方式
     *
     */
    fun setEncryptionType(encryptionType: EncryptedTypeEnum) {
        // Stores the type and shows its label. An enum with resId null or 0 shows an empty label.
        this.encryptionType = encryptionType
        findViewById<TextView>(ViewIds.tv_encryption_type).apply {
            text = getEncryptionTypeText(this@EmailNotificationActivity.encryptionType.resId)
        }
    }

    /**
     * 设置服务器Auth开关
     *
     */
    private fun setServerAuthEnabled(serverAuthEnabled: Boolean) {

        this.serverAuthEnabled = serverAuthEnabled
        findViewById<ImageView>(ViewIds.server_auth_switch).setImageResource(if (serverAuthEnabled) R.drawable.autologin_on else R.drawable.autologin_off)
    }

    /**
     * 邮件开关点击
     *
     */
    fun onEmailSwitchClicked(view: View) {
        setEmailEnabled(!emailEnabled)
    }

    /**
     * 加密方式点击
     *
     */
    fun onEncryptionTypeClicked(view: View) {

        // Items are built from EncryptedTypeEnum.values() in declaration order. Each item's key is
        // the enum key, which is what setSelectedKey matches against.
        if (encryptionDialog == null) {
            encryptionItems.clear()

            for (encryptionList in EncryptedTypeEnum.values()) {
                encryptionItems.add(ActionSheetListDialog.ItemInfo(getEncryptionTypeText(encryptionList.resId), encryptionList.key))
            }
            encryptionDialog = ActionSheetListDialog(this, encryptionItems, EncryptionTypeClickListener(this))
        }

        encryptionDialog?.setTitle(StringResourceIds.kSelectEncryptionType)

        // Set on every open, so the dialog marks whatever type is currently chosen, including one
        // set by bindViewModel after the dialog was built.
        encryptionDialog?.setSelectedKey(encryptionType.key)

        encryptionDialog?.show()

    }

    /**
     * 服务器Auth点击
     *
     */
    fun onServerAuthClicked(view: View) {
        setServerAuthEnabled(!serverAuthEnabled)
    }

    /**
     * Binds loaded data to the screen. The view model is replaced first, so the
     * InputLengthWatchers fired by the setters below compare against the loaded max bounds. Text
     * longer than a max would be reverted to the field's previous text.
     */
    override fun bindViewModel(viewModel: MailingCapabilitiesViewModel) {
        this.viewModel = viewModel

        setEmailEnabled(viewModel.isEnabled)

        etSenderName.text = Editable.Factory.getInstance().newEditable(viewModel.senderName)
        etSenderAddress.text = Editable.Factory.getInstance().newEditable(viewModel.senderAddress)

        etSmtpAddress.text = Editable.Factory.getInstance().newEditable(viewModel.smtpAddress)
        // The port is always shown as a number, so an unset port appears as "0".
        etSmtpPort.text = Editable.Factory.getInstance().newEditable(viewModel.port.toString())

        setEncryptionType(viewModel.encryptedType)

        setServerAuthEnabled(viewModel.serverAuthEnabled)

        etUserName.text = Editable.Factory.getInstance().newEditable(viewModel.accountName)
        etUserPwd.text = Editable.Factory.getInstance().newEditable(viewModel.password)
        etUserPwdConfirm.text = Editable.Factory.getInstance().newEditable(viewModel.passwordConfirm)

        /**绑定接收者****/
        val receivers = viewModel.receivers
        // Clear and addAll keep the adapter's own list object, which is the one that save reads
        // back through fillViewModelFromViews.
        receiverAdapter.receivers.clear()
        receiverAdapter.receivers.addAll(receivers)
        receiverAdapter.notifyDataSetChanged()
        lvReceiverInfoList.setAdapter(receiverAdapter)

        // Successful binding hides the error view and shows the form. showErrorView does the
        // opposite.
        findViewById<View>(ViewIds.email_notification_tv_error).visibility = View.GONE
        findViewById<View>(ViewIds.scroll_view).visibility = View.VISIBLE
    }

    override fun showErrorView() {
        findViewById<View>(ViewIds.email_notification_tv_error).visibility = View.VISIBLE
        findViewById<View>(ViewIds.scroll_view).visibility = View.GONE
    }

    /**
     * 邮件测试结果
     *
     */
    override fun showTestResult(mailSuccess: Boolean) {

        // Chooses the success or failure string for a receiver test and shows it as a toast.
        var message = if (mailSuccess) {
            getString(StringResourceIds.ax2_test_success)
        } else {
            getString(StringResourceIds.ax2_test_failed)
        }

        showToast(message)
    }


    /**
     * 保存成功
     *
     */
    override fun onSaveSuccess() {
        // Only a toast; the fields and the view model are left as they are.
        showToast(getString(StringResourceIds.save_success))
    }

    /**
     * Treats both null and 0 as "no string resource" and returns an empty string instead of
     * calling getString.
     */
    fun getEncryptionTypeText(integer: Int?): String {
        return if (integer == null || integer == 0) {
            ""
        } else {
            getString(integer)
        }
    }

    /**
     * Finds the field by reference and checks only the minimum length, or for the port the minimum
     * value. Each branch first clears that field's old error and focus. An EditText that matches
     * no field passes.
     */
    fun validateInput(text: EditText?): Boolean {
        val input: String = text?.text.toString()
        if (text == etSenderName) {
            etSenderName.error = null
            etSenderName.clearFocus()
            if (input.length < viewModel.senderNameMin) {
                etSenderName.error = getString(StringResourceIds.ax2_invalid_keypad_pwd) + " " + getString(StringResourceIds.ax2_sender_name)
                etSenderName.requestFocus()
                return false
            }
        } else if (text == etSenderAddress) {
            etSenderAddress.error = null
            etSenderAddress.clearFocus()

            if (input.length < viewModel.senderAddressMin) {
                etSenderAddress.error = getString(StringResourceIds.kEmailInvalid)
                etSenderAddress.requestFocus()
                return false
            }
        } else if (text == etSmtpAddress) {
            etSmtpAddress.error = null
            etSmtpAddress.clearFocus()

            if (input.length < viewModel.smtpAddressMin) {
                etSmtpAddress.error = getString(StringResourceIds.ax2_invalid_keypad_pwd) + " " + getString(StringResourceIds.ax2_smtp_server_address)
                etSmtpAddress.requestFocus()
                return false
            }
        } else if (text == etSmtpPort) {
            etSmtpPort.error = null
            etSmtpPort.clearFocus()

            // An empty port is rejected outright. A non-digit port skips the next check and is
            // left to the portMin check in onSaveClicked.
            if (input.isEmpty()) {
                etSmtpPort.error = getString(StringResourceIds.ax2_invalid_keypad_pwd) + " " + getString(StringResourceIds.ax2_smtp_server_port)
                etSmtpPort.requestFocus()
                return false
            }

            // isDigitsOnly is checked first, so toInt() runs only on digit strings. For example,
            // "20" with portMin 1 passes.
            if (TextUtils.isDigitsOnly(input) && input.toInt() < viewModel.portMin) {
                etSmtpPort.error = getString(StringResourceIds.ax2_invalid_keypad_pwd) + " " + getString(StringResourceIds.ax2_smtp_server_port)
                etSmtpPort.requestFocus()
                return false
            }
        } else if (text == etUserName) {
            etUserName.error = null
            etUserName.clearFocus()

            /***判断长度****/
            if (input.length < viewModel.accountNameMin) {
                etUserName.error = getString(StringResourceIds.kUserNameIllegal)
                etUserName.requestFocus()
                return false
            }
        } else if (text == etUserPwd) {
            etUserPwd.error = null
            etUserPwd.clearFocus()

            /***判断长度****/
            if (input.length < viewModel.passwordMin) {
                etUserPwd.error = getString(StringResourceIds.kPasswordIllegal)
                etUserPwd.requestFocus()
                return false
            }
        } else if (text == etUserPwdConfirm) {
            etUserPwdConfirm.error = null
            etUserPwdConfirm.clearFocus()

            /***判断长度****/
            if (input.length < viewModel.passwordMin) {
                etUserPwdConfirm.error = getString(StringResourceIds.kPasswordIllegal)
                etUserPwdConfirm.requestFocus()
                return false
            }
        }

        return true
    }

    /**
     * Enforces each field's maximum as the user types by putting back the text from before the
     * change that went over the limit.
     */
    internal inner class InputLengthWatcher(private val watchedEditText: EditText) : TextWatcher {

        private var lastText: String? = null

        private var checkChanges = true

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            // Saves the text before every change, so restoreText always has the last accepted
            // value.
            lastText = sequence.toString()
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * restoreText sets checkChanges to false before calling setText. That setText fires this
         * callback again, which sees false, resets the flag to true and returns. This keeps the
         * restored text from being checked a second time.
         */
        override fun afterTextChanged(editable: Editable?) {

            if (!checkChanges) {
                checkChanges = true
                return
            }

            val input = editable.toString()
            if (watchedEditText == etSenderName) {
                if (input.length > viewModel.senderNameMax) {
                    restoreText()
                }
            } else if (watchedEditText == etSenderAddress) {
                if (input.length > viewModel.senderAddressMax) {
                    restoreText()
                }
            } else if (watchedEditText == etSmtpAddress) {
                if (input.length > viewModel.smtpAddressMax) {
                    restoreText()
                }
            } else if (watchedEditText == etSmtpPort) {
                // The port is limited by its value, not its length. With portMax 65535, typing
                // "65536" reverts to "6553". A digit string too large for Int gets null from
                // toIntOrNull, is treated as Int.MAX_VALUE, and is reverted.
                if (!TextUtils.isEmpty(input) && TextUtils.isDigitsOnly(input) && (input.toIntOrNull() ?: Int.MAX_VALUE) > viewModel.portMax) {
                    restoreText()
                }
            } else if (watchedEditText == etUserName) {
                if (input.length > viewModel.accountNameMax) {
                    restoreText()
                }
            } else if (watchedEditText == etUserPwd) {
                if (input.length > viewModel.passwordMax) {
                    restoreText()
                }
            } else if (watchedEditText == etUserPwdConfirm) {
                if (input.length > viewModel.passwordMax) {
                    restoreText()
                }
            }
        }

        /**
         * Turns the flag off before setText, because setText fires afterTextChanged again. The
         * cursor is then moved to the end of the restored text.
         */
        private fun restoreText() {
            checkChanges = false
            watchedEditText.setText(lastText)
            watchedEditText.setSelection(watchedEditText.length())
        }
    }
}
