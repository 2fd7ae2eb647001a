package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Edits the custom button bar: the buttons in the bar (shortcuts) and the others under "more".
 * Closing a shortcut moves it to the end of "more"; tapping the mark of a "more" button moves it to
 * the end of the shortcuts. Confirming hands [onConfirm] the number of shortcuts; [saveButtonOrder]
 * then keeps the new order, shortcuts first.
 */
class ButtonEditDialog(
    @JvmField val mainButtons: MutableList<DeviceConfig>,
    @JvmField val subButtons: MutableList<DeviceConfig>,
) : DialogFragment() {

    /** The system's re-creation (after a process restore), which closes the editor: see [onCreate]. */
    constructor() : this(mutableListOf(), mutableListOf())

    var onConfirm: (ButtonEditDialog.(Int) -> Unit)? = null

    /** Every button in its new order: the shortcuts, then the others. */
    val buttons: List<DeviceConfig> get() = mainButtons + subButtons

    private val mainAdapter by lazy { ShortcutButtonEditAdapter(requireContext(), mainButtons) }
    private val subAdapter by lazy { ShortcutButtonEditAdapter(requireContext(), subButtons) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An editor restored with its page has neither the bar's buttons nor [onConfirm].
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_button_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainAdapter.listener = object : ShortcutItemClickListener {
            override fun onItemClose(deviceConfig: DeviceConfig) = move(deviceConfig, mainButtons, subButtons)
        }
        subAdapter.listener = object : ShortcutItemClickListener {
            override fun onItemClose(deviceConfig: DeviceConfig) = move(deviceConfig, subButtons, mainButtons)
        }
        view.findViewById<RecyclerView>(R.id.shortcut_button_list).run {
            layoutManager = GridLayoutManager(context, 4)
            adapter = mainAdapter
        }
        view.findViewById<RecyclerView>(R.id.more_button_list).run {
            layoutManager = GridLayoutManager(context, 4)
            adapter = subAdapter
        }
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.confirm_btn).setOnClickListener {
            onConfirm?.invoke(this, mainButtons.size)
            dismiss()
        }
    }

    private fun move(button: DeviceConfig, from: MutableList<DeviceConfig>, to: MutableList<DeviceConfig>) {
        // The bar keeps at least one shortcut.
        if (from === mainButtons && mainButtons.size <= 1) return
        from.remove(button)
        to.add(button)
        mainAdapter.notifyDataSetChanged()
        subAdapter.notifyDataSetChanged()
    }

    /** Gives each button its place in the new order, counted from 1 in the current play mode. */
    fun saveButtonOrder() {
        buttons.forEachIndexed { index, button ->
            (button as? BasePlayControl)?.setSavedValue(index + 1)
        }
        // The bar sorts its buttons again by the new order and count.
        (buttons.firstOrNull() as? BasePlayControl)?.refresh()
    }
}
