package com.hikvision.hikconnect.push.v2

/**
 * The same message may come through more than one push channel: the ids of the latest messages
 * are kept, and a message whose id is among them is a duplicate.
 */
object HcPushDuplicateFilter {
    private const val KEEP = 50
    private val recentIds = LinkedHashSet<String>()

    @Synchronized
    fun isDuplicatedMsg(info: HcPushReceiverInfo): Boolean {
        val id = info.id
        if (id.isNullOrEmpty()) return false
        if (!recentIds.add(id)) return true
        if (recentIds.size > KEEP) recentIds.remove(recentIds.first())
        return false
    }
}
