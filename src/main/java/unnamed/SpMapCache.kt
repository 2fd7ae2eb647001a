/*
 * Keeps a whole map under one preference key and offers per-entry reads and writes on it. Each
 * lookup reads the stored map through get. Each put reads the map, changes one entry and writes
 * the whole map back with save. Null keys are ignored everywhere, and the factory methods choose
 * either the LOCAL or the SECURITY source.
 */
package unnamed

import com.hikvision.hikconnect.sdk.data.sharedpreference.EncryptType
import com.hikvision.hikconnect.sdk.data.sharedpreference.Source
import java.lang.reflect.Type

/**
 * 为 Map<T, R> 提供 sp 的 get put 方法
 * @see PrimitivePreferenceKey
 * @param key sp 的 key
 */
open class SpMapCache<T, R>(
    spName: () -> String,
    source: Source,
    key: String,
    encryptType: EncryptType,
    type: Type
) : PrimitivePreferenceKey<Map<T, R>?>(spName, source, key, encryptType, type) {

    /**
     * A null key or no stored map gives false rather than null.
     */
    fun containsKey(key: T?): Boolean {
        return key?.let { notNullKey ->
            get()?.containsKey(notNullKey)
        } ?: false
    }

    /**
     * Returns null for a null key, no stored map or a missing entry, so these three cases look the
     * same to the caller.
     */
    fun getValue(key: T?): R? {
        return key?.let { notNullKey ->
            get()?.get(notNullKey)
        }
    }

    fun putValue(key: T?, value: R?) {
        if (key == null) {
            return
        }
        // If there is no stored map, or it is not a MutableMap, a fresh HashMap is used.
        val map: MutableMap<T, R> = get() as? MutableMap<T, R> ?: run {
            HashMap()
        }
        // A null value deletes the entry; for example, putValue(k, null) removes k and saves the
        // smaller map.
        if (value == null) {
            map.remove(key)
        } else {
            map[key] = value
        }
        // Saves even when nothing changed, such as when removing a key that was absent.
        save(map)
    }

    companion object {
        @JvmStatic
        fun <T, R> createLocal(
            key: String, encryptType: EncryptType, type: Type
        ): SpMapCache<T, R> =
            createLocalWithSp(key, SpNames.defaultSpName, encryptType, type)

        /**
         * createLocal calls this with the default preference name.
         */
        @JvmStatic
        fun <T, R> createLocalWithSp(
            key: String,
            spName: () -> String,
            encryptType: EncryptType,
            type: Type
        ): SpMapCache<T, R> =
            SpMapCache(spName, Source.LOCAL, key, encryptType, type)

        @JvmStatic
        fun <T, R> createSecure(
            key: String,
            spName: () -> String,
            encryptType: EncryptType,
            type: Type
        ): SpMapCache<T, R> =
            SpMapCache(spName, Source.SECURITY, key, encryptType, type)
    }
}
