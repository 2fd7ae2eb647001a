package unnamed

/** Whether the confirm dialog last shown was answered, for the page that shows the next one. */
class DialogManager {
    var confirmed = false
        private set

    fun update(confirmed: Boolean) {
        this.confirmed = confirmed
    }

    companion object {
        @JvmStatic
        val instance = DialogManager()
    }
}
