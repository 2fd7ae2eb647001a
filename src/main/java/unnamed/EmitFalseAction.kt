package unnamed

import io.reactivex.ObservableEmitter as iia

class EmitFalseAction(val emitter: iia<Boolean>) : () -> Unit {

    /**
     * Every call emits FALSE; the emitter is never completed.
     */
    override fun invoke() {
        emitter.onNext(java.lang.Boolean.FALSE)
    }
}
