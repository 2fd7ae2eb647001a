/*
 * Keeps the current co-branding (an id, a logo URL and a company name) and pushes it, with the
 * fixed logo file path, to the pull-to-refresh header and to the registered listeners. When the
 * enable preference is set, the first access to the object seeds the branding from the stored
 * company name and broadcasts it. Server company-info results, failed or not, start a
 * CoBrandingLoadTask on the IO dispatcher. applyBranding then saves the name, deletes or downloads
 * the logo file and chooses whether to replace currentBranding. downloadLogo and
 * fetchBrandingFromDevices block the calling thread, so they belong on a background dispatcher.
 */
package unnamed

import com.bumptech.glide.Glide

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.convergence.http.bean.DeviceInstallerLogoResponse
import com.hikvision.hikconnect.convergence.http.bean.DevicesInstallerLogoRequest
import com.hikvision.hikconnect.convergence.http.bean.InstallerCompanyInfo
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.utils.StorageUtils
import com.hikvision.hikconnect.utils.bitmap.BitmapUtils
import com.ys.devicemgr.DeviceManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CoBrandingManager {


    /**
     * Computed once, when the object is first used. Every logo read, write and delete goes to this
     * single file. If the storage path is A and logoDir is B, the path is A/B/logo.png.
     */
    val logoPath = "${AppContext.instance.getStoragePath()}${File.separator}${StorageUtils.logoDir}${File.separator}logo.png"


    private  val enabledFlagLazy = lazy { ARouter.getInstance().navigation(ApplicationService::class.java)?.isPrivacyMode()?: false }

    val convergenceApi by lazy {
        RetrofitFactory.getRetrofit().create(ConvergenceApi::class.java)
    }

    private var logoChecked = false

    private val listeners = mutableListOf<BrandingRefreshListener>()
    /**
     * Stays null until init or applyBranding sets it. The seeded id "init" differs from the
     * logo-plus-name ids built elsewhere, so the first real branding takes the download branch in
     * applyBranding.
     */
    var currentBranding: CoBrandingInfo? = null

    init {
        if (isBrandingEnabled()) {
            // The seeded value has an empty logo URL and only the company name persisted by an
            // earlier applyBranding.
            currentBranding = CoBrandingInfo("init", "", AppPreferences.saasCoBrandingCompanyName.get())
            notifyListeners(null)
        }
    }


    /**
     * With a null target every registered listener is called; otherwise only the given target is.
     * The header is always updated first. When branding is enabled, the fixed logoPath is passed
     * whether or not the file exists.
     */
    fun notifyListeners(target: BrandingRefreshListener?) {

        val isBrandingEnabled: Boolean = isBrandingEnabled()

        if (isBrandingEnabled) {
            PullToRefreshHeader.onCoBrandingRefresh(true, logoPath, currentBranding?.companyName, currentBranding?.id)

            if (null == target) {
                for (listener in listeners) {
                    listener.onCallBrandingRefresh(true, logoPath, currentBranding?.companyName, currentBranding?.id)
                }
            } else target.onCallBrandingRefresh(true, logoPath, currentBranding?.companyName, currentBranding?.id)


        } else {

            PullToRefreshHeader.onCoBrandingRefresh(false, null, null, null)

            if (null == target) {
                for (listener in listeners) {
                    listener.onCallBrandingRefresh(false, null, null, null)
                }
            } else {
                target.onCallBrandingRefresh(false, null, null, null)
            }

        }

    }

    /**
     * Error code "0" means success and hands the returned list to the task. Any other code is
     * logged and the task still runs, but with null data.
     */
    fun onCompanyInfoLoaded(context: Context, totalStartTime: Long, result: BaseSaasResponse<List<InstallerCompanyInfo>?>) {
        if (result.errorCode == "0") {
            GlobalScope.launch(Dispatchers.IO, block = CoBrandingLoadTask(result.data, totalStartTime, context, null))
        } else {
            Logger2.logInfo("CoBrandingManagerV2", "getInstallerCompanyInfoList failed, errorCode = ${result.errorCode}")
            GlobalScope.launch(Dispatchers.IO, block = CoBrandingLoadTask(null, totalStartTime, context, null))
        }
    }

    fun onCompanyInfoError(context: Context, totalStartTime: Long, e: Throwable) {
        Logger2.logError("CoBrandingManagerV2", "getInstallerCompanyInfoList failed", e)
        // A thrown request error takes the same route as a failed code: the task runs with null
        // data.
        GlobalScope.launch(Dispatchers.IO, block = CoBrandingLoadTask(null, totalStartTime, context, null))
    }

    /**
     * A null branding changes nothing. A blank URL deletes the logo and adopts the branding. The
     * same id as the current one only re-downloads a missing file. A new id is adopted only if the
     * download succeeds. For example, if the current id is "a.pngAcme" and the new one is
     * "b.pngAcme" and the download fails, the old branding stays. Listeners are not notified here.
     */
    fun applyBranding(branding: CoBrandingInfo?, context: Context) {
        if (branding.isNotNull()) {
            // The name is persisted before the logo is handled, so it is saved even when the
            // download later fails.
            AppPreferences.saasCoBrandingCompanyName.set(branding!!.companyName ?: "")
            val url = branding.picUrl
            if (url.isNullOrBlank()) {
                val logo = File(logoPath)
                if (logo.exists()) {
                    logo.delete()
                }
                currentBranding = branding

            } else {
                if (currentBranding?.id == branding.id) {
                    if (!File(logoPath).exists()) {
                        downloadLogo(context, url)

                    }

                } else if (downloadLogo(context, url)) {
                    currentBranding = branding

                }

            }

        }
    }

    fun isBrandingEnabled(): Boolean {

        // A null or false preference both count as disabled.
        return AppPreferences.saasCoBrandingEnable.get() == true
    }

    /**
     * The builders below form the id by joining the logo URL and the company name, so a change in
     * either gives a new id.
     */
    data class CoBrandingInfo(
            val id: String,
            val picUrl: String?,
            val companyName: String?
    )

    interface BrandingRefreshListener {
        fun onCallBrandingRefresh(brandingEnabled: Boolean, logoPath: String?, companyName: String?, brandingId: String?)
    }

    fun downloadLogo(context: Context, logoUrl: String): Boolean {

        val totalStartTime = System.currentTimeMillis()

        // An empty path or URL fails at once, without a network call.
        if (TextUtils.isEmpty(logoPath) || TextUtils.isEmpty(logoUrl)) {
            Logger2.logDebug("CoBrandingManagerV2", "logoDownload .. failed.path or url 为空")
            return false
        }
        var isDownloadSuccess = false
        Logger2.logDebug("CoBrandingManagerV2", "logoDownload.path：$logoPath")
        Logger2.logDebug("CoBrandingManagerV2", "logoDownload.logoUrl：$logoUrl")
        try {
            // Glide downloads the source into its cache. get() blocks until the file is ready, and
            // the copy then overwrites logoPath.
            val requestBuilder = Glide.with(context).downloadOnly().load(logoUrl)
            val target = requestBuilder.submit()
            try {
                isDownloadSuccess = BitmapUtils.copyFile(target.get() as File, File(logoPath))
            } finally {
                // Clearing the target releases Glide's request even when the copy throws.
                Glide.with(context).clear(target)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.logWarn("CoBrandingManagerV2", "CoBrandingManagerV2 logoDownload ${e.printStackTrace()}")
        } finally {
            Logger2.logWarn("CoBrandingManagerV2", "CoBrandingManagerV2 logoDownload total3:${System.currentTimeMillis() - totalStartTime}")
        }
        return isDownloadSuccess
    }

    fun fetchBrandingFromDevices(): CoBrandingInfo? {
        // Only devices of type DeviceInfoExt with isShared set are asked about. With none, null is
        // returned and no request is made.
        val deviceList = DeviceManager.getDevice().filterIsInstance<DeviceInfoExt>().filter { it.isShared }.toList()
        val deviceSerialList = deviceList.map { it.deviceSerial }
        return if (deviceSerialList.isNotEmpty()) {
            val request = DevicesInstallerLogoRequest(deviceSerialList)
            val result: BaseSaasResponse<DeviceInstallerLogoResponse?>? = RetrofitFactory.getRetrofit()
                    .create(ConvergenceApi::class.java).getDevicesInstallerLogo(request).asObservable().blockingFirst()
            val companyLogoPicture = result?.data?.companyLogoPicture
            val companyName = result?.data?.companyName
            return if (!companyLogoPicture.isNullOrEmpty() || !companyName.isNullOrEmpty()) {
                // A Kotlin string template prints a null part as "null", so a missing logo with
                // the name "X" gives the id "nullX".
                CoBrandingInfo("$companyLogoPicture$companyName", companyLogoPicture, companyName)
            } else null
        } else null
    }

    fun buildBrandingInfo(companyInfo: List<InstallerCompanyInfo>, totalStartTime: Long): CoBrandingInfo? {
        Logger2.logDebug("CoBrandingManagerV2", "CompanyInfo size:${companyInfo.size}")
        companyInfo.forEach { info ->
            Logger2.logDebug("CoBrandingManagerV2", "CompanyInfo info [logo:${info.logo},companyName:${info.companyName}]")
        }


        Logger2.logWarn("CoBrandingManagerV2", "CoBrandingManagerV2 reLoadCompanyLogo total1:${System.currentTimeMillis() - totalStartTime}")
        val stepStartTime = System.currentTimeMillis()
        // Branding is built only from exactly one entry whose showLogo is true. An empty list,
        // several entries or showLogo false or null all give null.
        if (companyInfo.size == 1) {
            val info = companyInfo[0]
            if (info.showLogo == true) {

                Logger2.logWarn("CoBrandingManagerV2", "CoBrandingManagerV2 reLoadCompanyLogo total2:${System.currentTimeMillis() - stepStartTime}")
                return CoBrandingInfo("${info.logo}${info.companyName}", info.logo, info.companyName)
            }
        }
        return null
    }

}
