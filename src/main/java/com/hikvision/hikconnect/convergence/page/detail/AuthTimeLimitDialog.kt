/*
 * Bottom sheet that lets the user pick how long an authorization lasts. The host puts an int under
 * "auth_type" in the arguments and sets onTimeSelected. Once the view exists, five rows are bound
 * to the AuthTimeLimit values ONE_HOUR through PERMANENT. Tapping a row reports the auth type with
 * the chosen limit and closes the sheet, while Cancel only closes it.
 */
package com.hikvision.hikconnect.convergence.page.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.R


/**
 * 授权时间限制选择弹框
 * Authorization Time Limit Selection Dialog
 */
class AuthTimeLimitDialog : BottomSheetDialogFragment() {

    /**
     * If this stays null, a row tap only dismisses the sheet, so the host has to set it before the
     * user can pick.
     */
    var onTimeSelected: ((authType: Int, authTimeLimit: AuthTimeLimit) -> Unit)? = null

    /**
     * Falls back to 0 when there are no arguments or no "auth_type" key.
     */
    private var authType: Int = 0

    /**
     * 取消按钮点击 / Cancel button click
     */
    private fun onCancelClick() {
        dismiss()
    }

    /**
     * 时间选项点击 / Time item click
     */
    private fun onTimeItemClick(authTimeLimit: AuthTimeLimit) {
        // The choice is reported before dismiss is called, while the fragment is still attached.
        onTimeSelected?.invoke(authType, authTimeLimit)
        dismiss()
    }

    /**
     * 绑定时间选项 / Bind time option
     */
    fun bindTimeItem(view: TextView, authTimeLimit: AuthTimeLimit) {
        // Replaces any text from the layout with the enum's label.
        view.text = authTimeLimit.label
        view.setOnClickListener { onTimeItemClick(authTimeLimit) }
    }

    /**
     * 创建视图 / Create view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_auth_time_limit, container, false)
    }

    /**
     * 视图创建完成 / View created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        authType = arguments?.getInt("auth_type", 0) ?: 0

        // 绑定时间
        bindTimeItem(requireView().findViewById(R.id.tv_item_one_hour), AuthTimeLimit.ONE_HOUR)
        bindTimeItem(requireView().findViewById(R.id.tv_item_two_hour), AuthTimeLimit.TWO_HOUR)
        bindTimeItem(requireView().findViewById(R.id.tv_item_four_hour), AuthTimeLimit.FOUR_HOUR)
        bindTimeItem(requireView().findViewById(R.id.tv_item_eight_hour), AuthTimeLimit.EIGHT_HOUR)
        bindTimeItem(requireView().findViewById(R.id.tv_item_permanent), AuthTimeLimit.PERMANENT)

        // 取消按钮
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onCancelClick()
        }
    }
}
