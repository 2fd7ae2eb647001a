/*
 * Resolves the app's channel name, taking it from the ApplicationService that ARouter supplies and
 * choosing a fallback when no such service is found. It also reads PUSH_TYPE from BuildConfig by
 * reflection and caches it, with getChannel warming that cache and swallowing any failure.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.routertemp.api.constant.Config

object AppChannelHelper {

    /**
     * 获取app渠道
     */
    fun getChannel(): String {
        val routerService = ARouter.getInstance().navigation(ApplicationService::class.java)
            ?: return getDefaultChannel()
        try {
            getPushType()
        } catch (e: Exception) {
            // a missing push type does not affect the channel
        }
        return routerService.channel!!
    }

    private var pushType: String? = null
    @Synchronized
    fun getPushType(): String {
        // A null or empty value is not cached, so the reflective read is retried on each call
        // until it yields text.
        if (pushType.isNullOrEmpty()) {
            val value = getBuildConfigValue("PUSH_TYPE") as? String
            if (!value.isNullOrEmpty()) {
                pushType=value
            }
        }

        return pushType?:"WENA"
    }

    /**
     * 通过反射调用BuildConfig对象的属性
     * @param fieldName String
     */
    private fun getBuildConfigValue(fieldName: String): Any? {
        val clazz = Class.forName("com.hikvision.hikconnect.app.BuildConfig")
        val field = clazz.getDeclaredField(fieldName)
        return field?.get(null)
    }

    private fun getDefaultChannel(): String {
        val productName = ARouter.getInstance().navigation(ApplicationService::class.java)?.getProductName()
        // A product name of HikConnect2022 gives googlePlay before the hikvision flag is even
        // checked.
        return if (productName == "HikConnect2022") "googlePlay" else if (Config.isHikvisionChannel) "hikvision" else "unkown"
    }
}
