/*
 * Immutable wrapper around a single JSON string, passed as one value.
 */
package unnamed

class JsonPayload(val jsonString: String)
