package unnamed

import com.hikvision.hikconnect.sdk.data.sharedpreference.EncryptType
import com.hikvision.hikconnect.sdk.data.sharedpreference.Source
import com.hikvision.hikconnect.sdk.cameralist.HomeMode

/**
 * The home page's stored settings: the mode the device list shows in (one key, read under the
 * names its callers use; cards until another is chosen, as the home shows them), the card tab last
 * open, and the banner and dialog switches.
 */
object BannerConfig {

    @JvmField
    val homeModeTag = PrimitivePreferenceKey.create("HOME_MODE_TAG", Int::class.javaObjectType, HomeMode.CARD.tag)
    @JvmField
    val HOME_MODE = homeModeTag
    @JvmField
    val CAMELIST_MODE = homeModeTag
    @JvmField
    val HOME_CARD_TAB = nullable("HOME_CARD_TAB", Int::class.javaObjectType)
    @JvmField
    val HOME_DIALOG = PrimitivePreferenceKey.create("HOME_DIALOG", Boolean::class.javaObjectType, true)
    @JvmField
    val currentPage = nullable("CURRENT_PAGE", String::class.java)
    @JvmField
    val showBanner = nullable("SHOW_BANNER", Int::class.javaObjectType)
    @JvmField
    val bannerMode = nullable("BANNER_MODE", Int::class.javaObjectType)
    @JvmField
    val bannerList = nullable("BANNER_LIST", String::class.java)
    @JvmField
    val introductionList = nullable("INTRODUCTION_LIST", String::class.java)
    @JvmField
    val IS_BOUND_TO_LOGIN = PrimitivePreferenceKey.create("IS_BOUND_TO_LOGIN", Boolean::class.javaObjectType, false)
    @JvmField
    val AUTO_UPDATE_DOWNLOAD = PrimitivePreferenceKey.create("AUTO_UPDATE_DOWNLOAD", Boolean::class.javaObjectType, false)
    @JvmField
    val ZERO_CHANNEL_OPEN = PrimitivePreferenceKey.create("ZERO_CHANNEL_OPEN", Boolean::class.javaObjectType, false)
    @JvmField
    val mode = nullable("MODE", String::class.java)

    @JvmField
    val instance = this

    private fun <T> nullable(key: String, cls: Class<T>) = PrimitivePreferenceKey<T?>(
        PrimitivePreferenceKey.DEFAULT_STORE, Source.LOCAL, key, EncryptType.NO_ENCRYPT, cls
    )

    fun getShowType(): Int? = showBanner.get()

    fun getMode(): String? = mode.get()
}
