package unnamed

import androidx.fragment.app.Fragment

/** A component of the older live page, made on its page ([fragment]). */
open class FragmentComponent(val fragment: Fragment)

/** A component that hands out what holds its state ([getPresenter]). */
interface ComponentHost {
    fun getPresenter(): ComponentStateHolder
}

/** What holds a component's state for its views. */
interface ComponentStateHolder

/** The state holder a [ComponentHost] makes for itself. */
class FragmentPresenter(val host: ComponentHost) : ComponentStateHolder
