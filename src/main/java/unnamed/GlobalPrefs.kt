package unnamed

import com.hikvision.hikconnect.sdk.data.sharedpreference.EncryptType
import com.hikvision.hikconnect.sdk.data.sharedpreference.Source

/**
 * Values the add flow keeps across pages: a device whose binding waits for the user to sign in
 * (its serial and verify code), and whether the search page came from that binding.
 */
object GlobalPrefs {
    @JvmField
    val IS_BOUND_TO_LOGIN = BannerConfig.IS_BOUND_TO_LOGIN
    @JvmField
    val IS_BIND_DEVICE_PENDING = PrimitivePreferenceKey.create("IS_BIND_DEVICE_PENDING", Boolean::class.javaObjectType, false)
    @JvmField
    val BOUND_DEVICE_SERIAL = nullable("BOUND_DEVICE_SERIAL")
    @JvmField
    val BOUND_DEVICE_VERIFY_CODE = nullable("BOUND_DEVICE_VERIFY_CODE")

    private fun nullable(key: String) = PrimitivePreferenceKey<String?>(
        PrimitivePreferenceKey.DEFAULT_STORE, Source.LOCAL, key, EncryptType.NO_ENCRYPT, String::class.java
    )
}
