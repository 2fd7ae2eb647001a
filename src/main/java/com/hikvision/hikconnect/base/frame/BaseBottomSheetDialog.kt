/*
 * Base bottom sheet whose size is computed in onCreate, applied in onCreateDialog and corrected
 * after the first layout in onStart. onCreate sets maxHeight to the screen height minus 60 dp and
 * minHeight to 280 dp, then calls onSizeInitialized so subclasses can change wrapType or hideable
 * before the dialog is built. onCreateDialog inflates getLayoutId into dialogView and, for
 * MATCH_PARENT, fixes both height and peek height at maxHeight. onStart expands the sheet and
 * posts adjustDialogHeight to clamp the measured height. View calls go to a ViewHelper, and a
 * second LoadingDialog can be kept in waitingDialog.
 */
package com.hikvision.hikconnect.base.frame

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.disposables.CompositeDisposable
import unnamed.AppUtils
import unnamed.BaseView
import unnamed.LoadingDialog
import unnamed.MessagePresenter
import unnamed.R
import unnamed.ViewHelper

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment(), BaseView {

    /**
     * Set in onCreateDialog; because it is lateinit, reading it earlier throws.
     */
    lateinit var dialogView: View
    /**
     * Behavior of the sheet container that wraps dialogView; it can only be looked up after
     * setContentView has attached dialogView.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    protected val disposables = CompositeDisposable()

    /**
     * MATCH_PARENT makes onCreateDialog fix the height at maxHeight; WRAP_CONTENT keeps the
     * inflated layout's height, which adjustDialogHeight later clamps.
     */
    var wrapType = WrapType.MATCH_PARENT

    /**
     * Only false has an effect: onStart then turns hiding off, while true leaves the behavior's
     * own setting.
     */
    protected var hideable = true

    /**
     * Both defaults are replaced with pixel values in onCreate.
     */
    private var maxHeight: Int = 500

    private var minHeight: Int = 280

    private var viewHelper: ViewHelper? = null

    protected var waitingDialog: LoadingDialog? = null

    override fun showWaitingDialog() {
        viewHelper?.showLoadingDialog(null)
    }

    /**
     * This dialog is kept in waitingDialog, apart from the one viewHelper shows.
     * dismissWaitingDialog dismisses both.
     */
    open fun showLoadingDialog() {
        waitingDialog = LoadingDialog(requireContext(), R.style.hc_waiting_dialog).apply {
            setCancelable(false)
            show()
        }
    }

    override fun dismissWaitingDialog() {
        viewHelper?.dismissWaitingDialog()
        // Clearing the field to null means a later call has no own dialog left to dismiss.
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    override fun showToast(resId: Int) {
        viewHelper?.showToast(resId)
    }

    override fun attachPresenter(presenter: MessagePresenter) {
        viewHelper?.attachPresenter(presenter) ?: throw IllegalStateException()
    }

    enum class WrapType {
        MATCH_PARENT, WRAP_CONTENT
    }

    /**
     * dialog 布局id
     */
    abstract fun getLayoutId(): Int


    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate, so the helper exists for anything the superclass
        // triggers.
        viewHelper = ViewHelper(requireContext(), lifecycle)
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
        val screenHeight = Utils.getScreenHeight(context)
        val padding = context?.let { AppUtils.dpToPxInt(it, 60f) }
        // Example: if dpToPxInt gives 180 px for 60 dp, a 1920 px screen yields maxHeight 1740.
        maxHeight = screenHeight - padding!!
        minHeight = context?.let { AppUtils.dpToPxInt(it, 280f) }!!
        onSizeInitialized()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialogView = LayoutInflater.from(context).inflate(getLayoutId(), null)
        dialog.setContentView(dialogView)
        // BottomSheetBehavior.from throws if the parent view has no BottomSheetBehavior attached.
        behavior = BottomSheetBehavior.from(dialogView.parent as View)
        val layoutParams = dialogView.layoutParams
        if (wrapType == WrapType.MATCH_PARENT) {
            layoutParams.height = maxHeight
            dialogView.layoutParams = layoutParams
            behavior.peekHeight = maxHeight
        }
        // The hook runs after the size rules are applied and before the dialog is returned.
        onDialogReady()
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        viewHelper?.release()
        // Also dismisses a dialog from showLoadingDialog that is still showing.
        waitingDialog?.dismiss()
        waitingDialog = null
        disposables.dispose()
    }

    @SuppressLint("RestrictedApi")
    override fun onStart() {
        super.onStart()
        // The sheet is expanded on every start, not only the first.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if (!hideable)
            behavior.isHideable = false
        // Posting defers the clamp until after layout, so dialogView.height is the measured value
        // and not 0.
        dialogView.post {
            adjustDialogHeight(this)
        }
        // The listener is set again on every start; it dismisses the fragment along with its
        // dialog.
        dialog?.setOnDismissListener {
            handleDismiss(this, it)
        }
    }

    /**
     * 在 size 初始化后调用，可以配置 height wrapType hideable 等等
     */
    open fun onSizeInitialized() {
    }

    /**
     * 在 dialog 创建完成后调用
     */
    open fun onDialogReady() {
    }

    companion object {
        @SuppressLint("RestrictedApi")
        fun handleDismiss(dialog: BaseBottomSheetDialog, dialogInterface: DialogInterface) {
            dialog.dismiss()
        }

        /**
         * Clamps the laid-out dialog height between the minimum and maximum heights.
         */
        @SuppressLint("RestrictedApi")
        fun adjustDialogHeight(dialog: BaseBottomSheetDialog) {
            // Example: with minHeight 840 and maxHeight 1740, a view 600 px tall becomes 840, one
            // 2000 px tall becomes 1740 and one 1200 px tall is left alone; the peek height
            // follows the new height.
            if (dialog.dialogView.height < dialog.minHeight) {
                val layoutParams = dialog.dialogView.layoutParams
                layoutParams.height = dialog.minHeight
                dialog.dialogView.layoutParams = layoutParams
                dialog.behavior.peekHeight = dialog.minHeight
            } else if (dialog.dialogView.height > dialog.maxHeight) {
                val layoutParams = dialog.dialogView.layoutParams
                layoutParams.height = dialog.maxHeight
                dialog.dialogView.layoutParams = layoutParams
                dialog.behavior.peekHeight = dialog.maxHeight
            }
        }

    }

}
