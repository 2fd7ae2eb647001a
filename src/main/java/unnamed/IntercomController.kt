package unnamed

/** Told when the talk over a window starts or stops. */
interface IntercomListener {
    fun onTalkStarted() {}
    fun onTalkStopped() {}
    fun onTalkChanged() {}
}

/**
 * 对讲控制器: the talk over one live window, through the window's live player.
 */
open class IntercomController(playController: PlayController) : PlayController3(playController) {

    var isTalking = false
        private set

    private val talkListeners = ArrayList<IntercomListener>()

    fun addCallback(listener: IntercomListener) {
        talkListeners.add(listener)
    }

    fun removeCallback(listener: IntercomListener) {
        talkListeners.remove(listener)
    }

    /** Starts talk of the given operate type; nothing starts on a window that isn't live. */
    fun startTalk(operateType: Int) {
        val presenter = playController as? LivePlayPresenter ?: return
        val processor = presenter.livePlayProcessor ?: return
        val handler = presenter.handler ?: return
        if (processor.startIntercom(handler, if (operateType == 0) 1 else operateType)) {
            isTalking = true
            talkListeners.toList().forEach { it.onTalkStarted() }
        }
    }

    fun stopTalk() {
        (playController as? LivePlayPresenter)?.livePlayProcessor?.stopIntercom(null)
        if (isTalking) {
            isTalking = false
            talkListeners.toList().forEach { it.onTalkStopped() }
        }
    }
}
