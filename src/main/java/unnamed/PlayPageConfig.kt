package unnamed

/**
 * A component whose buttons sit on a page of buttons, [getColumnCount] by [getRowCount]: the maker
 * of its button views.
 */
interface PlayPageConfig {
    fun getPlayViewFactory(): PlayViewFactoryInterface

    fun getColumnCount(): Int

    fun getRowCount(): Int
}

/** The window's player and a component's window controller, under the names the record page's component gives them. */
typealias PlayControllerInterface = PlayController

typealias ControllerHandler = ComponentController
