/*
 * Resolves a scanned group-share QR code into a device list, then either hands it to a Flutter
 * page or reports the server's result code in a dialog. requestGroupDeviceShare shows a wait
 * dialog, hashes the password when required and sends the share request through RetrofitFactory,
 * first disposing any earlier request held in GroupDeviceShareCallbacks. The result goes through
 * GroupDeviceShareCallbacks together with a local onNext handler that takes a code and the
 * response. currentDialog is shared state naming the bottom sheet currently shown; the handler
 * dismisses it or, for a wrong password, writes an error into it.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.scancode.biz.DeviceInfo2FlutterModel
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.api.ShareApi
import com.hikvision.hikconnect.sdk.pre.http.bean.share.GroupDeviceShareResp
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.MD5Util
import unnamed.CommonHelpers.appendStringRes

object GroupShareHelper {

    /**
     * The handler below only reads this field and never clears it; when it is null, the dismiss
     * calls are skipped.
     */
    @JvmField
    var currentDialog: BottomSheetDialogFragment? = null


    /**
     * 根据二维码请求分组共享设备列表
     */
    @JvmStatic
    fun requestGroupDeviceShare(
        activity: BaseActivity,
        qrCode: String,
        pwd: String,
        encryptType: Int,
    ) {
        // onNext dismisses this wait dialog before it looks at the code.
        activity.showWaitDialog()

        // Only encryptType 1 sends an MD5 of the password; any other type sends an empty string.
        // The same value goes into both the request and the data passed to Flutter.
        val encryptPassword = if (encryptType == 1) {
            MD5Util.getMD5String(pwd)
        } else {
            ""
        }

        // Handles the request outcome: code picks the branch, and the response may be null. The
        // user name shown in dialogs is the first non-empty value among remark, mail, phone and
        // username. For example, no remark but a mail gives the mail, and all empty gives "". A
        // null response at code 200 yields an empty device list.
        val onNext: (Int, GroupDeviceShareResp?) -> Unit = { code, groupDeviceShareResp ->
            activity.dismissWaitDialog()

            val username: String = listOf(
                groupDeviceShareResp?.info?.userInfo?.remark,
                groupDeviceShareResp?.info?.userInfo?.mail,
                groupDeviceShareResp?.info?.userInfo?.phone,
                groupDeviceShareResp?.info?.userInfo?.username,
            ).firstOrNull { !it.isNullOrEmpty() } ?: ""

            when (code) {
                200 -> {
                    val list = mutableListOf<DeviceInfo2FlutterModel>()
                    // Each returned device becomes one Flutter model holding its serial, its name
                    // and a slash-joined permission text.
                    groupDeviceShareResp?.info?.deviceInfos?.forEach { deviceInfo ->
                        val deviceInfo2FlutterModel = DeviceInfo2FlutterModel()
                        deviceInfo2FlutterModel.deviceSerial = deviceInfo.subSerial
                        deviceInfo2FlutterModel.deviceName = deviceInfo.devName

                        // The model is looked up only for the group-membership test below; missing
                        // fields are passed as empty strings.
                        val deviceModel = DeviceModel.getDeviceModel(
                            deviceInfo.subSerial ?: "",
                            null, deviceInfo.deviceSubCategory ?: "", deviceInfo.devType ?: "", 0
                        )

                        // AXIOM devices always get an empty permission text; for other devices
                        // with no resources, the permission field is left unassigned.
                        if (DeviceModelGroup.AXIOM.isBelong(deviceModel)) {
                            deviceInfo2FlutterModel.permission = ""

                        } else {
                            if (!deviceInfo.deviceResources.isNullOrEmpty()) {
                                // The permissions of all resources are merged with bitwise OR, so
                                // a bit set on any resource counts; e.g. resources with 2 and 8
                                // give 10.
                                var permissionInt = deviceInfo.deviceResources[0].permission
                                deviceInfo.deviceResources.forEach {
                                    permissionInt = permissionInt or it.permission
                                }
                                val context: Context = activity.baseContext
                                // 按权限位拼接权限描述
                                val sb = StringBuilder()
                                // The arm/disarm text is added through appendStringRes with "/" as
                                // the separator, before the preview text.
                                if ((permissionInt and 0x40000) == 0x40000) {
                                    appendStringRes(
                                        context,
                                        R.string.share_device_arm_disarm,
                                        sb,
                                        "/"
                                    )
                                }
                                // The preview text is always present. Each set bit below appends
                                // "/" and its label in a fixed order, so 10 yields the preview,
                                // playback and talk labels joined by slashes.
                                sb.append(context.getString(R.string.preview_channel))
                                if (permissionInt and 2 == 2) {
                                    sb.append("/")
                                    sb.append(context.getString(R.string.live_playback))
                                }
                                if (permissionInt and 4 == 4) {
                                    sb.append("/")
                                    sb.append(context.getString(R.string.host_alarm))
                                }
                                if (permissionInt and 8 == 8) {
                                    sb.append("/")
                                    sb.append(context.getString(R.string.permission_talk))
                                }
                                if (permissionInt and 0x100 == 0x100) {
                                    sb.append("/")
                                    sb.append(context.getString(R.string.permission_ptz))
                                }
                                if (permissionInt and 0x10000 == 0x10000) {
                                    sb.append("/")
                                    sb.append(context.getString(R.string.call_msg))
                                }
                                if (permissionInt and 0x20000 == 0x20000) {
                                    sb.append("/")
                                    sb.append(context.getString(R.string.action_opendoor))
                                }
                                deviceInfo2FlutterModel.permission = sb.toString()
                            }
                        }
                        list.add(deviceInfo2FlutterModel)
                    }
                    // The device list, user name, raw QR code and hashed password are passed to
                    // Flutter under these fixed keys.
                    val flutterData: MutableMap<String, Any> = mutableMapOf()
                    flutterData["sharedevice2flutterList"] = list
                    flutterData["userInfo2flutter"] = username
                    flutterData["qrcode2flutter"] = qrCode
                    flutterData["encryptInfo2flutter"] = encryptPassword

                    val route = "hc_share_package?scan_result"
                    val flutterBridgeService = ARouter.getInstance()
                        .navigation(IFlutterBridgeApi::class.java)
                    // If the bridge service cannot be resolved, no page opens, but the activity
                    // still finishes.
                    flutterBridgeService?.openFlutterPage(activity, flutterData, route)
                    activity.finish()
                }

                // Error codes dismiss the current bottom sheet and show a CommonErrorDialog. Most
                // of them pass the sharer's name as the content, formatted through
                // share_contact_shared_deal.
                100500, 500 -> {
                    currentDialog?.dismiss()
                    CommonErrorDialog(
                        desc = activity.getResources()
                            .getString(R.string.server_exception),
                        content = activity.getResources().getString(
                            R.string.share_contact_shared_deal,
                            username
                        )
                    ).show(activity.supportFragmentManager, "commonerrordialog")
                }

                // An invalid QR code shows no sharer line; the content is empty.
                100404 -> {
                    currentDialog?.dismiss()
                    CommonErrorDialog(
                        desc = activity.resources.getString(R.string.qr_is_invalid),
                        content = ""
                    ).show(activity.supportFragmentManager, "commonerrordialog")
                }

                107011 -> {
                    currentDialog?.dismiss()
                    CommonErrorDialog(
                        desc = activity.resources.getString(R.string.single_show_limit_tip),
                        content = activity.resources.getString(
                            R.string.share_contact_shared_deal,
                            username
                        )
                    ).show(activity.supportFragmentManager, "commonerrordialog")
                }

                107010 -> {
                    currentDialog?.dismiss()
                    CommonErrorDialog(
                        desc = activity.resources.getString(R.string.error_http_groupShareLimit_error),
                        content = activity.resources.getString(
                            R.string.share_contact_shared_deal,
                            username
                        )
                    ).show(activity.supportFragmentManager, "commonerrordialog")
                }

                // A wrong password leaves the dialog open so the user can retry. The error is
                // shown only when currentDialog is a PasswordVerifyDialog; otherwise nothing is
                // shown.
                107012 -> {//密码错误
                    val dialog = currentDialog
                    if (dialog is PasswordVerifyDialog) {
                        dialog.showPasswordError(
                            activity.getResources()
                                .getString(R.string.error_http_password_retry_error)
                        )
                    }
                }

                107013 -> {//二维码已过期
                    currentDialog?.dismiss()
                    CommonErrorDialog(
                        desc = activity.getResources()
                            .getString(R.string.error_http_QRExpired_error),
                        content = activity.getResources().getString(
                            R.string.share_contact_shared_deal,
                            username
                        )
                    ).show(activity.supportFragmentManager, "commonerrordialog")
                }

                // Shows the same message as 107010.
                107014 -> {
                    currentDialog?.dismiss()
                    CommonErrorDialog(
                        desc = activity.getResources()
                            .getString(R.string.error_http_groupShareLimit_error),
                        content = activity.getResources().getString(
                            R.string.share_contact_shared_deal,
                            username
                        )
                    ).show(activity.supportFragmentManager, "commonerrordialog")
                }

                107015 -> {
                    currentDialog?.dismiss()
                    CommonErrorDialog(
                        desc = activity.getResources()
                            .getString(R.string.accept_group_share_fail_tips),
                        content = activity.getResources().getString(
                            R.string.share_contact_shared_deal,
                            username
                        )
                    ).show(activity.supportFragmentManager, "commonerrordialog")
                }

                // Shows the same message as 107011.
                107016 -> {
                    currentDialog?.dismiss()
                    CommonErrorDialog(
                        desc = activity.resources.getString(R.string.single_show_limit_tip),
                        content = activity.resources.getString(
                            R.string.share_contact_shared_deal,
                            username
                        )
                    ).show(activity.supportFragmentManager, "commonerrordialog")
                }

                107017 -> {
                    currentDialog?.dismiss()
                    CommonErrorDialog(
                        desc = activity.getResources().getString(
                            R.string.error_http_no_share_device_error
                        ),
                        content = activity.getResources().getString(
                            R.string.share_contact_shared_deal,
                            username
                        )
                    ).show(activity.supportFragmentManager, "commonerrordialog")
                }

                else -> {
                    // Unlisted codes show a generic failure with the response's meta code in
                    // brackets and no sharer line; the bracket reads "[null]" when the response is
                    // null.
                    currentDialog?.dismiss()
                    CommonErrorDialog(
                        activity.getResources()
                            .getString(R.string.hc_public_operational_fail) + "[${groupDeviceShareResp?.meta?.code}] ",
                        ""
                    ).show(activity.supportFragmentManager, "commonerrordialog")
                }
            }

        }

        // Locking on the shared holder makes dispose-and-replace one step, so only the latest
        // request's subscription stays live.
        synchronized(GroupDeviceShareCallbacks) {
            if (GroupDeviceShareCallbacks.callbackHolder != null && !GroupDeviceShareCallbacks.callbackHolder!!.isDisposed) {
                GroupDeviceShareCallbacks.callbackHolder?.dispose()
            }

            // Network work runs on the io scheduler and results arrive on the main thread, where
            // onNext touches dialogs and the activity.
            GroupDeviceShareCallbacks.callbackHolder = RetrofitFactory.getRetrofit()
                .create(ShareApi::class.java).requestShareGroupDeviceList(
                    qrCode,
                    encryptPassword,
                    encryptType
                ).toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success and error are both handed, together with onNext, to
                    // GroupDeviceShareCallbacks rather than handled here.
                    GroupDeviceShareCallbacks.onShareSuccess(onNext, it)
                }, {
                    GroupDeviceShareCallbacks.onShareError(onNext, it)
                })
        }
    }

}
