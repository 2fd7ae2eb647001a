package unnamed

import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo

/** The messages module's counters and the service (SaaS) messages kept in memory for this run. */
object MessageStore {
    var unreadCount = 0

    var messageCount = 0

    val saasMessages = ArrayList<SaasMessageInfo>()
}
