package unnamed

/**
 * A component's controller of one window in the older player core, on the play UI's
 * [PlayController3]: it listens to its window's player ([setPlayListener]) from the time its
 * component binds it ([startListening]) until it is released ([stopLimit]), and a controller made
 * anew for a window takes over the state of the one before it ([inheritFrom]).
 */
abstract class BaseLiveComponent(val playerControl: PlayerControl) : PlayController3(playerControl) {

    private var livePlayCallback: LivePlayCallback? = null
    private val playListeners = ArrayList<LivePlayCallback>()

    /** What is attached to this controller: the callbacks its views and pages put on it. */
    val items: List<Any> get() = callbacks

    /** The window's device and channel. */
    val camera: DeviceCameraItem? get() = getCurrentCamera()

    /** Whether the window plays now. */
    val isActive: Boolean get() = playerControl.isPlaying()

    /** Puts [listener] on the window's player in place of the one set before; null sets none. */
    fun setPlayListener(listener: LivePlayCallback?) {
        livePlayCallback?.let { playerControl.removeCallback(it) }
        livePlayCallback = listener
        listener?.let { playerControl.addCallback(it) }
    }

    /** Puts [listener] on the window's player until this controller is released. */
    fun addPlayListener(listener: LivePlayCallback) {
        playListeners.add(listener)
        playerControl.addCallback(listener)
    }

    fun addPlayCallback(listener: LivePlayCallback) = addPlayListener(listener)

    fun registerPlayCallback(listener: LivePlayCallback) = addPlayListener(listener)

    // The older components name the step that starts them differently; binding runs each.
    open fun onComponentCreated() {}

    open fun initComponent() {}

    open fun registerListener() {}

    open fun initChildren() {}

    open fun startListening() {}

    open fun stopLimit() {}

    open fun inheritFrom(src: BaseLiveComponent) {}

    /** The window's player paused. */
    override fun onPause() {}

    override fun bindComponents() {
        super.bindComponents()
        onComponentCreated()
        initComponent()
        registerListener()
        initChildren()
        startListening()
    }

    override fun release() {
        stopLimit()
        setPlayListener(null)
        playListeners.forEach { playerControl.removeCallback(it) }
        playListeners.clear()
        super.release()
    }
}
