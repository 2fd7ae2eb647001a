package host

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/**
 * An activity's managed dialogs as Android makes them: `showDialog(id, args)` creates the dialog with
 * `onCreateDialog(id, args)`, lets it create its views and prepares it with its arguments, where Robolectric's own shadow calls
 * `onCreateDialog(id)` alone, so a page that overrides the two-argument form showed nothing.
 */
@Implements(Activity::class)
open class ShadowManagedDialogs : ShadowActivity() {

    @Implementation
    override fun showDialog(id: Int, args: Bundle?): Boolean {
        val dialogs = ReflectionHelpers.getField<MutableMap<Int, Dialog>>(this, "dialogForId")
        if (dialogs[id] == null) {
            val activity = ReflectionHelpers.getField<Activity>(this, "realActivity")
            val dialog = ReflectionHelpers.callInstanceMethod<Dialog?>(activity, "onCreateDialog",
                from(Int::class.javaPrimitiveType, id), from(Bundle::class.java, args)) ?: return false
            ReflectionHelpers.callInstanceMethod<Any?>(dialog, "dispatchOnCreate", from(Bundle::class.java, null))
            ReflectionHelpers.callInstanceMethod<Any?>(activity, "onPrepareDialog",
                from(Int::class.javaPrimitiveType, id), from(Dialog::class.java, dialog), from(Bundle::class.java, args))
            dialogs[id] = dialog
        }
        return super.showDialog(id, args)
    }
}
