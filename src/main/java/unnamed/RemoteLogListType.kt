package unnamed

import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCacheInfo

/** The type of the kept list of users who turned on the remote log collection (RemoteLogUtils). */
class RemoteLogListType : TypeToken<ArrayList<RemoteLogCacheInfo?>>()
