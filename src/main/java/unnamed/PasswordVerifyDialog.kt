/*
 * Bottom-sheet dialog that asks for a password and hands it to the callback only if the text
 * passes a composition check. The confirm button stays inactive until at least 8 characters are
 * typed, and the text watcher gets this dialog so it can update the button. The views are looked
 * up in onDialogReady, so the lateinit fields must not be used before then. The dialog cannot be
 * cancelled, so it closes only through the close icon.
 */
package unnamed

import androidx.core.content.ContextCompat

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.base.frame.BaseBottomSheetDialog
import com.hikvision.hikconnect.sdk.widget.MultiEditTextLayout

class PasswordVerifyDialog(var callback: (String) -> Unit) :
    BaseBottomSheetDialog() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_verify_pwd
    }

    override fun onSizeInitialized() {
        wrapType = WrapType.WRAP_CONTENT
    }

    override fun onDialogReady() {

        closeIv = dialogView.findViewById(R.id.close_iv)
        confirmBtn = dialogView.findViewById(R.id.confirm_button)
        passwordErrorTv = dialogView.findViewById(R.id.error_password_alert_tv)
        passwordEt = dialogView.findViewById(R.id.password_text)
        passwordEtLayout = dialogView.findViewById(R.id.password_et_layout)
        passwordErrorTv.visibility = View.GONE
        passwordEtLayout.setClearEnable(true)
        passwordEtLayout.setEyeEnable(true)

        // Applies the button state for the starting text before any typing happens.
        updateConfirmButton(passwordEt.text.toString())
        passwordEt.addTextChangedListener(PasswordTextWatcher3(this))

        closeIv.setOnClickListener {
            dismissWaitingDialog()
            dismiss()
        }

        confirmBtn.setOnClickListener {
            val password = passwordEt.text.toString()
            val pwdErrorTips: String
            // 密码不能只由数字或只由同一种大小写字母组成
            pwdErrorTips = if (!"[0-9]*".toRegex().matches(password) && !"[a-z]*".toRegex()
                    .matches(password) && !"[A-Z]*".toRegex()
                    .matches(password) && ".*[a-z0-9A-Z]+.*".toRegex().matches(password)
            ) {
                callback.invoke(passwordEt.text.toString())
                return@setOnClickListener
            } else {
                resources.getString(R.string.error_http_password_retry_invaild)
            }
            showPasswordError(pwdErrorTips)

        }
        // Setting the listener makes the button clickable again, so reapply the state for the current text.
        updateConfirmButton(passwordEt.text.toString())

    }

    fun updateConfirmButton(password: String) {
        val pwdLen = password.length
        // Empty text or fewer than 8 characters makes the button unclickable, with translucent
        // white text (alpha 0x66 in the ARGB color) and the inactive background.
        if (TextUtils.isEmpty(password) || pwdLen < 8) {
            confirmBtn.isClickable = false
            confirmBtn.setTextColor(0x66FFFFFF)
            confirmBtn.setBackgroundResource(R.drawable.hc_v4_button5_bg)
        } else {
            confirmBtn.isClickable = true
            confirmBtn.setTextColor(ContextCompat.getColor(confirmBtn.context, R.color.white))
            confirmBtn.setBackgroundResource(R.drawable.hc_v4_button4_bg)
        }
    }

    fun showPasswordError(message: String) {
        passwordErrorTv.text = message
        passwordErrorTv.visibility = View.VISIBLE
    }

    lateinit var closeIv: ImageView
    lateinit var confirmBtn: Button
    lateinit var passwordErrorTv: TextView
    lateinit var passwordEt: EditText
    lateinit var passwordEtLayout: MultiEditTextLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not dismiss the dialog.
        this.isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // Lets the dialog window resize when the soft keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
