package com.hikvision.hikconnect.add.netconnect.dhcpconfig

import com.hikvision.hikconnect.sdk.app.BasePresenter
import io.reactivex.Observable
import unnamed.ManualSetIpObserver
import java.net.HttpURLConnection
import java.net.URL

/**
 * Gives a device on the local network its address by hand: the address, mask and gateway are
 * checked (1 to 4 name the wrong one, 5 all good; ManualSetIpObserver), then sent to the device
 * with its admin password.
 */
class ManualSetIpPresenter(val view: ManualSetIpActivity, private val deviceAddress: String, private val devicePassword: String) : BasePresenter(view) {

    fun setManualIp(ipAddress: String, ipMask: String, ipGateway: String) {
        view.showWaitingDialog()
        subscribe(Observable.fromCallable { check(ipAddress, ipMask, ipGateway) }, ManualSetIpObserver(this, ipAddress, ipMask, ipGateway))
    }

    companion object {
        /** 1 a wrong address, 2 a wrong mask, 3 a wrong gateway, 4 a gateway outside the address's network, 5 all good. */
        fun check(ipAddress: String, ipMask: String, ipGateway: String): Int {
            val ip = parse(ipAddress) ?: return 1
            val mask = parse(ipMask)?.takeIf { it != 0L && (it.inv() and 0xFFFFFFFFL) and ((it.inv() and 0xFFFFFFFFL) + 1) == 0L } ?: return 2
            val gateway = parse(ipGateway) ?: return 3
            return if (ip and mask == gateway and mask) 5 else 4
        }

        private fun parse(text: String): Long? {
            val parts = text.trim().split(".")
            if (parts.size != 4) return null
            return parts.fold(0L) { value, part -> (value shl 8) + (part.toIntOrNull()?.takeIf { it in 0..255 } ?: return null) }
        }

        /** Sends the address to the device; a refusal throws. */
        @JvmStatic
        fun applyManualIp(ipAddress: String, presenter: ManualSetIpPresenter, ipMask: String, ipGateway: String): Int {
            val connection = URL("http://${presenter.deviceAddress}/ISAPI/System/Network/interfaces/1/ipAddress").openConnection() as HttpURLConnection
            connection.requestMethod = "PUT"
            connection.doOutput = true
            connection.setRequestProperty("Device-Password", presenter.devicePassword)
            connection.outputStream.use {
                it.write("{\"ipAddress\":\"$ipAddress\",\"subnetMask\":\"$ipMask\",\"gateway\":\"$ipGateway\"}".toByteArray())
            }
            val reply = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            check(reply.contains("\"statusCode\":1")) { reply }
            return 1
        }
    }
}
