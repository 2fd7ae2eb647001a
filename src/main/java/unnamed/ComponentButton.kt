package unnamed

/**
 * A button that a component puts on the fixed button bar. It is enabled while the component has a
 * controller on the selected window, and asks the bar to draw it again when its state changes.
 */
abstract class ComponentButton(
    protected val component: PlayComponent,
    private val buttonId: String,
    private val sequenceId: Int,
    private var icon: Int,
    private val title: Int,
) : FixedButton {

    private var visible = true
    private var iconBackgroundColor = 0
    private var listener: ButtonBarListener<out FixedButton>? = null

    init {
        component.addControllerListener(object : PlayComponent.ControllerListener<PlayController3> {
            override fun onControllerSwitched(oldController: PlayController3?, newController: PlayController3?) {
                refresh()
            }
        })
    }

    override fun getButtonId(): String = buttonId

    override fun getSequenceId(): Int = sequenceId

    override fun isVisible(): Boolean = visible

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isEnabled(): Boolean = component.currentController != null

    override fun isSelected(): Boolean = false

    override fun getIcon(): Int = icon

    override fun setIcon(icon: Int) {
        this.icon = icon
    }

    override fun getIconBackgroundColor(): Int = iconBackgroundColor

    override fun setIconBackgroundColor(color: Int) {
        iconBackgroundColor = color
    }

    override fun getTitle(): Int = title

    override fun update() {
    }

    override fun attach(listener: ButtonBarListener<out FixedButton>) {
        this.listener = listener
    }

    /** Asks the bar to draw the buttons again. */
    fun refresh() {
        listener?.onRefreshRequested()
    }
}
