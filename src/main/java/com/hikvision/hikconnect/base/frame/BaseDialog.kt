/*
 * DialogFragment base whose window size, gravity and margin come from protected fields and
 * setDialogMargin, and are applied once in onActivityCreated. Subclasses must set width, height,
 * gravity or the margin before that point for them to take effect. View calls go to a ViewHelper
 * that is created with the host activity in onCreate and released in onDestroy.
 */
package com.hikvision.hikconnect.base.frame

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import unnamed.BaseView
import unnamed.MessagePresenter
import unnamed.ViewHelper

open class BaseDialog : DialogFragment(), BaseView {

    private var viewHelper: ViewHelper? = null

    /**
     * Window sizes in pixels or LayoutParams constants; by default the dialog wraps its content
     * and is centered.
     */
    protected var width = ViewGroup.LayoutParams.WRAP_CONTENT
    protected var height = ViewGroup.LayoutParams.WRAP_CONTENT
    protected var gravity = Gravity.CENTER

    /**
     * Margins in left, top, right, bottom order, all 0 until setDialogMargin is called.
     */
    private val dialogMargin = IntArray(4)

    /** Space left between the window's edges and the dialog, applied with its size. */
    fun setDialogMargin(left: Int, top: Int, right: Int, bottom: Int) {
        dialogMargin[0] = left
        dialogMargin[1] = top
        dialogMargin[2] = right
        dialogMargin[3] = bottom
    }

    fun setCancelableOnTouchOutside(cancelable: Boolean) {
        // Does nothing while the dialog is still null, so it only works once the dialog has been
        // created.
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

    override fun showWaitingDialog() {
        viewHelper?.showLoadingDialog(null)
    }

    override fun dismissWaitingDialog() {
        viewHelper?.dismissWaitingDialog()
    }

    override fun showToast(resId: Int) {
        viewHelper?.showToast(resId)
    }

    override fun attachPresenter(presenter: MessagePresenter) {
        viewHelper?.attachPresenter(presenter) ?: throw IllegalStateException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requireActivity throws if the fragment is not attached.
        viewHelper = ViewHelper(requireActivity(), lifecycle)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The decor padding is the dialog's margin (none unless set), so no other padding shrinks
        // the window size set below.
        dialog?.window?.decorView?.setPadding(dialogMargin[0], dialogMargin[1], dialogMargin[2], dialogMargin[3])
        // The attributes are read, changed and assigned back, because the window applies new
        // layout values when its attributes are set.
        val layoutParams = dialog?.window?.attributes
        layoutParams?.apply {
            // this@BaseDialog is needed because inside apply the bare names refer to the
            // LayoutParams fields.
            gravity = this@BaseDialog.gravity
            width = this@BaseDialog.width
            height = this@BaseDialog.height
        }
        dialog?.window?.attributes = layoutParams
    }

    override fun onDestroy() {
        super.onDestroy()
        viewHelper?.release()
    }
}
