package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.hikvision.hikconnect.convergence.R

/** Tells the user what a site transfer means before they answer it (rented sites say so). */
class SiteTransferTipDialog(private val isRental: Boolean) : DialogFragment() {

    /** The system's re-creation (after a rotation or a process restore), which closes the tip: see [onCreate]. */
    constructor() : this(false)

    var positiveListener: TransferTipPositiveListener? = null
    var negativeListener: TransferTipNegativeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tip restored with its page has lost its listeners; the page shows its tip again as it starts.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.saas_device_transfer_application)
            .setMessage(if (isRental) R.string.saas_transfer_rental_tip else R.string.saas_transfer_tip)
            .setPositiveButton(R.string.i_know) { _, _ -> positiveListener?.onClick() }
            .setNegativeButton(R.string.hc_public_cancel) { _, _ -> negativeListener?.onClick() }
            .create()
}
