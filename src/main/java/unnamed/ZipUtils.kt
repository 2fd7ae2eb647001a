/*
 * Extracts a zip archive into a folder. It creates the directories it needs, copies each file
 * entry's bytes, and closes the archive when done.
 */
package unnamed

import java.io.File
import java.util.zip.ZipFile

object ZipUtils {
    /** Unpacks every entry of the zip file into destDir, keeping the entries' folders. */
    fun unzipFile(zipFilePath: String, destDir: String) {
        ZipFile(zipFilePath).use { zip ->
            val rootPath = File(destDir).canonicalPath
            for (entry in zip.entries()) {
                val target = File(destDir, entry.name)
                val targetPath = target.canonicalPath
                // Entries whose canonical path lies outside destDir, such as "../a.txt", are
                // skipped, while the root itself passes.
                if (targetPath != rootPath && !targetPath.startsWith(rootPath + File.separator)) continue
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    // Parent folders are created here because a file entry may come before its
                    // folder entry.
                    target.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
                }
            }
        }
    }
}
