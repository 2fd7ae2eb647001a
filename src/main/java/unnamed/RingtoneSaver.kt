/*
 * Copies an audio file into the shared Ringtones collection through MediaStore. On Q and later,
 * the target folder is given as a relative path under Ringtones. On older versions, the folder and
 * an empty file are created directly and their absolute path is stored in the DATA column. The new
 * MediaStore entry is then opened for writing and the source bytes are streamed into it.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

object RingtoneSaver {
    val dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
    val ringtonesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).toString()

    /**
     * Returns true only when the entry is inserted, opened and fully copied. A null insert URI, a
     * null file descriptor or an exception during the copy gives false. newPath is a subfolder of
     * Ringtones; for example, "alarms" on Q gives a RELATIVE_PATH of Ringtones/alarms.
     */
    fun saveToRingtones(file: File, context: Context, newPath : String): Boolean {
        val fName = file.name

        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/" + newPath)
        }
        else {
            // Android API Level 29 에서 사용 중지 (Deprecated)
            // Q 미만의 버전에서는 물리 파일 경로를 읽어와야 한다.
            var dir = File(ringtonesPath + File.separator + newPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            var targetFile = File(dir, fName);
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            values.put(MediaStore.MediaColumns.DATA, targetFile.absolutePath);
        }

        val audioUri = context.contentResolver.insert(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            values)


        if(audioUri != null) {
            val exportFp = context.contentResolver.openFileDescriptor(audioUri, "w")
            if (exportFp != null)
            {
                val out = FileOutputStream(exportFp.fileDescriptor)
                val inputStream: InputStream = FileInputStream(file)
                // The finally block closes the input stream, output stream and descriptor, each in
                // its own try, so one failing close does not skip the others.
                return try {
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    // Copies in 4096-byte chunks until read returns -1. Only the bytes actually
                    // read are written, so a short final chunk is not padded.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        out.write(buffer, 0, bytesRead)
                    }
                    out.flush()
                    true
                } catch (e: Exception) {
                    false
                } finally {
                    try { inputStream.close() } catch (e: Exception) {}
                    try { out.close() } catch (e: Exception) {}
                    try { exportFp.close() } catch (e: Exception) {}
                }
            }
        }
        return false
    }


}
