package unnamed

/**
 * The scene (1 stay, 2 away, 3 sleep, 4 custom) that each door station of the home card list is
 * in, by device id, for the session: read from the devices, and written after a switch.
 */
object VisSceneCache {
    val scenes: HashMap<String, Int> = HashMap()

    /** The same map, under the names its readers and writers use. */
    val sceneMap get() = scenes
    val modeMap get() = scenes
    val sceneIdMap get() = scenes
}
