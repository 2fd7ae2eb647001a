/*
 * Wraps a String callback so that each value first updates the PushAccountHolder account and then
 * reaches the callback.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class TextCallbackLambda(val callback: (String) -> Unit) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(push: String) {
        PushAccountHolder.instance.updateAccount(push)
        callback.invoke(push)
    }
}
