package hik.os.common

/**
 * Made by a plug-in when it is attached to an engine; the plug-in answers its calls itself, so
 * this holds nothing.
 */
class MethodCallHandlerDelegate
