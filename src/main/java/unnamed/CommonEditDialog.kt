/*
 * Shows an input dialog with a title, an optional message, a text field and confirm/cancel
 * buttons; Builder is the usual way in and sets each view after the constructor has inflated the
 * layout. Confirm reads the field, runs inputValidator if one is set, then either passes the text
 * to inputListener and closes, or marks the field as in error and leaves the dialog open. The
 * positive button starts disabled, and a text watcher built with this dialog is attached to the
 * field.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import com.hikvision.hikconnect.sdk.widget.ClearEditText
import unnamed.ButtonEnableWatcher as EditDialogTextWatcher

/**
 * Whenever flags has the FLAG_EDITEXT bit, themeResId is ignored and R.style.CommonEditDialog is
 * used; a null context throws because of the !! on it.
 */
class CommonEditDialog(context: Context?, themeResId: Int, flags: Int) : Dialog(context!!, if (flags and FLAG_EDITEXT != 0) R.style.CommonEditDialog else themeResId) {
    @JvmField
    var inputValidator: InputValidator? = null
    @JvmField
    var inputListener: InputListener? = null

    /**
     * Checked only when confirm is pressed: true lets the text through to the listener, false
     * keeps the dialog open and calls onValidateFailed.
     */
    interface InputValidator {
        /**
         * 验证输入是否合法
         * @param text 输入框文本
         * @return 验证通过返回true，验证失败返回false
         */
        fun validate(text: String): Boolean

        /**
         * 验证失败处理
         */
        fun onValidateFailed()
    }

    interface InputListener {
        fun onConfirm(text: String)
    }

    /**
     * Fields are left null unless set, and each is read only once, by build().
     */
    class Builder(@JvmField val context: Context) {
        @JvmField
        var title: String? = null
        @JvmField
        var message: String? = null
        @JvmField
        var positiveText: String? = null
        @JvmField
        var negativeText: String? = null
        @JvmField
        var text: String? = null
        @JvmField
        var hint: String? = null
        @JvmField
        var inputType: Int? = null
        @JvmField
        var inputListener: InputListener? = null
        @JvmField
        var maxLength: Int? = null
        @JvmField
        var inputValidator: InputValidator? = null

        /**
         * The constructor has already inflated the layout, so every findViewById below finds its
         * view.
         */
        fun build(): CommonEditDialog {
            val dialog = CommonEditDialog(context, 0, FLAG_EDITEXT)
            dialog.findViewById<TextView>(R.id.dialog_title).text = title
            // A null or empty message hides the message view entirely, so it leaves no blank gap.
            dialog.findViewById<TextView>(R.id.dialog_message).visibility = if (message == null || message!!.isEmpty()) View.GONE else View.VISIBLE
            dialog.findViewById<TextView>(R.id.dialog_message).text = message
            (dialog.findViewById<ClearEditText>(R.id.dialog_input)).setText(text)
            // Puts the cursor after the preset text: text "abc" puts it at 3, and null text puts
            // it at 0.
            dialog.findViewById<ClearEditText>(R.id.dialog_input).setSelection(if (text == null) 0 else text!!.length)
            dialog.findViewById<ClearEditText>(R.id.dialog_input).hint = hint
            dialog.findViewById<Button>(R.id.btn_positive).text = positiveText
            dialog.inputListener = inputListener
            dialog.findViewById<Button>(R.id.btn_negative).text = negativeText
            // Overrides the input type set in init, and falls back to 32 when inputType is null.
            dialog.findViewById<ClearEditText>(R.id.dialog_input).inputType = if (inputType == null) 32 else inputType!!
            dialog.inputValidator = inputValidator
            if (maxLength != null) {
                // Assigning filters replaces any filters the field already had with this single
                // length limit.
                dialog.findViewById<ClearEditText>(R.id.dialog_input).filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(maxLength!!))
            }
            return dialog
        }
    }

    private fun handleCancel(v: View) {
        dismiss()
    }

    /**
     * With no validator, any text, even an empty one, counts as valid.
     */
    private fun handleConfirm(v: View) {
        val inputText = (findViewById<ClearEditText>(R.id.dialog_input)).text.toString()
        if (inputValidator == null || inputValidator!!.validate(inputText)) {
            if (inputListener != null) {
                // The listener runs before dismiss(), so it sees the dialog still showing.
                inputListener!!.onConfirm(inputText)
            }
            dismiss()
        } else {
            // On failure the same text is written back to the field and the cursor is moved to its
            // end, and the dialog stays open.
            findViewById<ClearEditText>(R.id.dialog_input).showErrorState()
            findViewById<ClearEditText>(R.id.dialog_input).setText(findViewById<ClearEditText>(R.id.dialog_input).text)
            findViewById<ClearEditText>(R.id.dialog_input).setSelection(findViewById<ClearEditText>(R.id.dialog_input).text!!.length)
            if (inputValidator != null) {
                inputValidator!!.onValidateFailed()
            }
        }
    }

    companion object {
        private const val FLAG_EDITEXT = 0x02
    }

    init {
        // Inflated with a null parent, so the root layout's own layout params are not applied.
        setContentView(LayoutInflater.from(getContext()).inflate(
            R.layout.common_editview_dialog, null))

        findViewById<ClearEditText>(R.id.dialog_input).inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        //默认获取焦点
        val context = getContext()
        val input = findViewById<ClearEditText>(R.id.dialog_input)
        input.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)

        // The button stays disabled until something turns it back on, so confirm cannot fire at
        // first.
        findViewById<Button>(R.id.btn_positive).setEnabled(false)

        findViewById<Button>(R.id.btn_negative).setOnClickListener(View.OnClickListener { v: View -> handleCancel(v) })
        findViewById<Button>(R.id.btn_positive).setOnClickListener(View.OnClickListener { v: View -> handleConfirm(v) })

        // Added last, after the buttons have their click handlers; the watcher is given the whole
        // dialog.
        findViewById<ClearEditText>(R.id.dialog_input).addTextChangedListener(EditDialogTextWatcher(this))
    }
}
