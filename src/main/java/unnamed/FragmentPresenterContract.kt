package unnamed

/** A component of the older live pages with buttons of its own in the page (null: none). */
interface FragmentPresenterContract {
    fun getOperationButton(): AlarmHintView?
}
