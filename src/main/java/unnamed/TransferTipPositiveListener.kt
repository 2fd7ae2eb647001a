package unnamed

/** The tip's confirm: closes it, leaving the page to answer the transfer. */
class TransferTipPositiveListener(private val dialog: SiteTransferTipDialog) {
    fun onClick() = dialog.dismiss()
}
