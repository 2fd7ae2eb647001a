/*
 * Shows a dismissible tip in portrait and enlarges the player's window mode by the tip's height
 * while it shows. After the tip container is laid out, the window mode is set to the tip height
 * plus a saved offset. The close icon opens a dialog, and both of its buttons restore that offset,
 * hide the component and mark the TipComponent dismissed. Destroying the view restores the offset
 * again if one was recorded.
 */
package com.hikvision.hikconnect.play.mainplay.component.tip.page

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager
import com.hikvision.hikconnect.playui.common.source.PlaySource
import unnamed.AlertDialogBuilder
import unnamed.PlayComponent
import unnamed.PreferenceKeys
import unnamed.R
import unnamed.TipComponent
import unnamed.ViewIdConstants

class MainTipMessagePortraitFragment : ComponentFragment(), PlayComponent.SourceChangeListener {

    companion object {

        // Window offset before the tip was shown; -1 until first measured
        @JvmField
        var savedOffset = -1

        /**
         * Both buttons share the restore-and-hide path; only the confirm button also sets the
         * preference.
         */
        fun showCancelDialog(fragment: MainTipMessagePortraitFragment, view: View) {
            val builder = AlertDialogBuilder.Builder(fragment.context)
            builder.title = ""
            builder.setMessage(R.string.cancel_tip_layout_dialog_content_text)
            builder.setPositiveButton(R.string.register_abort_dialog_sure) { dialog, which ->
                onCancelTipConfirmed(fragment, dialog, which)
            }
            builder.setNegativeButton(R.string.kCancel) { dialog, which ->
                onCancelTipDismissed(fragment, dialog, which)
            }
            builder.build()
                    .show()
        }

        private fun onCancelTipConfirmed(fragment: MainTipMessagePortraitFragment, dialog: DialogInterface, which: Int) {
            PreferenceKeys.notShowLocalDevicePlayFailedTip.set(true)
            dialog.dismiss()
            fragment.restoreDefaultOffset()
            (fragment.component as? TipComponent)?.run {
                tipDismissed = true
            }
        }

        private fun onCancelTipDismissed(fragment: MainTipMessagePortraitFragment, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            fragment.restoreDefaultOffset()
            (fragment.component as? TipComponent)?.run {
                tipDismissed = true
            }
        }

    }

    /**
     * It unregisters itself before doing anything else, so it runs once per attach and later
     * layout passes do not resize the window again.
     */
    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view?.findViewById<ConstraintLayout>(ViewIdConstants.tip_container)?.run {
                viewTreeObserver?.removeOnGlobalLayoutListener(this@MainTipMessagePortraitFragment.layoutListener)
            }
            // savedOffset lives in the companion, so once measured it is shared by later
            // instances; nothing here resets it. If the component or its fragment is missing it
            // stays -1 and is retried next time, while a missing layout manager records 0.
            if (savedOffset == -1) {
                savedOffset = component?.fragment?.let {
                    (it.getLayoutManager() as WindowModeLayoutManager?)
                            ?.itemHeight
                            ?: 0
                } ?: -1
            }
            // If the container is not found, the height is 0 and the window stays at the saved
            // offset.
            val tipHeight: Int =
                    (view?.findViewById<ConstraintLayout>(ViewIdConstants.tip_container))
                            ?.run { measuredHeight }
                            ?: 0
            component?.fragment?.run {
                // For example, an item height of 600 and a tip 80 high give setWindowMode(680),
                // and a later restore passes 600.
                setWindowMode(tipHeight + savedOffset)
            }
        }

    }

    override fun createView(inflater: LayoutInflater): View {
        // This registration is undone in onDestroyView; both source callbacks below are empty.
        component?.addSourceChangeListener(this)
        return inflater.inflate(R.layout.main_tip_message_layout, null, false)
    }

    override fun initViews(view: View) {
        this.view?.findViewById<ConstraintLayout>(ViewIdConstants.tip_container)?.run {
            // The tip's height is only known after layout, so the window is resized from the
            // listener rather than here.
            viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }
        this.view?.findViewById<ImageView>(ViewIdConstants.icon_close)?.run {
            setOnClickListener {
                showCancelDialog(this@MainTipMessagePortraitFragment, it)
            }
        }
    }

    /**
     * Puts the window back to savedOffset, which can still be -1 if it was never measured, and
     * then hides the tip component.
     */
    fun restoreDefaultOffset() {
        component?.fragment?.run {
            setWindowMode(savedOffset)
        }
        component?.hide()
    }

    override fun onSourceSelected(source: PlaySource) {
    }

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<ConstraintLayout>(ViewIdConstants.tip_container)?.run {
            viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        component?.removeSourceChangeListener(this@MainTipMessagePortraitFragment)
        // Skips the restore while savedOffset is still the unmeasured -1.
        if (savedOffset >= 0) {
            component?.fragment?.run {
                setWindowMode(savedOffset)
            }
        }
    }

}
