/*
 * A non-cancellable, full-width dialog that closes itself either when the cancel view is tapped or
 * 3000 ms after its view is created. Both routes dismiss with state loss allowed and then run the
 * optional onDismissCallback. A shared flag ensures the callback runs at most once, even if the
 * tap and the timer both fire.
 */
package com.hikvision.hikconnect.play.mainplay.pageworker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.base.frame.BaseDialog
import unnamed.R

class RecoveryDialog(
    private val onDismissCallback: (() -> Unit)? = null
): BaseDialog() {

    /**
     * Set by whichever comes first, the cancel tap or the timeout; the later one then returns
     * early.
     */
    private var dismissHandled = false
    private lateinit var btnCancel: View

    private fun onCancelClicked(v: View){
        if (dismissHandled) return
        dismissHandled = true
        dismissAllowingStateLoss()
        onDismissCallback?.invoke()
    }

    private fun onRecoveryTimeout(){
        if (dismissHandled) return
        dismissHandled = true
        dismissAllowingStateLoss()
        onDismissCallback?.invoke()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val lp = dialog?.window?.attributes
        // Once the activity exists, a horizontal margin of 0.2 is set on the window attributes,
        // but only when the dialog and its window are present.
        lp?.horizontalMargin = 0.2f
        dialog?.window?.attributes = lp
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(
            R.layout.recover_recent_live_fragment,
            container, false
        )
        btnCancel = root.findViewById(R.id.cancel_recovery_layout)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Back presses and outside taps do not close it, leaving only the cancel view and the
        // timer.
        setCancelable(false)

        btnCancel.setOnClickListener {
            onCancelClicked(it)
        }

        // If the user does nothing, the dialog closes and the callback runs about 3 s after the
        // view is created.
        view.postDelayed({
            onRecoveryTimeout()
        }, 3000)
    }
}
