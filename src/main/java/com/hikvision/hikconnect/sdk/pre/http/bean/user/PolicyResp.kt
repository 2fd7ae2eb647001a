package com.hikvision.hikconnect.sdk.pre.http.bean.user

import com.hikvision.hikconnect.network.bean.BaseRespV3

import java.io.Serializable

/**
 * A privacy policy version the user has still to accept; passed to the dialog as an argument.
 */
class PolicyResp : BaseRespV3(), Serializable
