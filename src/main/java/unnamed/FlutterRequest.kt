package unnamed

/**
 * A Flutter page to open: its route and the values it starts with.
 */
data class FlutterRequest(val route: String, val extra: Map<String, Any?> = emptyMap())
