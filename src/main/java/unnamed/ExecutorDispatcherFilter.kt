/*
 * Returns a coroutine context element cast to ExecutorCoroutineDispatcher when it is one,
 * otherwise null.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher

internal object ExecutorDispatcherFilter : Function1<CoroutineContext.Element, ExecutorCoroutineDispatcher?> {
    override fun invoke(element: CoroutineContext.Element): ExecutorCoroutineDispatcher? = element as? ExecutorCoroutineDispatcher
}
