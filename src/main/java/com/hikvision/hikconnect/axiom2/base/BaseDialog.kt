/*
 * Base dialog fragment that forwards the same view-contract calls to a ViewDelegate built in
 * onCreate. Once the host activity is created, it sizes and places its window from the width,
 * height and gravity fields. Unlike the base activity and fragment, it collects no Rx
 * subscriptions.
 */
package com.hikvision.hikconnect.axiom2.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.hikvision.hikconnect.axiom2.util.Utils
import unnamed.AXProViewContract
import unnamed.CardReaderSettingView
import unnamed.ViewDelegate

open class BaseDialog : DialogFragment(), CardReaderSettingView {

    @JvmField
    var viewDelegate: ViewDelegate? = null

    /**
     * Read only in onActivityCreated, so they must be set before that point. By default the window
     * wraps its content and is centred.
     */
    @JvmField
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    @JvmField
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    @JvmField
    var gravity: Int = Gravity.CENTER

    override fun dismissWaitingDialog()  = viewDelegate?.dismissWaitingDialog() ?: Unit

    override fun bindPresenter(presenter: AXProViewContract) = viewDelegate?.bindPresenter(presenter) ?: throw IllegalStateException()

    /**
     * The dialog's window exists here, after super. If the fragment shows no dialog, the null-safe
     * calls skip every step. The attributes are assigned back at the end so the window applies the
     * new size and gravity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 这一步用来去除四周白边
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

        val layoutParams = dialog?.window?.attributes
        layoutParams?.gravity = gravity
        layoutParams?.width = width
        layoutParams?.height = height
        dialog?.window?.attributes = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // activity!! throws if the fragment is not attached when onCreate runs. The delegate is
        // built before super.onCreate, the same order the activity uses.
        viewDelegate = ViewDelegate(activity!!, lifecycle)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewDelegate?.onDestroy()
    }

    override fun getViewContext(): Context? = activity

    override fun showToast(content: String) = viewDelegate?.showToast(content) ?: Unit

    override fun showWaitingDialog() = viewDelegate?.showWaitingDialog(null) ?: Unit

    override fun showToast(resId: Int) = viewDelegate?.context?.let {  Utils.showToast(it, it.getString(resId)) } ?: Unit

    override fun showWaitingDialog(text: String?) = viewDelegate?.showWaitingDialog(text) ?: Unit
}
