/*
 * Edits one mailing on a form built in code: a checkbox, seven text fields keyed by their hint
 * string, an encryption row and a save button. load fetches the mailing and show fills the form
 * and keeps the bean. save writes the form back into that bean, or into a new one if nothing has
 * loaded yet, and sends it with EmailPushSubscriber. Message 0 on the handler closes the wait
 * dialog, shows a toast and loads again; onDestroyView drops a pending one.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import unnamed.EmailPushSubscriber
import unnamed.EncryptionTypeSelectListener
import unnamed.R

/**
 * One of the panel's mailings ([ARG_ID] 1 or 2) on the event e-mail page: on or off, the sender with its SMTP server
 * and account, and the receiver. A save is given the panel three seconds to take before the page reads it again.
 */
class EmailPushFragment : BaseFragment() {
    /**
     * The presenter is used here only for the device id and for subscribing to requests.
     */
    private val presenter by lazy { BasePresenter(this) }
    /**
     * Without arguments, the page edits mailing 1.
     */
    private val mailingId get() = arguments?.getInt(ARG_ID) ?: 1
    /**
     * Null until a load returns.
     */
    private var mailing: MailingBean? = null

    /** The encryption choices, named by their keys, offered by the encryption row. */
    val encryptionTypeTypes = EncryptedTypeEnum.values().map { ActionSheetListDialog.ItemInfo(it.key, it.key) }

    /** The encryption chosen, an [EncryptedTypeEnum] key. */
    var encryptionType: String = EncryptedTypeEnum.UNENCRYPTED.key

    /** Message 0: the panel has had its time after a save. */
    val handler = Handler(Looper.getMainLooper()) {
        // isAdded keeps a late message from touching a fragment that has left its activity.
        if (it.what == 0 && isAdded) {
            dismissWaitingDialog()
            showToast(R.string.save_success)
            load()
        }
        // Returning true marks every message as handled, including those with other numbers.
        true
    }

    private lateinit var enabled: CheckBox
    /**
     * The map is keyed by the hint's string resource id, and its insertion order is the order of
     * the form.
     */
    private val fields = LinkedHashMap<Int, EditText>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val form = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // 16 dp in pixels: at density 2 that is 32.
        val pad = (16 * resources.displayMetrics.density).toInt()
        enabled = CheckBox(context).apply { setText(R.string.ax2_email_enable) }
        form.addView(enabled)
        listOf(R.string.ax2_email_sender_name, R.string.ax2_email_sender_address, R.string.ax2_email_smtp_server,
            R.string.ax2_email_smtp_port, R.string.ax2_email_account, R.string.ax2_email_password,
            R.string.ax2_email_receiver).forEach { hint ->
            fields[hint] = EditText(context).apply {
                setHint(hint)
                // The port gets a numeric keyboard and the password is masked; the other fields
                // keep the default input type.
                when (hint) {
                    R.string.ax2_email_smtp_port -> inputType = InputType.TYPE_CLASS_NUMBER
                    R.string.ax2_email_password -> inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
            form.addView(fields[hint])
        }
        form.addView(TextView(context).apply {
            id = R.id.tv_encryption_type
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                // The dialog opens on the current choice, and the pick is passed to
                // EncryptionTypeSelectListener.
                ActionSheetListDialog(context, encryptionTypeTypes, EncryptionTypeSelectListener(this@EmailPushFragment)).apply {
                    setSelectedValue(encryptionType)
                }.show()
            }
        })
        form.addView(Button(context).apply {
            setText(R.string.kSave)
            setOnClickListener { save() }
        })
        return ScrollView(context).apply { addView(form) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form is read again each time the view is created.
        load()
    }

    override fun onDestroyView() {
        // This removes a pending post-save reload so it cannot run after the view is gone.
        handler.removeMessages(0)
        super.onDestroyView()
    }

    /**
     * The !! holds only for the seven hint ids in fields, and every caller passes one of them.
     * Values are trimmed.
     */
    private fun field(hint: Int) = fields[hint]!!.text.toString().trim()

    private fun load() {
        showWaitingDialog()
        // The wait dialog closes on onFinish; a value received fills the form.
        presenter.subscribe(Axiom2HttpUtil.getMailing(presenter.mDeviceId, mailingId), object : Axiom2Subscriber<MailingBean>(this) {
            override fun onFinish() = dismissWaitingDialog()
            override fun onNext(t: MailingBean) = show(t)
        })
    }

    private fun show(bean: MailingBean) {
        mailing = bean
        val smtp = bean.sender?.smtp
        enabled.isChecked = bean.enabled == true
        fields[R.string.ax2_email_sender_name]!!.setText(bean.sender?.name?.value)
        fields[R.string.ax2_email_sender_address]!!.setText(bean.sender?.emailAddress?.value)
        // The host name is preferred, and the IP address is used only when the host name is null,
        // whatever the addressing type.
        fields[R.string.ax2_email_smtp_server]!!.setText(smtp?.hostName?.value ?: smtp?.ipAddress?.value)
        // A null port leaves the field empty.
        fields[R.string.ax2_email_smtp_port]!!.setText(smtp?.portNo?.value?.toString())
        fields[R.string.ax2_email_account]!!.setText(smtp?.accountName?.value)
        fields[R.string.ax2_email_password]!!.setText(smtp?.password?.value)
        // Only the first receiver is shown and edited.
        fields[R.string.ax2_email_receiver]!!.setText(bean.receiverList?.receiverList?.firstOrNull()?.emailAddress?.value)
        // The same order as the model: SSL before TLS, otherwise unencrypted.
        val type = when {
            smtp?.enableSSL?.value == true -> EncryptedTypeEnum.SSL
            smtp?.enableTLS?.value == true -> EncryptedTypeEnum.TLS
            else -> EncryptedTypeEnum.UNENCRYPTED
        }
        encryptionType = type.key
        // The row shows the enum's label, not its key. It is skipped when the view is gone.
        view?.findViewById<TextView>(R.id.tv_encryption_type)?.setText(type.resId)
    }

    private fun save() {
        // Text that is not a number, such as "abc", or an empty field gives null.
        val port = field(R.string.ax2_email_smtp_port).toIntOrNull()
        // The required fields are checked only when the mailing is switched on. For example, with
        // it on and the port "abc", the toast shows and nothing is sent. With it off, the form is
        // sent as it stands.
        if (enabled.isChecked && (field(R.string.ax2_email_sender_address).isEmpty() || field(R.string.ax2_email_smtp_server).isEmpty()
                || port == null || field(R.string.ax2_email_receiver).isEmpty())) {
            showToast(R.string.ax2_email_incomplete)
            return
        }
        // Reusing the loaded bean sends the fields this form doesn't show back as they were.
        val bean = mailing ?: MailingBean()
        // A loaded id is kept; otherwise the id is the mailing number as text, for example "2".
        bean.id = bean.id ?: MailingBean.ID().apply { value = mailingId.toString() }
        bean.enabled = enabled.isChecked
        val sender = bean.sender ?: MailingBean.SenderDTO().also { bean.sender = it }
        sender.name = MailingBean.SenderDTO.NameDTO().apply { value = field(R.string.ax2_email_sender_name) }
        sender.emailAddress = MailingBean.SenderDTO.EmailAddressDTO().apply { value = field(R.string.ax2_email_sender_address) }
        val smtp = sender.smtp ?: MailingBean.SenderDTO.SmtpDTO().also { sender.smtp = it }
        // The server is always saved as a host name, even if an IP address was typed.
        smtp.addressingFormatType = "hostName"
        smtp.hostName = MailingBean.SenderDTO.SmtpDTO.HostNameDTO().apply { value = field(R.string.ax2_email_smtp_server) }
        smtp.portNo = MailingBean.SenderDTO.SmtpDTO.PortNoDTO().apply { value = port }
        // At most one of SSL and TLS is set to true, following the chosen key.
        smtp.enableSSL = MailingBean.SenderDTO.SmtpDTO.EnableSSLDTO().apply { value = encryptionType == EncryptedTypeEnum.SSL.key }
        smtp.enableTLS = MailingBean.SenderDTO.SmtpDTO.EnableTLSDTO().apply { value = encryptionType == EncryptedTypeEnum.TLS.key }
        // Authorization is on exactly when an account name is given.
        smtp.enableAuthorization = MailingBean.SenderDTO.SmtpDTO.EnableAuthorizationDTO().apply { value = field(R.string.ax2_email_account).isNotEmpty() }
        smtp.accountName = MailingBean.SenderDTO.SmtpDTO.AccountNameDTO().apply { value = field(R.string.ax2_email_account) }
        // An empty password field sends no password object at all.
        smtp.password = field(R.string.ax2_email_password).takeIf { it.isNotEmpty() }
            ?.let { MailingBean.SenderDTO.SmtpDTO.PasswordDTO().apply { value = it } }
        // Only the first receiver's address is replaced, and the others are left alone. With no
        // receivers, a new list is made holding one receiver with id "1".
        val firstReceiver = bean.receiverList?.receiverList?.firstOrNull()
        if (firstReceiver != null) {
            firstReceiver.emailAddress = MailingBean.ReceiverListDTO.ReceiverDTO.EmailAddressDTO().apply { value = field(R.string.ax2_email_receiver) }
        } else bean.receiverList = MailingBean.ReceiverListDTO().apply {
            receiverList = listOf(MailingBean.ReceiverListDTO.ReceiverDTO().apply {
                id = MailingBean.ID().apply { value = "1" }
                emailAddress = MailingBean.ReceiverListDTO.ReceiverDTO.EmailAddressDTO().apply { value = field(R.string.ax2_email_receiver) }
            })
        }
        showWaitingDialog()
        presenter.subscribe(Axiom2HttpUtil.setMailing(presenter.mDeviceId, mailingId, bean), EmailPushSubscriber(this))
    }

    companion object {
        const val ARG_ID = "mailing_id"

        /**
         * Stores the mailing number in the arguments so that mailingId can read it back.
         */
        fun newInstance(id: Int) = EmailPushFragment().apply { arguments = Bundle().apply { putInt(ARG_ID, id) } }
    }
}
