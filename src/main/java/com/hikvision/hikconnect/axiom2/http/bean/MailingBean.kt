package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The panel's e-mail notification settings: whether it mails events, the sender with its SMTP
 * server, and the receivers. Each text or number carries its value with the panel's limits
 * (min, max); the capabilities answer in the same shape, with the limits alone.
 */
class MailingBean : BaseResponseStatusResp() {
    var id: ID? = null
    var enabled: Boolean? = null
    var sender: SenderDTO? = null
    var receiverList: ReceiverListDTO? = null

    class ID {
        var value: String? = null
    }

    open class TextDTO {
        var value: String? = null
        var min: Int? = null
        var max: Int? = null
    }

    open class FlagDTO {
        var value: Boolean? = null
    }

    class SenderDTO {
        var name: NameDTO? = null
        var emailAddress: EmailAddressDTO? = null
        var smtp: SmtpDTO? = null

        class NameDTO : TextDTO()
        class EmailAddressDTO : TextDTO()

        class SmtpDTO {
            var enableAuthorization: EnableAuthorizationDTO? = null
            var enableSSL: EnableSSLDTO? = null
            var enableTLS: EnableTLSDTO? = null
            /** AddressingFormatTypeEnum's key: which of hostName and ipAddress the panel reads. */
            var addressingFormatType: String? = null
            var hostName: HostNameDTO? = null
            var ipAddress: IpAddressDTO? = null
            var portNo: PortNoDTO? = null
            var accountName: AccountNameDTO? = null
            var password: PasswordDTO? = null

            class EnableAuthorizationDTO : FlagDTO()
            class EnableSSLDTO : FlagDTO()
            class EnableTLSDTO : FlagDTO()
            class HostNameDTO : TextDTO()
            class IpAddressDTO : TextDTO()
            class AccountNameDTO : TextDTO()
            class PasswordDTO : TextDTO()

            class PortNoDTO {
                var value: Int? = null
                var min: Int? = null
                var max: Int? = null
            }
        }
    }

    class ReceiverListDTO {
        var receiverList: List<ReceiverDTO>? = null

        class ReceiverDTO {
            var id: ID? = null
            var emailAddress: EmailAddressDTO? = null
            var name: NameDTO? = null

            class EmailAddressDTO : TextDTO()
            class NameDTO : TextDTO()
        }
    }
}
