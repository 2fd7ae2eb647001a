package unnamed

/** One method call from Dart: its name and its arguments (a map, a list, a value or null). */
class MethodCallData(val method: String, val arguments: Any?)
