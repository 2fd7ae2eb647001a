package unnamed

/**
 * Hears the answer to the request that sets the account's language to the phone's after sign-in;
 * the outcome is only logged.
 */
class LanguageCallback : ApiCallback {
    override fun onFailure(call: ApiCall2<*>, throwable: Throwable) {
        Logger2.logWarn("LanguagePushManager", "modifyLangType failed", throwable)
    }

    override fun onResponse(call: ApiCall2<*>, resp: Any?) {
        Logger2.logWarn("LanguagePushManager", "modifyLangType done")
    }

    override fun onComplete(call: ApiCall2<*>) {
    }
}
