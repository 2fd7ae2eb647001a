/*
 * Coroutine context element that carries an optional throwable and is looked up by its companion
 * Key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ExceptionContextElement(@JvmField val exception: Throwable?) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> = Key
    companion object Key : CoroutineContext.Key<ExceptionContextElement>
}
