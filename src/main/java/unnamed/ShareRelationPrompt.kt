package unnamed

/**
 * The cross-region share transfer of users in India, for the React Native share pages: whether
 * the transfer dialog is on, and the prompt that tells of it. Written from its callers alone: no
 * file of the tree names where the prompt comes from, so none is known and the pages get none.
 */
object ShareRelationPrompt {
    @JvmStatic
    var transferModal = false

    /** The key of the prompt of this kind (2: the share transfer), or null when none is known. */
    @JvmStatic
    fun requestPrompt(type: Int, callback: (String?) -> Unit) {
        callback(null)
    }

    /** The prompt under this key. */
    @JvmStatic
    fun queryBySerial(key: String, callback: (String) -> Unit) {
        callback(key)
    }
}
