/*
 * The device-transfer form hosted by DeviceTransferActivity. It inflates the layout, watches the
 * account field with AccountInputWatcher and gives the clear icon the job of emptying that field.
 * The ensure button, disabled at first, shows the host's waiting dialog and asks the presenter to
 * transfer the key_device_id device to the trimmed account. The view callbacks go to the host
 * BaseActivity, and the presenter is destroyed with the view.
 */
package com.hikvision.hikconnect.devicesetting.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AccountInputWatcher
import unnamed.R
import unnamed.TransferExcuteView

/**
 * The transfer form of DeviceTransferActivity (key_device_id): the receiving account's e-mail or
 * phone, a clear icon, and the button that hands the device over.
 */
class TransferExcuteFragment : Fragment(), TransferExcuteView {

    private val presenter = TransferExcutePresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_transfer_excute, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<EditText>(R.id.edit_input_account)
        input.addTextChangedListener(AccountInputWatcher(this))
        view.findViewById<View>(R.id.edit_account_clear_img).setOnClickListener { input.setText("") }
        view.findViewById<Button>(R.id.ensure_btn).apply {
            // The button starts disabled; AccountInputWatcher is the only other code in this page
            // given the fragment.
            isEnabled = false
            setOnClickListener {
                (activity as BaseActivity).showWaitingDialog()
                presenter.transferDevice(requireActivity().intent.getStringExtra("key_device_id")!!, input.text.toString().trim())
            }
        }
    }

    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    /**
     * These delegates cast the host to BaseActivity, so the fragment only works inside a
     * BaseActivity.
     */
    override fun dismissWaitingDialog() = (activity as BaseActivity).dismissWaitingDialog()

    override fun showToast(resId: Int) = (activity as BaseActivity).showToast(resId)

    override fun showToast(content: String) = (activity as BaseActivity).showToast(content)

    /**
     * view? skips the update when the result arrives after the view is gone.
     */
    override fun onUsernameLoaded(username: String?) {
        view?.findViewById<EditText>(R.id.edit_input_account)?.setText(username)
    }

    /**
     * Finishing the host closes the whole transfer page after the success toast.
     */
    override fun onTransferSuccess() {
        showToast(R.string.transfer_success)
        activity?.finish()
    }
}
