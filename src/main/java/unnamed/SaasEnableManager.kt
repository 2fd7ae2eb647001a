package unnamed

/** Whether the convergence (SaaS) features are switched on for this session. */
object SaasEnableManager {
    @Volatile
    private var saasEnabled = true

    fun setEnabled(enabled: Boolean) {
        saasEnabled = enabled
    }
}
