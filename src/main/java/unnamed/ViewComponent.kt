package unnamed

/** A component with a view of its own that the page shows and hides. */
interface ViewComponent {
    fun show()
    fun hide()
}
