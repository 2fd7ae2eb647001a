package unnamed

/**
 * A tap on one of the options of an options dialog.
 */
fun interface OptionClickListener {
    fun onOptionClick(position: Int)
}
