package unnamed

/** The play time limit of one window ([PlayLimitController]), under the name its view gives it. */
typealias LimitPlayController = PlayLimitController
