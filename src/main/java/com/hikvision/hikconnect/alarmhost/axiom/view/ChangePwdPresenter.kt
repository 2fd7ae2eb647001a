package com.hikvision.hikconnect.alarmhost.axiom.view

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SecurityCapResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import unnamed.AsyncCallbackBase
import unnamed.ChangePwdCallback
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.RetrofitProvider
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Changes a panel user's keypad password: the panel's security capability is read first (ChangePwdCallback keeps it
 * and derives the password key from its iteration count), then the new password, within the capability's lengths,
 * is sent encrypted with that key (AES, hex) for the user [userId], or the panel's first
 * user (PUT /ISAPI/SecurityCP/userManage/cloudUserManage/{id}).
 */
class ChangePwdPresenter(@JvmField val view: ChangePwdContract.View, @JvmField val context: Context,
                         @JvmField val deviceSerial: String, private val userId: Int) : BaseAxiomPresenter(view) {

    @JvmField var securityCap: SecurityCapResp? = null
    @JvmField var encryptKey: String? = null

    fun loadSecurityCap() {
        view.showWaitingDialog()
        @Suppress("UNCHECKED_CAST")
        PanelIsapiRequest<Any?>(deviceSerial, "GET", "/ISAPI/Security/capabilities?format=json", null) {
            Gson().fromJson(it, SecurityCapResp::class.java)
        }.asyncRemote(ChangePwdCallback(this, view) as AsyncListener<Any?, BaseException>)
    }

    fun changePassword(password: String) {
        val min = securityCap?.keypadPassword?.min ?: 4
        val max = securityCap?.keypadPassword?.max ?: 6
        val key = encryptKey
        if (password.length !in min..max || key == null) {
            view.showToast(R.string.older_panel_password_length)
            return
        }
        view.showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "GET", "$CP/userManage/cloudUserManage?format=json", null) { text ->
            val id = if (userId > 0) userId else JsonParser.parseString(text).asJsonObject.getAsJsonArray("List")
                .first().asJsonObject.getAsJsonObject("CloudUserManage").get("id").asInt
            val user = JsonObject().apply { addProperty("keypadPassword", encrypt(key, password)) }
            RetrofitProvider.isapiText(deviceSerial, "PUT", "$CP/userManage/cloudUserManage/$id?format=json",
                JsonObject().apply { add("CloudUserManage", user) }.toString())
        }.asyncRemote(object : AsyncCallbackBase<String, BaseException>(view, true) {
            override fun onSuccess(result: String?, from: From) = view.onPasswordChanged()
        })
    }

    companion object {
        private const val CP = "/ISAPI/SecurityCP"

        /** [text] encrypted with the first 16 bytes of the hex key, in hex. */
        @JvmStatic
        fun encrypt(key: String, text: String): String {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.chunked(2).take(16).map { it.toInt(16).toByte() }.toByteArray(), "AES"))
            return cipher.doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
        }
    }
}
