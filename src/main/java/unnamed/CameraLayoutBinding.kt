package unnamed

import android.view.View

/**
 * The included channel card view of a card list item.
 */
class CameraLayoutBinding(val root: View)
