package unnamed

import android.widget.ImageButton

/**
 * Callback that stores the value for the key and shows the image on the button when it gets true.
 */
class ImageButtonCallback(
    private val presenter: ImageButtonPresenter,
    private val key: String,
    private val value: String,
    private val button: ImageButton
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        // False leaves values and image unchanged. True overwrites any earlier value stored for
        // key.
        if (selected) {
            presenter.values[key] = value
            presenter.showImage(button, key)
        }
    }
}
