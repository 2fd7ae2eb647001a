package unnamed

import android.content.Context
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCacheInfo
import com.hikvision.hikconnect.utils.JsonUtils

/**
 * Which users turned on the remote log collection: a JSON list of RemoteLogCacheInfo in the
 * "system_config" preferences under "remote_log".
 */
object RemoteLogUtils {

    /** Adds the user to the list when open, else takes them out of it. */
    fun saveRemoteLogOpen(userName: String?, open: Boolean, context: Context) {
        val preferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE)
        val saved = preferences.getString("remote_log", null)
        val list: ArrayList<RemoteLogCacheInfo?> = if (saved.isNullOrEmpty()) arrayListOf()
            else JsonUtils.fromJson(saved, RemoteLogListType().type)
        list.removeAll { it == null || it.userName == userName }
        if (open) {
            list.add(RemoteLogCacheInfo(userName))
        }
        preferences.edit().putString("remote_log", JsonUtils.toJson(list)).apply()
    }

    /** The same as [saveRemoteLogOpen], under the name the panel service calls. */
    fun setRemoteLogOpen(userName: String?, open: Boolean, context: Context) = saveRemoteLogOpen(userName, open, context)
}
