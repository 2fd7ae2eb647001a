package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * Asks for one page of the user's service messages, the user given by phone, e-mail and user
 * name. A null maxId starts from the newest message.
 */
class SaaSMessageListRequest(
    var page: Int,
    var pageSize: Int,
    var phone: String?,
    var email: String?,
    var userName: String?,
    var maxId: Int? = null
) : ProguardFree
