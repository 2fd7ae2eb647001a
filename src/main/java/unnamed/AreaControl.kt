package unnamed

/** What the edition of the app allows around areas. */
interface AreaControl {
    /** Whether the user chooses the area (and with it the servers) before signing in. */
    fun isAreaSelectEnabled(): Boolean
}
