/*
 * Builds the e-mail notification page's model from two panel reads, the mailing settings and the
 * mailing capabilities, and tells whether an SMTP address is a dotted IPv4 address.
 * combineMailingData is static and needs no presenter. Its result keeps a reference to the
 * settings bean, so a save starts from what was loaded. Each length or range limit is taken first
 * from the capabilities, then from the settings' own limit, and otherwise keeps the model's
 * default.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.setting.model.AddressingFormatTypeEnum
import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum
import com.hikvision.hikconnect.axiom2.setting.model.MailingCapabilitiesViewModel

internal class EmailNotificationPresenter(val view: EmailNotificationContract.EmailNotificationView) : BasePresenter(view) {

    /** The settings as last loaded from the panel; a save sends them back with the page's changes. */
    var mailingBean: MailingBean? = null

    /** Whether the SMTP server is given as a dotted IPv4 address rather than a host name. */
    fun isIpAddress(address: String) = IPV4.matches(address)

    companion object {
        private val IPV4 = Regex("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)")

        /** What the panel shows in place of a password it keeps to itself. */
        private const val PASSWORD_PLACEHOLDER = "\u2190\u2191\u2192\u2193"

        /**
         * The page's model: the values of the panel's settings, with the limits of its
         * capabilities (those the capabilities leave out are the settings' own).
         */
        @JvmStatic
        fun combineMailingData(capabilities: MailingBean, mailing: MailingBean): MailingCapabilitiesViewModel {
            val model = MailingCapabilitiesViewModel()
            model.mailingBean = mailing
            // enabled is a nullable Boolean, so null reads as off.
            model.isEnabled = mailing.enabled == true
            val capSender = capabilities.sender
            val sender = mailing.sender
            model.senderName = sender?.name?.value ?: ""
            // Example: if the capabilities give max 32 and the settings give 64, the model takes
            // 32; if both are null, the model's own default stays.
            model.senderNameMin = capSender?.name?.min ?: sender?.name?.min ?: model.senderNameMin
            model.senderNameMax = capSender?.name?.max ?: sender?.name?.max ?: model.senderNameMax
            model.senderAddress = sender?.emailAddress?.value ?: ""
            model.senderAddressMin = capSender?.emailAddress?.min ?: sender?.emailAddress?.min ?: model.senderAddressMin
            model.senderAddressMax = capSender?.emailAddress?.max ?: sender?.emailAddress?.max ?: model.senderAddressMax
            val capSmtp = capSender?.smtp
            val smtp = sender?.smtp
            // The server field follows the settings' addressing type: the IP-address key reads
            // ipAddress, and any other type, null included, reads hostName.
            val host = if (smtp?.addressingFormatType == AddressingFormatTypeEnum.IPADDRESS.key) smtp.ipAddress else smtp?.hostName
            // The capability limits are chosen by the settings' addressing type, not by anything
            // in the capabilities.
            val capHost = if (smtp?.addressingFormatType == AddressingFormatTypeEnum.IPADDRESS.key) capSmtp?.ipAddress else capSmtp?.hostName
            model.smtpAddress = host?.value ?: ""
            model.smtpAddressMin = capHost?.min ?: host?.min ?: model.smtpAddressMin
            model.smtpAddressMax = capHost?.max ?: host?.max ?: model.smtpAddressMax
            // An unset port shows as 0.
            model.port = smtp?.portNo?.value ?: 0
            model.portMin = capSmtp?.portNo?.min ?: smtp?.portNo?.min ?: model.portMin
            model.portMax = capSmtp?.portNo?.max ?: smtp?.portNo?.max ?: model.portMax
            // If both flags are true, SSL wins over TLS.
            model.encryptedType = when {
                smtp?.enableSSL?.value == true -> EncryptedTypeEnum.SSL
                smtp?.enableTLS?.value == true -> EncryptedTypeEnum.TLS
                else -> EncryptedTypeEnum.UNENCRYPTED
            }
            model.serverAuthEnabled = smtp?.enableAuthorization?.value == true
            model.accountName = smtp?.accountName?.value ?: ""
            model.accountNameMin = capSmtp?.accountName?.min ?: smtp?.accountName?.min ?: model.accountNameMin
            model.accountNameMax = capSmtp?.accountName?.max ?: smtp?.accountName?.max ?: model.accountNameMax
            model.password = smtp?.password?.value ?: PASSWORD_PLACEHOLDER
            // Both password fields start with the same text, whether it is the real value or the
            // placeholder.
            model.passwordConfirm = model.password
            model.passwordMin = capSmtp?.password?.min ?: smtp?.password?.min ?: model.passwordMin
            model.passwordMax = capSmtp?.password?.max ?: smtp?.password?.max ?: model.passwordMax
            // Only the first receiver of the capabilities supplies limits, and those limits apply
            // to every receiver in the settings.
            val capReceiver = capabilities.receiverList?.receiverList?.firstOrNull()
            // Receivers are added in the settings' order; a null list adds none.
            mailing.receiverList?.receiverList?.forEach {
                val receiver = MailingCapabilitiesViewModel.Receiver()
                // The id stays null when the panel sends none.
                receiver.id = it.id?.value
                receiver.name = it.name?.value ?: ""
                receiver.nameMin = capReceiver?.name?.min ?: it.name?.min ?: receiver.nameMin
                receiver.nameMax = capReceiver?.name?.max ?: it.name?.max ?: receiver.nameMax
                receiver.emailAddress = it.emailAddress?.value ?: ""
                receiver.emailAddressMin = capReceiver?.emailAddress?.min ?: it.emailAddress?.min ?: receiver.emailAddressMin
                receiver.emailAddressMax = capReceiver?.emailAddress?.max ?: it.emailAddress?.max ?: receiver.emailAddressMax
                model.receivers.add(receiver)
            }
            return model
        }
    }
}
