package unnamed

/** The tip's cancel (registers itself on the dialog): closes the tip and the message page. */
class TransferTipNegativeListener(private val dialog: SiteTransferTipDialog) {
    init {
        dialog.negativeListener = this
    }

    fun onClick() {
        dialog.dismiss()
        dialog.activity?.finish()
    }
}
