package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A dialog asking for one line of text. OK hands the text to the callback (onConfirm and onInput),
 * Cancel calls cancel(). Title and message go on dialog (also reached as alertDialog or through
 * builder); the text field takes a hint, length limits, an input type and a first value.
 */
class InputDialog(val context: Context, private var callback: InputCallback?) {

    interface InputCallback {
        fun onConfirm(input: String?) {}
        fun onInput(input: String?) {}
        fun cancel() {}
    }

    val editText = EditText(context).apply { setSingleLine() }
    private val tipView = TextView(context).apply { visibility = android.view.View.GONE }
    private var minLength = 0
    private var positiveText: CharSequence = context.getString(android.R.string.ok)
    private var negativeText: CharSequence = context.getString(android.R.string.cancel)

    /** Opens the keyboard as the dialog shows. */
    var autoFocus = false

    var filters: Array<InputFilter>
        get() = editText.filters
        set(value) {
            editText.filters = value
        }

    val dialog: AlertDialog = AlertDialog.Builder(context).setView(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val pad = (20 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, 0)
        addView(editText)
        addView(tipView)
    }).create()

    val alertDialog: AlertDialog get() = dialog

    /** Title and message set here go straight onto the dialog. */
    val builder: AlertDialog.Builder = object : AlertDialog.Builder(context) {
        override fun setTitle(titleId: Int) = apply { dialog.setTitle(titleId) }
        override fun setTitle(title: CharSequence?) = apply { dialog.setTitle(title) }
        override fun setMessage(messageId: Int) = apply { dialog.setMessage(context.getString(messageId)) }
        override fun setMessage(message: CharSequence?) = apply { dialog.setMessage(message) }
    }

    fun setCallback(callback: InputCallback?) {
        this.callback = callback
    }

    fun setTitle(titleId: Int) = dialog.setTitle(titleId)

    fun setTitle(title: CharSequence?) = dialog.setTitle(title)

    fun setTitleText(title: CharSequence?) = dialog.setTitle(title)

    fun setMessage(message: CharSequence?) = dialog.setMessage(message)

    fun setTip(tip: CharSequence?) {
        tipView.text = tip
        tipView.visibility = if (tip.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    fun setPositiveText(resId: Int) {
        positiveText = context.getString(resId)
    }

    fun setNegativeText(resId: Int) {
        negativeText = context.getString(resId)
    }

    fun setPositiveButtonText(resId: Int) = setPositiveText(resId)

    fun setNegativeButtonText(resId: Int) = setNegativeText(resId)

    fun setHint(resId: Int) = editText.setHint(resId)

    fun setInputHint(resId: Int) = editText.setHint(resId)

    fun setMaxLength(max: Int?) {
        if (max != null) editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
    }

    fun setInputNum(max: Int?) = setMaxLength(max)

    /** Puts text in the field, the cursor at its end. */
    fun setInputText(text: String?) {
        editText.setText(text)
        editText.setSelection(editText.text.length)
    }

    /**
     * OK accepts only text at least this long.
     */
    fun setMinLength(min: Int) {
        minLength = min
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    fun usePasswordInput() = setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

    fun setText(text: String?) {
        editText.setText(text)
        editText.setSelection(editText.text.length)
    }

    fun setInput(text: String?) = setText(text)

    /**
     * Shows the dialog at once for editing.
     */
    fun setEditMode() {
        autoFocus = true
        show(null)
    }

    fun create(): AlertDialog = dialog

    fun build(): AlertDialog = dialog

    fun show() = show(editText.text?.toString())

    /**
     * Shows the dialog with the field holding text.
     */
    fun show(text: String?) {
        setText(text)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText) { _, _ -> }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText) { _, _ -> callback?.cancel() }
        if (autoFocus) dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            val input = editText.text?.toString()
            if ((input?.length ?: 0) < minLength) {
                editText.error = ""
                return@setOnClickListener
            }
            dialog.dismiss()
            callback?.onConfirm(input)
            callback?.onInput(input)
        }
        editText.gravity = Gravity.START
    }

    fun dismiss() = dialog.dismiss()
}
