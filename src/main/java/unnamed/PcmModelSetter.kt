/*
 * Function object that stores the PcmModel it is called with into a shared ObjectRef, so the
 * caller can read the last value after invoking it.
 */
package unnamed

import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import kotlin.jvm.internal.Ref

internal class PcmModelSetter(private val modelRef: Ref.ObjectRef<PcmModel?>) : (PcmModel) -> Unit {
    override fun invoke(pcmModelIn: PcmModel) {
        modelRef.element = pcmModelIn
    }
}
