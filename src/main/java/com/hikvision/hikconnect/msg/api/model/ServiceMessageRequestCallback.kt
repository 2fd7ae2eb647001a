/*
 * Callback that receives the messages loaded for a page; the list may be null.
 */
package com.hikvision.hikconnect.msg.api.model

interface ServiceMessageRequestCallback {

    fun onMessageRequest(page: Int, messages: List<SaasMessageInfo>?)

}
