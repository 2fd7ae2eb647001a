package unnamed

/** The play log, under the name some of its users give it. */
typealias LogUtils = LogUtil
