/*
 * Supplies the ApplicationService facts and is registered with ARouter at a fixed route. Most
 * members return fixed constants. The context and channel getters read the live App instance and
 * throw NullPointerException when it is absent. The channel comes from a JSON payload read out of
 * the installed APK file. When no payload is found, it falls back to a product-name check and then
 * a build flag.
 */
package com.hikvision.hikconnect.app.arouter

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.app.App
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.routertemp.api.constant.Config

import java.io.File

import org.json.JSONException
import org.json.JSONObject

import unnamed.AppUtils
import unnamed.ChannelInfo2

/**
 * 应用的一些基本信息业务接口实现类
 **/
@Route(path = "/app/application/service")
class ApplicationServiceImpl : ApplicationService {

    /**
     * Nothing to set up here, because every value is either a constant or read on demand.
     */
    override fun init(context: Context?) {}

    override val context: Context
        get() {
            return App.instance ?: throw NullPointerException("app not create or be terminated!")
        }

    override fun isSupported(): Boolean {
        return true
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getPackageName(): String {
        return "com.elvoro.WENA"
    }

    override val channel: String
        get() {
            val app: Context = App.instance ?: throw NullPointerException("app not create or be terminated!")
            // Any failure while reading applicationInfo becomes a null source dir, and a null
            // source dir skips the APK read entirely.
            val sourceDir: String? = try {
                val applicationInfo: ApplicationInfo? = app.applicationInfo
                applicationInfo?.sourceDir
            } catch (e: Throwable) {
                null
            }
            // The channel is stored as a JSON payload inside the installed APK
            val channelInfo: ChannelInfo2? = if (!TextUtils.isEmpty(sourceDir)) {
                val file = File(sourceDir)
                // Each JSON key becomes a string entry, so {"channel":"x","k":"v"} gives
                // {channel=x, k=v}. Only JSONException is caught here; other exceptions from the
                // payload reader propagate to the caller.
                val map: HashMap<String, String>? = try {
                    val payload = AppUtils.readChannelPayload(file)
                    if (payload != null) {
                        val json = JSONObject(payload)
                        val keys = json.keys()
                        val result = HashMap<String, String>()
                        while (keys.hasNext()) {
                            val key = keys.next().toString()
                            result[key] = json.getString(key)
                        }
                        result
                    } else {
                        null
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
                if (map != null) {
                    val channelName = map["channel"]
                    // Removing the channel key leaves only the extra entries for ChannelInfo2.
                    // With the example above, ChannelInfo2 gets channel x and the map {k=v}.
                    map.remove("channel")
                    ChannelInfo2(channelName, map)
                } else {
                    null
                }
            } else {
                null
            }
            // This is the fallback when the APK gave no channel. The ApplicationService provider
            // found through ARouter is asked for its product name, and one particular name maps to
            // googlePlay. Otherwise Config.isHikvisionBuild chooses between hikvision and unkown.
            return channelInfo?.channel ?: if (ARouter.getInstance().navigation(ApplicationService::class.java).getProductName() == "HikConnect2022") {
                "googlePlay"
            } else {
                if (Config.isHikvisionBuild) {
                    "hikvision"
                } else {
                    "unkown"
                }
            }
        }

    override fun getVersionCode(): Int {
        return 3000117
    }

    override val flavorCode: Int
        get() = 0

    override fun getProductName(): String {
        return "WENA"
    }

    override fun getAppCode(): String {
        return "wena"
    }

    override fun getBrandName(): String {
        // The brand mirrors the product name, so changing getProductName changes both.
        return getProductName()
    }

    override fun getBuildNumber(): Int {
        return 3117
    }

    override fun getBuildDate(): String {
        return "2023-05-29"
    }

    override fun isPrivacyMode(): Boolean {
        return false
    }
}
