/*
 * Each call pushes one false value to the given RxJava emitter.
 */
package unnamed

import io.reactivex.ObservableEmitter

/**
 * 发射事件 false
 */
class EmitFalseAction2(val subject: ObservableEmitter<Boolean>) : () -> Unit {
    override operator fun invoke() {
        subject.onNext(false)
    }
}
