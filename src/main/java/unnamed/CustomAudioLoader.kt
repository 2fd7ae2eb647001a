/*
 * Builds a list of PcmModel entries for the .pcm files found in the customAudio folder under the
 * app's external files directory. Each file is keyed by the MD5 digest of its content. A model
 * already stored under "PCM_MODEL" with that digest is reused. Otherwise a new model is built from
 * the file and saved under the same key, so the next call finds it.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.utils.MD5Util
import java.io.File

object CustomAudioLoader {

    @JvmStatic
    fun getCustomAudioList(): List<PcmModel>? {
        val applicationService: ApplicationService? = ARouter.getInstance().navigation(ApplicationService::class.java)
        val externalFilesDir = applicationService?.context?.getExternalFilesDir(null)?.path
        val file = File(externalFilesDir, "customAudio")
        // Null, not an empty list, is returned when the folder is absent, unreadable or empty;
        // files without the .pcm suffix are skipped and can still leave the returned list empty.
        if (!file.exists()) return null
        val listFiles = file.listFiles() ?: return null
        if (listFiles.isEmpty()) return null

        val result = ArrayList<PcmModel>()

        listFiles.forEach { pcmFile ->
            if (pcmFile.name.endsWith(".pcm")) {
                // The content digest serves as both the store key and the model id, so a renamed
                // file with the same bytes maps to the same stored entry.
                val md5: String = MD5Util.getFileMD5String(pcmFile)

                val sdkServe = ARouter.getInstance().navigation(HikConnectSDKService::class.java)
                val type = object : TypeToken<HashMap<String, PcmModel>>() {}.type
                val storedModel = sdkServe.getStoredObject(
                    "PCM_MODEL",
                    md5,
                    type
                ) as PcmModel?

                if (storedModel != null) {
                    result.add(storedModel)
                    return@forEach
                }

                val pcmModel = PcmModel()
                pcmModel.id = md5
                pcmModel.fileName = pcmFile.name
                // The display name is the text before the first ".pcm", e.g. "door.pcm" gives
                // "door".
                pcmModel.name = pcmModel.fileName.substring(0, pcmModel.fileName.indexOf(".pcm"))
                pcmModel.filePath = pcmFile.absolutePath
                pcmModel.remark = ""

                result.add(pcmModel)

                val saveService = ARouter.getInstance().navigation(HikConnectSDKService::class.java)
                saveService.saveObjectWithType("PCM_MODEL", pcmModel.id, pcmModel, object : TypeToken<HashMap<String, PcmModel>>() {}.type)
            }
        }
        return result
    }
}
