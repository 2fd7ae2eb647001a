package unnamed

/**
 * Dismisses the controller's buttonBarHost, or does nothing when it is null.
 */
class DismissCallbackLambda(val controller: WakeUpController) : () -> Unit {
    override fun invoke() {
        controller.buttonBarHost?.dismiss()
    }
}
