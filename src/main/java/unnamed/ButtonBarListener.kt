package unnamed

/**
 * The page of a button bar, as its component and buttons see it: it learns the support that
 * hands out the buttons and redraws them when asked.
 */
interface ButtonBarListener<T> : PlayCallback {
    fun setSupport(support: ButtonBarSupport<T>) {}
    fun onSupport(support: ButtonBarSupport<T>) = setSupport(support)
    fun onRefreshRequested() {}
    fun refreshButtons() = onRefreshRequested()
    fun onRefresh() = refreshButtons()
    fun onRefreshNeeded() = refreshButtons()
    fun onChanged() = refreshButtons()
    fun onStateChanged() = refreshButtons()
    fun onClear() {}
    fun onStart() {}
    fun onStop() {}
    fun setSize(size: Int) {}
    fun setDimensions(width: Int, height: Int) {}
    fun setFlag(boolean: Boolean) {}
    fun clearFlag() {}
    fun clearFlag2() {}
    fun setFlagWithText(value: Int, text: String?) {}
    fun onPositionChanged(index: Int) {}
    fun stopCleanup() {}
    fun hideMainLayout() {}
    fun showMainLayout() {}
}
