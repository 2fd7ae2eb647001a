package unnamed

/** The capture component, under the name the older live page's talk page keeps it on the bar. */
typealias ShareCapturePlayMode = LiveActionComponent
