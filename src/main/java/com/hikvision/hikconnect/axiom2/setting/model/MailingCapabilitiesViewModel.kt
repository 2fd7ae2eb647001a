package com.hikvision.hikconnect.axiom2.setting.model

import com.hikvision.hikconnect.axiom2.http.bean.MailingBean

/**
 * The e-mail notification page's values with the panel's limits, as loaded and as edited.
 */
class MailingCapabilitiesViewModel {
    /** The settings as the panel gave them, sent back with the changes on save. */
    var mailingBean: MailingBean? = null
    var isEnabled = false
    var senderName = ""
    var senderNameMin = 0
    var senderNameMax = Int.MAX_VALUE
    var senderAddress = ""
    var senderAddressMin = 0
    var senderAddressMax = Int.MAX_VALUE
    var smtpAddress = ""
    var smtpAddressMin = 0
    var smtpAddressMax = Int.MAX_VALUE
    var port = 0
    var portMin = 0
    var portMax = 65535
    var encryptedType = EncryptedTypeEnum.UNENCRYPTED
    var serverAuthEnabled = false
    var accountName = ""
    var accountNameMin = 0
    var accountNameMax = Int.MAX_VALUE
    var password = ""
    var passwordMin = 0
    var passwordMax = Int.MAX_VALUE
    var passwordConfirm = ""
    var receivers: MutableList<Receiver> = ArrayList()

    class Receiver {
        var id: String? = null
        var name = ""
        var nameMin = 0
        var nameMax = Int.MAX_VALUE
        var emailAddress = ""
        var emailAddressMin = 0
        var emailAddressMax = Int.MAX_VALUE
    }
}
