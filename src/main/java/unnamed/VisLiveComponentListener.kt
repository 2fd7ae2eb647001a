package unnamed

/**
 * Told by a door station window's operate controller (VisLiveComponentController) what its
 * record, talk and full-screen components do; the operate bar's views listen to it.
 */
interface VisLiveComponentListener {
    fun onFullscreenChange(isCompressVisible: Boolean) {}
    fun onRecordStart() {}
    fun onRecordStop() {}
    fun onRecordSave(platformId: String, isSuccess: Boolean) {}
    fun onTalkStart() {}
    fun onTalkStop() {}
    fun onTalkChange() {}
    fun onComponentsLoaded() {}
}
