/*
 * Serves the Flutter method channel for sharing, choosing the action by method name. It can delete
 * or update a shared QR code through a service found with ARouter, save image bytes from Flutter
 * as a bitmap, or return the share logo as PNG bytes. Services are looked up again on each call.
 * Every branch answers the result with success, error or notImplemented. init must run first,
 * because toasts and logo loading read the stored context; without it, logo requests fail and
 * toasts are skipped.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.arouter.share.IShareService
import com.hikvision.hikconnect.sdk.arouter.reactnative.ReactNativeRouterService
import java.io.ByteArrayOutputStream

object ShareChannelPlugin : FlutterChannelHandler {

    private const val TAG = "ShareChannelPlugin"
    private const val CHANNEL_NAME = "hc_share_method_channel"

    /**
     * Holds the context passed to init and stays null until init runs.
     */
    @SuppressLint("StaticFieldLeak")
    private var appContext: Context? = null

    override fun init(context: Context) {
        appContext = context
    }

    override val channelName: String
        get() = CHANNEL_NAME

    /**
     * Left empty, so this plugin keeps no handle for calls from native code to Flutter.
     */
    override fun attach(hcNative2FlutterMethod: FlutterMethodChannel.HcNative2FlutterMethod) {

    }

    override fun onMethodCall(
        call: MethodCallData,
        result: FlutterMethodChannel.DigitsCallback
    ) {
        Log.d(TAG, "method:${call.method}")
        Log.d(TAG, "arguments:${call.arguments}")

        when (call.method) {
            "deleteQrCode" -> {
                val arguments = call.arguments as? Map<String, Any?>
                // A missing, non-map or empty argument map all end here with an error.
                if (arguments.isNullOrEmpty()) {
                    result.error(TAG, "arguments is null", null)
                    return
                }

                val groupId = arguments["groupId"] as? String
                // groupId must be a non-empty String; a value of any other type casts to null and
                // is rejected the same way.
                if (groupId.isNullOrEmpty()) {
                    result.error(TAG, "arguments is null", null)
                    return
                }

                // If ARouter has no implementation registered, the call is answered with an error
                // and nothing is deleted.
                val service = ARouter.getInstance().navigation(ReactNativeRouterService::class.java)
                if (service == null) {
                    result.error(TAG, "arguments is null", null)
                    return
                }

                service.shareQRCodeDelete(groupId)
                result.success(null)
            }
            "updateQrCode" -> {
                val arguments = call.arguments as? Map<String, Any?>
                if (arguments.isNullOrEmpty()) {
                    result.error(TAG, "arguments is null", null)
                    return
                }

                val groupId = arguments["groupId"] as? String
                // A missing or wrongly typed expireAt or userLimit falls back to 0 instead of
                // failing; only groupId is required.
                val expireAt = arguments["expireAt"] as? Long ?: 0L
                val userLimit = arguments["userLimit"] as? Int ?: 0
                if (groupId.isNullOrEmpty()) {
                    result.error(TAG, "arguments is null", null)
                    return
                }

                val service = ARouter.getInstance().navigation(ReactNativeRouterService::class.java)
                if (service == null) {
                    result.error(TAG, "arguments is null", null)
                    return
                }

                service.shareQRCodeUpdate(groupId, expireAt, userLimit)
                result.success(null)
            }
            "saveImageData" -> {
                // For this method the arguments are the raw image bytes, not a map.
                val imageByteArray = call.arguments
                val imageService = ARouter.getInstance().navigation(IShareService::class.java)
                // Null, non-ByteArray or empty data, or a missing share service, all fail with an
                // error and a save_fail toast. Past this check, the !is test smart-casts
                // imageByteArray to ByteArray.
                if (imageByteArray == null
                    || imageByteArray !is ByteArray
                    || imageByteArray.isEmpty()
                    || imageService == null
                ) {
                    result.error(TAG, "arguments is null", null)
                    // The toast appears only if init has stored a context.
                    appContext?.run {
                        Toast.makeText(this, getString(R.string.save_fail), Toast.LENGTH_LONG).show()
                    }
                    return
                }

                // decodeByteArray returns null for bytes it cannot decode as an image, and that
                // case is answered with save failed.
                val bitmap: Bitmap? = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)
                if (bitmap == null) {
                    result.error(TAG, "save failed", null)
                    appContext?.run {
                        Toast.makeText(this, getString(R.string.save_fail), Toast.LENGTH_LONG).show()
                    }
                    return
                }
                // The Boolean from saveBitmap decides both the result and the toast: false gives
                // an error and the save_fail toast, true gives success and save_success.
                if (imageService.saveBitmap(bitmap)) {
                    result.success(null)
                    appContext?.run {
                        Toast.makeText(this, getString(R.string.save_success), Toast.LENGTH_LONG).show()
                    }
                } else {
                    result.error(TAG, "save failed", null)
                    appContext?.run {
                        Toast.makeText(this, getString(R.string.save_fail), Toast.LENGTH_LONG).show()
                    }
                }
            }
            "getLogoImageData" -> {
                val imageService = ARouter.getInstance().navigation(IShareService::class.java)
                // A null service yields a null id, which fails the same way as a resource id of 0
                // or below.
                val logoId = imageService?.getShareLogoRes()
                if (logoId == null || logoId <= 0 || appContext?.resources == null) {
                    result.error(TAG, "get log failed", null)
                } else {
                    try {
                        // decodeResource returns null for a resource it cannot decode, and any
                        // exception during decoding or compression is answered with the same
                        // error.
                        val logoBitmap = BitmapFactory
                            .decodeResource(appContext?.resources, logoId)
                        if (logoBitmap == null) {
                            result.error(TAG, "get log failed", null)
                        } else {
                            val bao = ByteArrayOutputStream()
                            // PNG is lossless, so the quality value 100 does not change the
                            // output.
                            logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, bao)
                            result.success(bao.toByteArray())
                        }
                    } catch (e: Exception) {
                        result.error(TAG, "get log failed", null)
                    }
                }
            }
            else -> {
                // Unknown method names get notImplemented so the Flutter side learns that the call
                // is unsupported.
                Log.d(TAG, "do else")
                result.notImplemented()
            }
        }
    }
}
