/*
 * Deferred callback that holds a string fixed at construction and hands it to the presenter's view
 * when invoked.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.relay.RelayOutputConfigPresenter

/**
 * 将输入值更新到继电器输出界面
 */
class RelayOutputTask(private val presenter: RelayOutputConfigPresenter, private val inputValue: String) : () -> Unit {

    override fun invoke() {
        presenter.view.updateRelayOutput(inputValue)
    }
}
