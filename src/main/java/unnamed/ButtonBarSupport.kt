package unnamed

/** Hands a button bar's page the buttons it shows. */
interface ButtonBarSupport<T> {
    fun getButtonList(): List<T>
}
