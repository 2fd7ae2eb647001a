/*
 * A full-screen dialog offering two modes; tapping one reports "normal" or "abnormal" to
 * modeListener and then closes the dialog, while tapping the root layout closes it without
 * reporting. The frame style is set in onCreate, before the dialog and its view exist, and the
 * MATCH_PARENT size is set once the view is created.
 */
package com.hikvision.hikconnect.axiom2.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseDialog

class OneKeyAlarmModeDialogFragment : BaseDialog() {

    /**
     * Set by the caller; when null a choice only closes the dialog.
     */
    var modeListener: OnModeSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment styles must be set before the dialog is created, which is why this
        // happens in onCreate.
        setStyle(
            STYLE_NO_FRAME,
            com.hikvision.hikconnect.axiom2.R.style.CommonDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            com.hikvision.hikconnect.axiom2.R.layout.fragment_onekeyalarm_mode_axiom2_component,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        (this.view?.findViewById<View>(com.hikvision.hikconnect.axiom2.R.id.tv_normal) as TextView)
            .setOnClickListener { onNormalClick(it) }
        (this.view?.findViewById<View>(com.hikvision.hikconnect.axiom2.R.id.tv_abnormal) as TextView)
            .setOnClickListener { onAbnormalClick(it) }
        (this.view?.findViewById<View>(com.hikvision.hikconnect.axiom2.R.id.root_layout) as RelativeLayout)
            .setOnClickListener { onRootClick(it) }
    }

    private fun onNormalClick(v: View?) {
        // The listener is called before dismiss, so it receives the choice while the dialog is
        // still attached.
        modeListener?.onModeSelected("normal")
        dismiss()
    }

    private fun onAbnormalClick(v: View?) {
        modeListener?.onModeSelected("abnormal")
        dismiss()
    }

    private fun onRootClick(v: View?) {
        dismiss()
    }

    /**
     * Receives the chosen mode as one of the two fixed strings "normal" or "abnormal".
     */
    interface OnModeSelectListener {
        fun onModeSelected(mode: String)
    }
}
