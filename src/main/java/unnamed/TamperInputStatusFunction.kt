/*
 * Applies the tamper input mode chosen in an option item to a copy of the presenter's output
 * module info, then passes both to updateOutputModule. Nothing happens when outputModuleInfo is
 * null.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.extdev.extset.OutputModulePresenter
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.TamperInputItem

import kotlin.Unit
import kotlin.collections.firstOrNull

/**
 * 防拆输入变化
 */
class TamperInputStatusFunction(private val receiver: OutputModulePresenter) : (ExtDevOptionItem) -> Unit {

    override fun invoke(it: ExtDevOptionItem) {
        val updatedOutputInfo = receiver.outputModuleInfo?.copy()
        updatedOutputInfo?.let { item: OutputModuleInfo ->
            item.tamperInputList?.firstOrNull()?.tamperInput?.mode = it.value
            val dataResId = OutputModuleStatusEnum.fromValue(it.value)?.stringId
            // it.value is read as the mode above and is only then replaced with display text, so
            // these lines must stay in this order.
            it.value = receiver.getStatusText(dataResId)
            receiver.updateOutputModule(item, it)
        }
    }
}
