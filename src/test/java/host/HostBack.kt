package host

import android.app.Activity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * The system's back on a page, as on a phone: `Activity.onBackPressed` ends (for a page over another) in the page's
 * own `finish()`, which the page may override (a full-screen page hands its player back there); Robolectric's shadow
 * marked the page finished without calling it. The page's managed dialogs stay as [ShadowManagedDialogs] makes them.
 */
@Implements(Activity::class)
class HostBack : ShadowManagedDialogs() {
    @field:RealObject
    private lateinit var page: Activity

    @Implementation
    override fun onBackPressed() = page.finish()
}
