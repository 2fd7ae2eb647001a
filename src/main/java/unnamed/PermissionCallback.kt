package unnamed

/** The callers' other name of the runtime permission answer. */
typealias PermissionCallback = PermissionCallback3
