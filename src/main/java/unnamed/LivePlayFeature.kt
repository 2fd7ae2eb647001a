package unnamed

/**
 * The older player core's window feature: the alarm output's controller of a window, under the
 * name the alarm box's output presenter ([AlarmOutputPresenter2]) gives it.
 */
typealias LivePlayFeature = BasePlayHandler
