package unnamed

/** Reports to the play window that the device did not wake up. */
class SendMessageCallback(private val sendMessageAction: () -> Unit) : () -> Unit {
    override fun invoke() = sendMessageAction()
}
