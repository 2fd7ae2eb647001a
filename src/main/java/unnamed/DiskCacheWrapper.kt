package unnamed

import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import java.security.MessageDigest

/**
 * The disk cache of channel cover pictures (captures taken when a play stops): one file per key,
 * named by the key's hash, under the app's cache folder.
 */
class DiskCacheWrapper private constructor() {

    /** The file name a key is stored under: the hex MD5 of the key. */
    fun hashKeyForDisk(key: String): String {
        return MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** The cached file of [key], or null when none was committed. */
    fun getFile(key: String): File? {
        val file = File(diskCache.directory, hashKeyForDisk(key) + ".0")
        return if (file.length() > 0) file else null
    }

    companion object {
        private const val MAX_SIZE = 50L * 1024 * 1024

        @JvmStatic
        val diskCache: DiskLruCache by lazy {
            DiskLruCache.open(File(AppContext.instance.context.cacheDir, "cover"), 1, 1, MAX_SIZE)
        }

        private val instance = DiskCacheWrapper()

        @JvmStatic
        fun getInstance(): DiskCacheWrapper = instance
    }
}
