/*
 * Generic class that is both a SuspendHandler and Kotlin's internal SuspendFunction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.SuspendFunction

class SuspendFunctionMarker<T> : SuspendHandler, SuspendFunction
