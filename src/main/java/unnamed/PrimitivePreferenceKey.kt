package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.hikvision.hikconnect.sdk.data.sharedpreference.EncryptType
import com.hikvision.hikconnect.sdk.data.sharedpreference.Source
import com.hikvision.hikconnect.sdk.util.AESUtils
import com.hikvision.hikconnect.utils.Utils
import java.lang.reflect.Type

/**
 * One value kept in the app's shared preferences: the file is named by [spName] when the value is
 * read or written (a per-user key passes the user id), the value is stored as JSON of [type], and
 * encrypted with the app's key or the signed-in user's one as [encryptType] asks. Reads fall back
 * to the default while nothing (or nothing readable) is stored.
 */
open class PrimitivePreferenceKey<T>(
    private val spName: () -> String,
    private val source: Source,
    val key: String,
    private val encryptType: EncryptType,
    private val type: Type,
    private val defaultValue: T? = null
) {

    private val preferences: SharedPreferences
        get() {
            val name = spName().ifEmpty { DEFAULT_NAME }
            val file = if (source == Source.SECURITY) name + SECURITY_SUFFIX else name
            return AppContextHolder.context.getSharedPreferences(file, Context.MODE_PRIVATE)
        }

    @Suppress("UNCHECKED_CAST")
    open fun get(): T {
        val stored = preferences.getString(key, null) ?: return defaultValue as T
        return try {
            (gson.fromJson<T>(decrypt(stored), type) ?: defaultValue) as T
        } catch (e: Exception) {
            defaultValue as T
        }
    }

    /** Stores the value; null removes it, so that reads give the default again. */
    open fun set(value: T) {
        if (value == null) {
            remove()
        } else {
            preferences.edit().putString(key, encrypt(gson.toJson(value, type))).apply()
        }
    }

    fun save(value: T) = set(value)

    fun put(value: T) = set(value)

    fun remove() {
        preferences.edit().remove(key).apply()
    }

    private fun cipherKey(): ByteArray? = when (encryptType) {
        EncryptType.NO_ENCRYPT -> null
        EncryptType.SYSTEM_LEVEL -> Utils.generateKey(AppContext.INSTANCE.keySeed)
        EncryptType.USER_LEVEL -> Utils.generateKey(AppContext.INSTANCE.keySeed + AppPreferences.userId.get())
    }

    private fun encrypt(text: String): String = cipherKey()?.let { AESUtils.encrypt(it, text) } ?: text

    private fun decrypt(text: String): String = cipherKey()?.let { AESUtils.decrypt(it, text) } ?: text

    companion object {
        private const val DEFAULT_NAME = "hc_preferences"
        private const val GLOBAL_NAME = "hc_global_preferences"
        private const val SECURITY_SUFFIX = "_security"
        private val gson = Gson()

        /** The app's own preference file, the same for every user. */
        @JvmField
        val DEFAULT_STORE: () -> String = { DEFAULT_NAME }

        private val GLOBAL_STORE: () -> String = { GLOBAL_NAME }

        /** A plain value in the file [spName] names (the app's file unless one is given). */
        @JvmStatic
        @JvmOverloads
        fun <T> create(key: String, cls: Class<T>, defaultValue: T?, spName: () -> String = DEFAULT_STORE): PrimitivePreferenceKey<T> =
            PrimitivePreferenceKey(spName, Source.LOCAL, key, EncryptType.NO_ENCRYPT, cls, defaultValue)

        /** A plain value in the app's own file. */
        @JvmStatic
        fun <T> createDefault(key: String, cls: Class<T>, defaultValue: T?): PrimitivePreferenceKey<T> =
            create(key, cls, defaultValue, DEFAULT_STORE)

        /** A plain value kept apart from the app's and the users' files. */
        @JvmStatic
        fun <T> createGlobal(key: String, cls: Class<T>, defaultValue: T?): PrimitivePreferenceKey<T> =
            create(key, cls, defaultValue, GLOBAL_STORE)

        /** A value in the app's secure file, encrypted as asked. */
        @JvmStatic
        fun <T> key(key: String, cls: Class<T>, defaultValue: T?, encryptType: EncryptType): PrimitivePreferenceKey<T> =
            PrimitivePreferenceKey(DEFAULT_STORE, Source.SECURITY, key, encryptType, cls, defaultValue)

        /** Like [key], for a value that may be missing. */
        @JvmStatic
        fun <T> nullableKey(key: String, cls: Class<T>, defaultValue: T?, encryptType: EncryptType): PrimitivePreferenceKey<T?> =
            PrimitivePreferenceKey(DEFAULT_STORE, Source.SECURITY, key, encryptType, cls, defaultValue)

        /** A plain value of any type in the given store; without a type, the default's class is used. */
        @JvmStatic
        fun of(store: () -> String, key: String, type: Type?, defaultValue: Any?): PrimitivePreferenceKey<Any?> =
            PrimitivePreferenceKey(store, Source.LOCAL, key, EncryptType.NO_ENCRYPT,
                type ?: defaultValue?.javaClass ?: Any::class.java, defaultValue)
    }
}
