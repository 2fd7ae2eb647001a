// The lookup behind the fragment view accessors that the Kotlin Android Extensions plugin generated:
// a view of the fragment's view by its id, and null once the fragment has no view. As with the
// plugin's platform types, callers use an accessor with or without a safe call.
package kotlinx.android.synthetic.main

import android.view.View
import androidx.fragment.app.Fragment

@Suppress("UNCHECKED_CAST")
fun <T> Fragment.viewOfFragment(id: Int): T = view?.findViewById<View>(id) as T
