package unnamed

/**
 * 鱼眼参数: the fish-eye correction state of one window: the display mode (-1 none), and the
 * fish-eye type and value that its fish-eye views set and read.
 */
open class FishEyeParams(playController: PlayController) : PlayController3(playController) {

    private var mode = -1
    private var value = -1
    private var type = 0

    val displayMode: Int get() = mode
    val fishEyeValue: Int get() = value
    val fishEyeType: Int get() = type

    fun setDisplayMode(mode: Int) {
        this.mode = mode
    }

    fun setFishEyeValue(value: Int) {
        this.value = value
    }

    fun setFishEyeType(type: Int) {
        this.type = type
    }

    /** Takes over the state of the controller that the same component had on another source. */
    open fun switchSource(src: PlayController3) {
    }
}
