package unnamed

/**
 * The traffic component's controller of one play window: the stream counter it read last. The status
 * component's recording controller is one too, since that component counts the traffic as well.
 */
open class TrafficController(playController: PlayController) : PlayController3(playController) {

    var lastFlow = 0L

    val isStreamActive: Boolean
        get() = playController.isPlaying
}
