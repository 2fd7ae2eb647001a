package hik.common.os.commonlogic

/**
 * The HTTP request logging of the common logic module; the request record checks that it is
 * present before writing to its file.
 */
object HttpLoggerManager
