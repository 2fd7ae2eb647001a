/*
 * DialogFragment base that calls initData in onCreate and initView in onViewCreated, so data setup
 * runs before the view exists. It keeps one waiting dialog, built from requireContext, and
 * replaces or clears it just as the activity base does. The presenter sits in a lateinit field
 * that onDestroy detaches only if it was assigned.
 */
package com.hikvision.ys

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.hikvision.hikconnect.utils.Utils
import unnamed.BaseView2
import unnamed.LoadingDialog
import unnamed.R
import unnamed.RxUtils

abstract class UnionDialog<V : BaseView2, P : RxUtils<V>> : DialogFragment(),
    BaseView2 {
    var waitingDialog: LoadingDialog? = null

    /**
     * getPresenter throws if this was never assigned.
     */
    private lateinit var unionPresenter: P

    abstract fun initView()
    abstract fun initData()

    override fun dismissWaitingDialog() {
        waitingDialog?.takeIf {
            // Dismisses only when an activity is attached and not finishing. With no activity the
            // dialog is left as is, but the reference is still dropped.
            activity?.isFinishing?.not() == true
        }?.also {
            it.dismiss()
        }
        waitingDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The isInitialized check stops onDestroy from throwing when no presenter was assigned.
        if (::unionPresenter.isInitialized) getPresenter().detachView()
    }

    fun getPresenter(): P {
        return unionPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun showToast(resId: Int) {
        Utils.showToast(activity, resId)
    }

    override fun showWaitingDialog() {
        showWaitingDialog(null)
    }

    override fun showWaitingDialog(text: String?) {
        dismissWaitingDialog()
        // requireContext throws if the fragment is not attached to a context.
        waitingDialog =
            LoadingDialog(
                requireContext(),
                R.style.hc_waiting_dialog
            )
        waitingDialog!!.apply {
            setCancelable(false)
            setMessage(text)
            show()
        }
    }
}
