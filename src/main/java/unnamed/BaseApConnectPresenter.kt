/*
 * Provisions a device's Wi-Fi through the device's own hotspot. connect() switches the phone onto
 * that hotspot, a subclass then finds the device there and fills deviceInfo, and configDevice()
 * passes the stored home network name and password to the device. There are three routes: an ISAPI
 * request for the no-verify-code AP type, a security-info GET that leads to a signed,
 * AES-encrypted WifiConfig PUT, and a portal-auth PUT when portalMode is on. The integer state
 * blocks re-entry into connect(), and each failure handled in this class sets it back to 0.
 * Results reach the view through onConfigSuccess, onConnectFail, onVerifyFail and onConfigFail.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.content.Context
import android.net.wifi.WifiInfo
import android.util.Base64
import com.google.common.base.Optional
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.add.component.wificonfig.ap.http.ApConfigReq
import com.hikvision.hikconnect.add.component.wificonfig.ap.http.ApWifiConfigResp
import com.hikvision.hikconnect.add.component.wificonfig.ap.http.ApWifiListResp
import com.hikvision.hikconnect.add.component.wificonfig.ap.http.PortalAuthRequestBean
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.log.dclog.event.biz.DeviceAddEventExtraInfo
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.ys.pub.ap.AP_TYPE
import com.hikvision.ys.pub.ap.ApDeviceInfo
import com.hikvision.ys.pub.ap.FIXED_IP
import com.hikvision.ys.pub.ap.NetConfigPurpose
import com.hikvision.ys.pub.utils.ApConfigDataCacheUtil
import com.ys.yslog.YsLog
import hik.common.os.confignetwork.bean.DeviceWifiConfigRequest
import hik.common.os.isapiclient.request.ISAPIRequestFactory
import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver
import java.security.MessageDigest
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Subclasses supply onApConnected and notifySsid. The SSID, password and ISAPI choices read the
 * constructor's apConfigInfo, while the event logging and configWifi2's key derivation read
 * ApConfigHolder.apConfigInfo.
 */
abstract class BaseApConnectPresenter(view: ApConnectView, val apConfigInfo: ApConfigInfo) : BasePresenter2<ApConnectView>(view) {
    /**
     * connect() returns at once unless this is 0, so any failure path must put it back to 0 or
     * later connect calls do nothing. The ISAPI success path leaves it unchanged.
     */
    var state = 0 //0: AP wifi, 1: AP wifi switching, 3: DAP wifi connect
    /**
     * Nothing in this class assigns this. While it is null, configDevice only does its logging and
     * sends nothing.
     */
    var deviceInfo: ApDeviceInfo? = null
    /**
     * Taken from apConfigInfo.isPortal in connect(). It selects the verify-code "HAP_" SSID, the
     * serial-based hotspot password and the portal-auth PUT in configWifi2.
     */
    var portalMode = false
    /**
     * Taken from apConfigInfo.isHm in connect(). It selects the "HM-AP_" SSID and the serial-based
     * hotspot password, unless portalMode already won.
     */
    var hmMode = false

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown so the session is released once the presenter is gone.
        ApSessionController.release()
    }

    /** The phone is on the device's hotspot: find the device there. */
    abstract fun onApConnected()

    /** Activates the device found in the background; the answer goes to the view's onActivateResult. */
    abstract fun notifySsid(devName: String)

    /**
     * Empty hook for subclasses to override.
     */
    open fun onStop() {}

    /**
     * For example, an identify of "X1" gives "HikX1".
     */
    open fun getHikName(apConfigInfo: ApConfigInfo) = "Hik" + apConfigInfo.identify

    /**
     * The purpose check decides only whether the start event is logged. The route that follows
     * depends on portalMode and on apConfigInfo.apType.
     */
    open fun configDevice(context: Context) {
        if (ApConfigHolder.apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
            YsLog.log(AppBtnEvent(190076, DeviceAddEventExtraInfo(deviceInfo?.deviceSerialNo, ApConfigHolder.apConfigInfo?.deviceModel, NetConfigType.AP_MODE.eventLogName).toString()))
        }
        // Inside run, this is the ApDeviceInfo, so ipV4Address, httpPort and deviceSerialNo below
        // are its fields.
        deviceInfo?.run {
            // The portal route needs no salt, iterations or challenge, so an empty SecurityInfo is
            // passed. The return leaves configDevice itself.
            if (portalMode) {
                configWifi2(this, ApWifiListResp.SecurityInfo(), context)
                return
            }
            if (apConfigInfo.apType == AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE) {
                // Uses the first configured fixed address. When fixedIp or its list entry is null,
                // it falls back to the IPC_1 default ip and port.
                var deviceIp = apConfigInfo.fixedIp?.ipPorts?.get(0)?.ip ?: FIXED_IP.IP_PORT.IPC_1.ip
                var devicePort = apConfigInfo.fixedIp?.ipPorts?.get(0)?.port ?: FIXED_IP.IP_PORT.IPC_1.port
                // A stored name or password that is missing becomes an empty string.
                val wifiName = AppPreferences.apConfigWifiName.get() ?: ""
                val wifiPassword = AppPreferences.apConfigWifiPassword.get() ?: ""
                val wifiInfo = ApConfigDataCacheUtil.WifiInfo(wifiName, wifiPassword)
                val wifiSsid = wifiInfo.ssid
                val wifiPwd = wifiInfo.password
                val loginPassword = apConfigInfo.deviceLoginPassword
                // The device login uses the user "admin" and the password held in apConfigInfo.
                val loginInfo = DeviceLoginInfo(deviceIp, devicePort, "admin", loginPassword)
                var deviceWifiConfigService = ISAPIRequestFactory.getInstance().build(loginInfo, DeviceNetConfig.clientConfig).getRetrofit().create(DeviceWifiConfigService::class.java)
                // config
                val request = DeviceWifiConfigRequest();
                request.setEnabled(true);
                request.setSsid(wifiSsid);
                request.setWirelessNetworkMode("infrastructure");
                request.setWirelessSecurity(DeviceWifiConfigRequest.WirelessSecurity());
                // An empty password sets up an open network. Any other password gives
                // WPA2-personal with AES, and the key length is the character count, so "secret12"
                // gives 8.
                if (wifiPwd.isEmpty()) {
                    request.wirelessSecurity?.setSecurityMode("disable");
                } else {
                    request.wirelessSecurity?.setSecurityMode("WPA2-personal");
                    request.wirelessSecurity?.setWpa(DeviceWifiConfigRequest.Wpa());
                    request.wirelessSecurity?.wpa?.setAlgorithmType("AES");
                    request.wirelessSecurity?.wpa?.setSharedKey(wifiPwd);
                    request.wirelessSecurity?.wpa?.setWpaKeyLength(wifiPwd.length);
                }

                // The reply is reduced to a boolean with isOkStatus. True reports success; false
                // and stream errors both show the same toast, call onConnectFail and set state
                // back to 0.
                disposables.add(deviceWifiConfigService.configWifi(request).map(ResponseResult<String>::isOkStatus)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it == true) {
                                view?.onConfigSuccess()
                            } else {
                                state = 0
                                view?.showToast(R.string.hc_public_kNetDvrErrorNetworkConnectFail)
                                view?.onConnectFail()
                            }
                        }, {
                            state = 0
                            view?.showToast(R.string.hc_public_kNetDvrErrorNetworkConnectFail)
                            view?.onConnectFail()
                        }))

            } else {
                // This route first fetches the device's security info over HTTP and does not
                // configure it here.
                if (ApConfigHolder.apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
                    YsLog.log(AppBtnEvent(190080, DeviceAddEventExtraInfo(deviceSerialNo, ApConfigHolder.apConfigInfo?.deviceModel, NetConfigType.AP_MODE.eventLogName).toString()))
                }
                // Marks that a device found by search is now being contacted.
                state = 3
                val ip = ipV4Address
                // With no address there is nothing to call, so the attempt fails and state goes
                // back to 0.
                if (ip.isNullOrBlank()) {
                    Logger2.logInfo(LOG_TAG, "sadp Search Device IP is blank!!!")
                    state = 0
                    view?.onConnectFail()
                } else {
                    view?.showWaitingDialog()
                    // The GET runs synchronously inside create. If execute returns null, the
                    // thrown YSNetSDKException becomes the stream's error.
                    Observable.create<Response> {
                        val response = HttpClientHolder.getClient().newCall(Request.Builder()
                                .url("http://$ip:$httpPort/PreNetwork/SecurityAndAccessPoint?format=json")
                                .build()).execute()

                        if (response == null) {
                            throw YSNetSDKException()
                        } else {
                            it.onNext(response)
                            it.onComplete();
                        }
                    }.map {
                        // An empty body, an unparsable body or a read error gives Optional.absent
                        // instead of an error, so the observer must handle an absent value.
                        try{
                            val body = it.body()
                            val json = body?.string()
                            if (json.isNullOrBlank()) {
                                Optional.absent<ApWifiListResp>()
                            } else {
                                Optional.fromNullable(JsonUtils.fromJson(json, ApWifiListResp::class.java))
                            }
                        }catch (e:Exception){
                            Optional.absent<ApWifiListResp>()
                        }
                    }.let {
                        // The Optional is handed to ApNetConfigObserver together with the found
                        // device and this presenter.
                        RxUtils.subscribe(this@BaseApConnectPresenter, it, ApNetConfigObserver(this, this@BaseApConnectPresenter, context))
                    }

                }
            }
        }
       

    }




    override fun connect(verifyCode: String, context: Context, apName: String?) {
        // This is a re-entry guard: a second call made while switching or configuring is ignored.
        if (state != 0) {
            return
        }
        // The modes are fixed here, before buildSsid reads them.
        state = 1
        portalMode = apConfigInfo.isPortal
        hmMode = apConfigInfo.isHm
        val wifiSsid = buildSsid(verifyCode)
        // The hotspot password is chosen in this order: an explicit apName first, then the serial
        // without its first character in portal or HM mode, then "AP" plus the verify code. For
        // example, serial "E12345678" gives "12345678", and verify code "ABC123" gives "APABC123".
        val apPassword = if (apName != null) {
            apName
        } else {
            if (portalMode) {
                apConfigInfo.deviceSerial.substring(1)
            } else {
                if (hmMode) {
                    apConfigInfo.deviceSerial.substring(1)
                } else {
                    "AP" + verifyCode
                }
            }
        }
        if (apConfigInfo.purpose == NetConfigPurpose.DEVICE_ADD) {
            YsLog.log(AppBtnEvent(190011, DeviceAddEventExtraInfo(apConfigInfo.deviceSerial, apConfigInfo.deviceModel, (if (portalMode) NetConfigType.AP_PORTAL else NetConfigType.AP_MODE).eventLogName).toString()))
        }
        // The callbacks below drive the next step. Only onConnecting and onResult do any work.
        WifiSwitcher.switchWifi(context, wifiSsid, apPassword, object : WifiSwitchListener {
            override fun onPrepare() {
            }

            override fun onConnecting(ssidName: String?) {
                view?.showWaitingDialog(context.getString(R.string.hc_add_configuring_now_wait))
            }

            // The outcome is logged as success or failure first. Only a failure with error code 6
            // ends the attempt directly; any other result, including other failures, goes on to
            // the SSID check.
            override fun onResult(k: Boolean, errorCode: Int) {
                Logger2.logDebug(LOG_TAG, "switch wifi:$errorCode")
                view?.dismissWaitingDialog()
                if (k) {
                    if (apConfigInfo.purpose == NetConfigPurpose.DEVICE_ADD) {
                        YsLog.log(AppBtnEvent(190012, DeviceAddEventExtraInfo(apConfigInfo.deviceSerial, apConfigInfo.deviceModel, (if (portalMode) NetConfigType.AP_PORTAL else NetConfigType.AP_MODE).eventLogName).toString()))
                    }
                } else {
                    if (apConfigInfo.purpose == NetConfigPurpose.DEVICE_ADD) {
                        YsLog.log(AppBtnEvent(190013, DeviceAddEventExtraInfo(apConfigInfo.deviceSerial, apConfigInfo.deviceModel, (if (portalMode) NetConfigType.AP_PORTAL else NetConfigType.AP_MODE).eventLogName).toString()))
                    }
                }
                if(k.not() && errorCode == 6){
                    view?.onConnectFail()
                    state = 0
                } else {
                    // This checks the SSID rebuilt from verifyCode, not the network the phone
                    // actually joined. If it is valid, the subclass is told the hotspot is
                    // connected even when k was false.
                    if (HapSerialChecker.isValid(buildSsid(verifyCode))) {
                        onApConnected()
                    } else {
                        view?.onConnectFail()
                        state = 0
                    }
                }
            }

            override fun onWifiInfo(info: WifiInfo?) {
            }
        })
    }

    /**
     * Examples: portal mode with "ABC123" gives "HAP_ABC123", and HM mode gives "HM-AP_ABC123". In
     * the other cases the verify code is ignored and the serial is used, with "AP_" for the
     * no-verify-code type and "HAP_" for every other type. Before connect() runs, both modes read
     * as false.
     */
    fun buildSsid(verifyCode: String): String {
        return if (portalMode) {
            "HAP_" + verifyCode
        } else if (hmMode) {
            "HM-AP_" + verifyCode
        } else {
            if (apConfigInfo.apType == AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE) {
                "AP_" + apConfigInfo.deviceSerial
            } else {
                "HAP_" + apConfigInfo.deviceSerial
            }
        }

    }

    /**
     * Sends the Wi-Fi settings to the device and turns its JSON reply into view callbacks. The
     * request is built and executed inside Observable.create, and thread handling is left to
     * RxUtils.subscribe.
     */
    fun configWifi2(deviceInfo: ApDeviceInfo, securityInfo: ApWifiListResp.SecurityInfo, context: Context) {
        Observable
                .create<Any> {

                    // This holds a Response, an Exception or null, and is dispatched after the
                    // branches below.
                    var response: Any? = null
                    if (portalMode) {
                        if (ApConfigHolder.apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
                            YsLog.log(AppBtnEvent(190020, DeviceAddEventExtraInfo(deviceInfo.deviceSerialNo, ApConfigHolder.apConfigInfo?.deviceModel, NetConfigType.AP_PORTAL.eventLogName).toString()))
                        }
                        val wifiName = AppPreferences.apConfigWifiName.get() ?: ""
                        val wifiPassword = AppPreferences.apConfigWifiPassword.get() ?: ""
                        val wifiInfo = ApConfigDataCacheUtil.WifiInfo(wifiName, wifiPassword)
                        val authRequestBean = PortalAuthRequestBean(wifiInfo.ssid, wifiInfo.password)
                        // The portal branch PUTs the SSID and password as JSON to a fixed gateway
                        // address, with no signing.
                        response = HttpClientHolder.getClient().newCall(Request.Builder()
                                .url("http://192.168.8.1:80/PreNetwork/AccessPoint/PortalAuth?format=json")
                                .put(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(authRequestBean)))
                                .build()).execute()
                    } else {
                        //配置WiFi
                        if (ApConfigHolder.apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD){
                            YsLog.log(AppBtnEvent(190020, DeviceAddEventExtraInfo(deviceInfo.deviceSerialNo, ApConfigHolder.apConfigInfo?.deviceModel, NetConfigType.AP_MODE.eventLogName).toString()))
                        }
                        // ApConfigHolder.apConfigInfo must be set here, or the !! throws inside
                        // create.
                        val identify = ApConfigHolder.apConfigInfo!!.identify
                        val ip = deviceInfo.ipV4Address

                        val wifiName = AppPreferences.apConfigWifiName.get() ?: ""
                        val wifiPassword = AppPreferences.apConfigWifiPassword.get() ?: ""
                        val wifiInfo = ApConfigDataCacheUtil.WifiInfo(wifiName, wifiPassword)
                        val wifiSsid = wifiInfo.ssid
                        val wifiPwd = wifiInfo.password
                        // A blank address leaves response as null, and that later becomes a
                        // YSNetSDKException.
                        if (!ip.isNullOrBlank()) {

                            var configAuthResp: AuthCrypto.Result? = null
                            val req = ApConfigReq()
                            val salt = securityInfo.salt
                            val iterations = securityInfo.iterations
                            val challenge = securityInfo.challenge
                            // A random UUID without its dashes gives 32 hex characters, which is
                            // 16 bytes of IV for each request.
                            val ivHex = UUID.randomUUID().toString().replace("-", "").lowercase()
                            Logger2.logDebug("ApConfigUtil", "iv:$ivHex,identify:***,salt:$salt,wifiSSId:$wifiSsid,wifiPassword:***,iterations:$iterations,challenge:$challenge")
                            // key = SHA-256(identify + salt), then re-hashed over its hex form (iterations - 1) times
                            val messageDigest = MessageDigest.getInstance("SHA-256")
                            var hash = messageDigest.digest((identify + salt).toByteArray(Charsets.UTF_8))
                            Logger2.logDebug("ApConfigUtil", "\u521d\u59cb\u5316\u65f6\u5b57\u7b26\u4e32")
                            // When iterations is 1 or less, the loop does not run and the first
                            // digest is kept. For example, with iterations 3 the first digest is
                            // re-hashed twice.
                            for (i in 0 until iterations - 1) {
                                hash = messageDigest.digest(AuthCrypto.bytesToHex(hash).toByteArray(Charsets.UTF_8))
                                Logger2.logDebug("ApConfigUtil", "\u7b2c" + i + " \u6b21\u8fed\u4ee3\u7ed3\u679c")
                            }
                            val ivBytes = AuthCrypto.hexToBytes(ivHex)
                            val aesKey = ByteArray(16)
                            // The AES key is the first 16 bytes of the 32-byte digest, while the
                            // HMAC below is keyed with the whole digest.
                            System.arraycopy(hash, 0, aesKey, 0, 16)
                            val passwordBytes = wifiPwd.toByteArray(Charsets.UTF_8)
                            // If encryption fails, configAuthResp stays null, and the request ends
                            // in the Exception branch.
                            val encryptedBytes = try {
                                AesUtil.encrypt(aesKey, ivBytes, passwordBytes)
                            } catch (e: Exception) {
                                null
                            }
                            if (encryptedBytes != null) {
                                val passwordEncrypted = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP) ?: ""
                                // The path, query and iv, then the SSID, then the Base64
                                // ciphertext are joined with no separators, and the challenge is
                                // put in front before the HMAC. For example, iv "ab…", SSID "Home"
                                // and ciphertext "Zm9v" give
                                // "/PreNetwork/WifiConfig?format=json&iv=ab…HomeZm9v". The PUT URL
                                // repeats the same path and iv.
                                val stringToSign = "/PreNetwork/WifiConfig?format=json&iv=$ivHex$wifiSsid$passwordEncrypted"
                                Logger2.logDebug("ApConfigUtil", "stringToSign:$stringToSign")
                                val signature = try {
                                    val hmac = Mac.getInstance("HmacSHA256")
                                    hmac.init(SecretKeySpec(hash, "HmacSHA256"))
                                    hmac.doFinal((challenge + stringToSign).toByteArray(Charsets.UTF_8))
                                } catch (e: Exception) {
                                    null
                                }
                                if (signature != null) {
                                    val authorizationStr = Base64.encodeToString(signature, Base64.NO_WRAP)
                                    Logger2.logDebug("ApConfigUtil", "authorization:$authorizationStr + passwordEncypted:$passwordEncrypted")
                                    // Bundles the signature, the encrypted password and the iv
                                    // used for them.
                                    configAuthResp = AuthCrypto.Result(authorizationStr, passwordEncrypted, ivHex)
                                }
                            }
                            // The body carries the plain SSID and the encrypted password. The iv
                            // travels in the query string and the signature in the Authorization
                            // header.
                            configAuthResp?.run {
                                req.authorization = authorization
                                req.WifiInfo = ApConfigReq.WifiInfo()
                                req.WifiInfo?.apply {
                                    ssid = wifiSsid
                                    password = encryptedPassword
                                }
                                response = HttpClientHolder.getClient().newCall(Request.Builder()
                                        .url("http://$ip:${deviceInfo.httpPort}/PreNetwork/WifiConfig?format=json&iv=$iv")
                                        .put(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req)))
                                        .addHeader("Authorization", configAuthResp?.authorization)
                                        .build()).execute()
                            } ?: also {
                                // This is reached when encryption or signing failed, so the stream
                                // ends in onError.
                                response = java.lang.Exception()
                            }
                        }
                    }

                    // Null means no request was made or the call returned null. An Exception is
                    // passed through as the error. A Response is parsed, and an unparsable body
                    // also becomes YSNetSDKException.
                    if (response == null) {
                        it.onError(YSNetSDKException())
                    } else if (response is Exception) {
                        it.onError(response as Exception)
                    } else if (response is Response) {
                        val response = response as Response
                        val bodyJson = response.body()?.string()
                        Logger2.logDebug(LOG_TAG, "configWifi() Response:$bodyJson")
                        val data = JsonUtils.fromJson(bodyJson, ApWifiConfigResp::class.java)
                        if (data != null) {
                            it.onNext(data)
                        } else {
                            it.onError(YSNetSDKException())
                        }
                    }
                    // Once onError has been called, the emitter ignores this call.
                    it.onComplete()
                }
                .run {
                    // RxUtils.subscribe ties the stream to this presenter.
                    RxUtils.subscribe(this@BaseApConnectPresenter, this, object : DefaultObserver<Any>() {
                        override fun onComplete() {
                        }

                        // Every error logs the event, resets state to 0, shows a generic failure
                        // toast and closes the dialog. It does not call onConnectFail.
                        override fun onError(e: Throwable) {
                            val message = JsonUtils.toJson(e)
                            Logger2.logDebug(LOG_TAG, "configWifi() error response:$message")
                            if (portalMode) {
                                if (ApConfigHolder.apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
                                    YsLog.log(AppBtnEvent(190022, DeviceAddEventExtraInfo(deviceInfo.deviceSerialNo, ApConfigHolder.apConfigInfo?.deviceModel, NetConfigType.AP_PORTAL.eventLogName).toString()))
                                }
                            } else {
                                if (ApConfigHolder.apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
                                    YsLog.log(AppBtnEvent(190022, DeviceAddEventExtraInfo(deviceInfo.deviceSerialNo, ApConfigHolder.apConfigInfo?.deviceModel, NetConfigType.AP_MODE.eventLogName).toString()))
                                }
                            }
                            state = 0
                            view?.showToast(R.string.hc_public_operational_fail)
                            view?.dismissWaitingDialog()
                        }

                        override fun onNext(t: Any) {
                            val data = t as ApWifiConfigResp
                            view?.dismissWaitingDialog()
                            // Status code 1 is the only success case: it logs the event and
                            // reports onConfigSuccess.
                            if (data.statusCode == 1) {
                                if (portalMode) {
                                    if (ApConfigHolder.apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
                                        YsLog.log(AppBtnEvent(190021, DeviceAddEventExtraInfo(deviceInfo.deviceSerialNo, ApConfigHolder.apConfigInfo?.deviceModel, NetConfigType.AP_PORTAL.eventLogName).toString()))
                                    }
                                } else {
                                    if (ApConfigHolder.apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
                                        YsLog.log(AppBtnEvent(190021, DeviceAddEventExtraInfo(deviceInfo.deviceSerialNo, ApConfigHolder.apConfigInfo?.deviceModel, NetConfigType.AP_MODE.eventLogName).toString()))
                                    }
                                }
                                view?.onConfigSuccess()
                            } else {
                                if (portalMode) {
                                    if (ApConfigHolder.apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
                                        YsLog.log(AppBtnEvent(190022, DeviceAddEventExtraInfo(deviceInfo.deviceSerialNo, ApConfigHolder.apConfigInfo?.deviceModel, NetConfigType.AP_PORTAL.eventLogName).toString()))
                                    }
                                } else {
                                    if (ApConfigHolder.apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
                                        YsLog.log(AppBtnEvent(190022, DeviceAddEventExtraInfo(deviceInfo.deviceSerialNo, ApConfigHolder.apConfigInfo?.deviceModel, NetConfigType.AP_MODE.eventLogName).toString()))
                                    }
                                }
                                state = 0
                                // Status 4 with any error code other than 1073774603 counts as a
                                // verification failure. Every other non-success reply goes to
                                // onConfigFail with both codes.
                                if (data.statusCode == 4 && data.errorCode != 1073774603) {
                                    view?.onVerifyFail()
                                } else {
                                    view?.onConfigFail(data.statusCode, data.errorCode)
                                }
                            }
                        }

                    })
                }
    }

    companion object {
        /**
         * Tag for this class's log calls.
         */
        private const val LOG_TAG = "BaseApConnectPresenter"
    }
}
