/*
 * Asks the backend for installer trust over a set of devices, then reports the result through
 * ApplyCallback. onAutoHostingInfo checks the auto-hosting response and the installer email stored
 * by BindAccountHelper, then picks a path. With no hosting group, it applies for trust directly.
 * With a group, it chains adding the devices to the group, applying for trust and checking the
 * code. Requests run on the io scheduler, and results come back on the main thread, where success
 * posts two refresh events and clears the Axiom2 cache. The installer-company helpers turn a
 * company response into page info for a four-argument callback.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.http.bean.AutoHostingInfoResponse
import com.hikvision.hikconnect.convergence.http.bean.C2BRequestExt
import com.hikvision.hikconnect.convergence.http.bean.C2BRequestPushContent
import com.hikvision.hikconnect.convergence.http.bean.InstallerCompanyInfo
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import com.hikvision.hikconnect.sdk.arouter.Axiom2ReactService
import com.hikvision.hikconnect.sdk.eventbus.DeviceSettingInfoRefreshEvent
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSPermissionAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.utils.JsonUtils
import io.reactivex.ObservableSource
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus

object TrustRequestHelper {

  /**
   * Called on the main thread from the request subscriptions, and also directly from
   * onAutoHostingInfo when it stops early.
   */
  interface ApplyCallback {
    fun onSuccess()
    fun onError(throwable: Throwable)
  }

  /**
   * Equality and hashCode both cover device and the permission list, so two instances with equal
   * lists compare equal.
   */
  class ApplyDeviceInfo(
    val device: DeviceInfoExt,
    val permissions: ArrayList<Int>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ApplyDeviceInfo) return false
      if (device != other.device) return false
      if (permissions != other.permissions) return false
      return true
    }

    override fun hashCode(): Int = 31 * device.hashCode() + permissions.hashCode()

    override fun toString(): String =
      "ApplyDeviceInfo(device=$device, permissions=$permissions)"
  }

  /**
   * Created on first use and reused after that; buildApplyTrustRequest builds its own service
   * instance instead of using this one.
   */
  val apiService: ConvergenceApi by lazy {
    RetrofitFactory.getRetrofit().create(ConvergenceApi::class.java)
  }

  /**
   * The phone's zone as "GMT+08" for a whole-hour offset, "GMT+05:30" otherwise; other names stay
   * as they are.
   */
  fun shortGmtName(): String {
    val timeZoneId = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
    val timeZoneFormat = SimpleDateFormat("HH:mm", Locale.US)
    val hourFormat = SimpleDateFormat("HH", Locale.US)
    // Names without a "GMT±" offset, such as "GMT" alone or a letter abbreviation, fail to parse.
    // The catch then keeps the display name unchanged.
    try {
      if (!timeZoneId.isNullOrEmpty()) {
        // Only the offset digits are swapped back later, so the sign stays: "GMT-03:00" gives
        // "03:00" here.
        val sanitized = timeZoneId.replace("GMT+", "").replace("GMT-", "")
        val date = timeZoneFormat.parse(sanitized)
        // "08:00" ends with ":00", so it is formatted as "08" and the result is "GMT+08"; "05:30"
        // is kept as "05:30".
        val hour = if (sanitized.endsWith(":00")) hourFormat.format(date) else timeZoneFormat.format(date)
        return timeZoneId.replace(sanitized, hour)
      }
    } catch (ignored: Exception) {
    }
    return timeZoneId
  }

  /**
   * Runs as the flatMap step after addSelfDeviceToGroup; the group id becomes the site id, and
   * trustType is 0, unlike the direct path.
   */
  private fun buildApplyTrustRequest(
    siteId: String,
    devices: List<ApplyDeviceInfo>,
    installerEmail: String,
    companyId: String,
    trustSource: Boolean,
    appKey: String,
    baseResp: BaseRespV3,
  ): ObservableSource<BaseRespV3> {
    // A throw inside flatMap ends the chain, so the subscriber's error handler, onTrustError,
    // receives this exception.
    if (baseResp.meta.code != 200) {
      throw RuntimeException("request addSelfDeviceToGroup on error")
    }

    val authorizeInfo = SaaSPermissionAuthorizeInfo()
    authorizeInfo.siteId = siteId
    authorizeInfo.permissions = ArrayList()
    for (applyDevice in devices) {
      val permissions = applyDevice.permissions
      val permissionInfo = SaaSPermissionAuthorizeInfo.Permission()
      permissionInfo.deviceSerial = applyDevice.device.deviceSerial
      permissionInfo.policy = DeviceTypeUtil.buildPolicyDescription(permissions)
      authorizeInfo.permissions.add(permissionInfo)
    }
    val permissionsJson = JsonUtils.toJson(authorizeInfo)

    // Each device gets one DetailsEntity per permission code, in list order; a device with an
    // empty permission list gets empty details.
    val devicesList = ArrayList<C2BRequestExt.DevicesEntity>()
    for (applyDevice in devices) {
      val permissions = applyDevice.permissions
      val details = ArrayList<C2BRequestExt.DetailsEntity>(permissions.size)
      for (permission in permissions) {
        details.add(C2BRequestExt.DetailsEntity(permission))
      }
      devicesList.add(C2BRequestExt.DevicesEntity(applyDevice.device.deviceSerial, details))
    }

    val ext = C2BRequestExt()
    ext.email = installerEmail
    ext.devices = devicesList
    ext.trustSource = if (trustSource) 1 else 0
    ext.userid = UserManager.getUserInfo()?.userId
    ext.trustType = 0
    ext.companyId = companyId
    val extJson = JsonUtils.toJson(ext)

    return RetrofitFactory.getRetrofit().create(ConvergenceApi::class.java)
      .applyC2bTrust(permissionsJson, extJson, appKey, "2.0")
      .asObservable()
  }

  /**
   * Used as the map step: a non-200 code throws into onTrustError, and the returned true is
   * ignored by onTrustApplied.
   */
  private fun checkTrustResponse(baseResp: BaseRespV3): Boolean {
    if (baseResp.meta.code != 200) {
      throw RuntimeException("request applyC2bTrust on error")
    }
    return true
  }

  /**
   * Returns false only when the installer email is missing; otherwise it returns true, even after
   * a failed error code, and the trust result arrives later through the callback.
   */
  fun onAutoHostingInfo(
    callback: ApplyCallback,
    appKey: String,
    devices: List<ApplyDeviceInfo>,
    response: BaseSaasResponse<AutoHostingInfoResponse>,
  ): Boolean {
    // The error code is a string, so only the exact text "0" counts as success; the failure is
    // reported synchronously.
    if (response.errorCode != "0") {
      callback.onError(RuntimeException("request getAutoHostingInfo failed"))
      return true
    }

    // Reads bind state that BindAccountHelper must already hold; a missing company id becomes "",
    // but a missing email stops here.
    val bindResponse = BindAccountHelper.bindAccountResponse
    val installerEmail = bindResponse?.installerEmail
    val companyId = bindResponse?.companyId ?: ""
    if (installerEmail.isNullOrEmpty()) {
      callback.onError(IllegalArgumentException("Installer Email is null."))
      return false
    }

    val groupId = response.data?.groupId
    // A null or empty group id selects the direct path; any other value goes through
    // addSelfDeviceToGroup first.
    if (groupId.isNullOrEmpty()) {
      // No hosting group yet: apply for trust directly
      val cameras = ArrayList<C2BRequestPushContent.CameraEntity>()
      for (applyDevice in devices) {
        val permissions = applyDevice.permissions
        val serial = applyDevice.device.deviceSerial
        val policy = DeviceTypeUtil.buildPolicyDescription(permissions)
        cameras.add(C2BRequestPushContent.CameraEntity(serial, policy))
      }
      val pushContent = C2BRequestPushContent()
      pushContent.camera = cameras
      val pushJson = JsonUtils.toJson(pushContent)

      val devicesList = ArrayList<C2BRequestExt.DevicesEntity>()
      for (applyDevice in devices) {
        val permissions = applyDevice.permissions
        val details = ArrayList<C2BRequestExt.DetailsEntity>(permissions.size)
        for (permission in permissions) {
          details.add(C2BRequestExt.DetailsEntity(permission))
        }
        devicesList.add(C2BRequestExt.DevicesEntity(applyDevice.device.deviceSerial, details))
      }

      val userInfo = UserManager.getUserInfo()
      val ext = C2BRequestExt()
      ext.email = installerEmail
      // Uses the account email, or the phone number when the email is empty; with no user info at
      // all, the value is "".
      ext.hcAccount = if (userInfo?.email.isNullOrEmpty()) {
        userInfo?.phone ?: ""
      } else {
        userInfo?.email
      }

      // The direct path also sends the short GMT name, a fixed site name, trustSource 1 and
      // trustType 1.
      ext.timeZone = shortGmtName()
      ext.devices = devicesList
      ext.trustSource = 1
      ext.userid = userInfo?.userId ?: ""
      ext.siteName = "MySite"
      ext.trustType = 1
      ext.companyId = companyId
      val extJson = JsonUtils.toJson(ext)

      // No map step checks the code in this chain, so onTrustResponse does the 200 check itself.
      apiService.applyC2bTrust(pushJson, extJson, appKey, "2.0")
        .asObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { onTrustResponse(callback, it) },
          { onTrustResponseError(callback, it) },
        )
    } else {
      // Serials "A1" and "B2" are sent as "A1,B2".
      val deviceSerials = devices.joinToString(
        transform = { it.device.deviceSerial },
        separator = ",",
      )
      // Order: add the devices to the group, apply for trust with the group id as site id, then
      // check the code; a failure or non-200 code at any step goes to onTrustError.
      apiService.addSelfDeviceToGroup(groupId, deviceSerials)
        .asObservable()
        .subscribeOn(Schedulers.io())
        .flatMap { buildApplyTrustRequest(groupId, devices, installerEmail, companyId, true, appKey, it) }
        .map { checkTrustResponse(it) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { onTrustApplied(callback, it) },
          { onTrustError(callback, it) },
        )
    }
    return true
  }

  private fun onTrustApplied(callback: ApplyCallback, ignored: Boolean) {
    callback.onSuccess()
    // Listeners for the channel list and device settings refresh after the callback, and then the
    // Axiom2 cache is cleared through the ARouter service.
    EventBus.getDefault().post(RefreshChannelListViewEvent())
    EventBus.getDefault().post(DeviceSettingInfoRefreshEvent())
    ARouter.getInstance()
      .navigation(Axiom2ReactService::class.java)
      .clearAxiom2Cache()
  }

  private fun onTrustError(callback: ApplyCallback, throwable: Throwable) {
    callback.onError(throwable)
  }

  /**
   * A non-200 meta code reports an error here instead of throwing, because this subscription has
   * no check step.
   */
  private fun onTrustResponse(callback: ApplyCallback, baseResp: BaseRespV3) {
    if (baseResp.meta.code == 200) {
      callback.onSuccess()
      EventBus.getDefault().post(RefreshChannelListViewEvent())
      EventBus.getDefault().post(DeviceSettingInfoRefreshEvent())
      ARouter.getInstance()
        .navigation(Axiom2ReactService::class.java)
        .clearAxiom2Cache()
    } else {
      callback.onError(RuntimeException("request applyC2bTrust on error"))
    }
  }

  private fun onTrustResponseError(callback: ApplyCallback, throwable: Throwable) {
    callback.onError(throwable)
  }

  private fun onAutoHostingError(callback: ApplyCallback, throwable: Throwable) {
    callback.onError(throwable)
  }

  private fun ignoreResult(value: Boolean) {
  }

  /**
   * Page info is null when the response has no data; the callback receives page info, app key,
   * error code and company id, in that order.
   */
  fun onInstallerCompanyInfo(
    callback: (BindInstallerPageInfo?, String?, String, String?) -> Unit,
    baseResp: BaseSaasResponse<InstallerCompanyInfo>,
  ) {
    val company = baseResp.data
    val pageInfo = company?.let {
      BindInstallerPageInfo(
        it.logo,
        it.companyName,
        it.desc,
        it.companyEmail,
        it.email,
        it.phone,
        it.address,
        it.webAddress,
      )
    }
    callback(
      pageInfo,
      baseResp.data?.appKey,
      baseResp.errorCode,
      baseResp.data?.companyId,
    )
  }

  /**
   * The throwable is not passed on; the callback gets error code "-1" with every other argument
   * null.
   */
  fun onInstallerCompanyError(
    callback: (BindInstallerPageInfo?, String?, String, String?) -> Unit,
    throwable: Throwable,
  ) {
    callback(null, null, "-1", null)
  }
}
