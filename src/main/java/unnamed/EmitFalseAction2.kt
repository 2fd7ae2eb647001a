package unnamed

import io.reactivex.ObservableEmitter as iia

/**
 * 发射事件 false
 */
class EmitFalseAction2(val subject: iia<Boolean>) : () -> Unit {
    override operator fun invoke() {
        // Every call pushes false; nothing is kept between calls.
        subject.onNext(false)
    }
}
