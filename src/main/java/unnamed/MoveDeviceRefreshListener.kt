package unnamed

/** The SaaS message page's pull-to-refresh of a device group transfer. */
typealias MoveDeviceRefreshListener = SaasMsgRefreshLambda
