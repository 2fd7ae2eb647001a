package unnamed

import android.view.View

/**
 * The further views of a device card, looked up only when a card needs them.
 */
class DeviceCardExtraViews(val view: View)
