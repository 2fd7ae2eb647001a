package unnamed

/** An alarm component whose buttons stand on a view of their own, drawn again when the page's layout switches. */
interface AlarmComponentController {
    val controlView: RefreshableView?
}
