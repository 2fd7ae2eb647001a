/*
 * Wraps an emitter so that each invocation pushes false to it.
 */
package unnamed

import io.reactivex.ObservableEmitter

class EmitFalseAction(val emitter: ObservableEmitter<Boolean>) : () -> Unit {

    override fun invoke() {
        emitter.onNext(java.lang.Boolean.FALSE)
    }
}
