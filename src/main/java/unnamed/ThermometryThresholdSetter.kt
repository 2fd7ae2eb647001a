/*
 * Acts as a one-argument function that converts its input to a float and launches a coroutine in
 * the thermometry view model's scope to submit that threshold.
 */
package unnamed

import com.hikvision.hikconnect.thermometry.set.ThermometrySettingActivity

/**
 * 在 viewModel 的协程作用域中提交新的数值
 */
class ThermometryThresholdSetter(private val activity: ThermometrySettingActivity) :
    (Any?) -> Unit {
    override fun invoke(input: Any?) {
        // Throws if input is null or not a Number; an Int 5 becomes 5.0f.
        val value = (input as Number).toFloat()
        val viewModel = activity.viewModel
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(viewModel),
            null,
            null,
            ThermometryThresholdBlock(viewModel, value, null),
            3,
            null
        )
    }
}
