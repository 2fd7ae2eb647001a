package unnamed

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Extracts every entry under outputDirectory, creating it if needed. Existing files are
 * overwritten. Entries that resolve outside the directory are logged and skipped.
 */
@Throws(IOException::class)
fun unzipFile(zipPath: String, outputDirectory: String) {
    var n: Int
    val outputDir = File(outputDirectory)
    if (!outputDir.exists()) {
        outputDir.mkdirs()
    }
    val fileInputStream = FileInputStream(zipPath)
    val zipInputStream = ZipInputStream(fileInputStream)
    var zipEntry: ZipEntry? = zipInputStream.nextEntry
    // 1048576 = 1024 × 1024, a 1 MiB copy buffer.
    val byArray = ByteArray(1048576)
    val baseDir = File("${outputDirectory}${File.separator}")
    while (zipEntry != null) {
        val name = zipEntry.name
        // Skip entries that would escape the output directory
        if (name.contains("../") ||
            !isInsideDirectory(baseDir, File("${outputDirectory}${File.separator}${name}"))
        ) {
            Log.i("unZipFolder", "解压时路径存在路径穿越问题")
            zipEntry = zipInputStream.nextEntry
            continue
        }
        if (!zipEntry.isDirectory) {
            val file = File("${outputDirectory}${File.separator}${name}")
            if (!file.exists()) {
                // Parent directories are created here because a file entry may come before its
                // directory entry.
                file.parentFile?.mkdirs()
                file.createNewFile()
            }
            val fileOutputStream = FileOutputStream(file)
            while (zipInputStream.read(byArray).also { n = it } > 0) {
                fileOutputStream.write(byArray, 0, n)
                fileOutputStream.flush()
            }
            fileOutputStream.close()
        } else {
            // Directory entry names end with "/", which is dropped: "a/b/" becomes "a/b".
            val substring = name.substring(0, name.length - 1)
            val file2 = File("${outputDirectory}${File.separator}${substring}")
            if (!file2.exists()) {
                file2.mkdirs()
            }
        }
        zipEntry = zipInputStream.nextEntry
    }
    zipInputStream.close()
}

/**
 * True when target is base itself or lies under it. The trailing separator keeps "/data/out2" from
 * matching base "/data/out".
 */
@Throws(IOException::class)
private fun isInsideDirectory(base: File, target: File): Boolean {
    val basePath = base.canonicalPath
    val targetPath = target.canonicalPath
    val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
    return targetPath == basePath || targetPath.startsWith(prefix)
}
