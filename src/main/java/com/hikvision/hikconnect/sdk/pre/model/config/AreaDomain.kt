package com.hikvision.hikconnect.sdk.pre.model.config

import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3

/** The area the account signs in to and the domain that serves it, as the cloud gives it. */
typealias AreaDomain = LoginRespV3.LoginArea
