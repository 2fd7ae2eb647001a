/*
 * Playable component that owns one DefaultControllerHolder for its lifetime. It builds a
 * SolutionPlayPresenter when isSolution is true and a DefaultPlayPresenter otherwise.
 */
package unnamed

import androidx.fragment.app.Fragment

class LivePlayComponentFactory(fragment: Fragment) : PlayableComponent(fragment), ControllerHolderOwner {
    private val controllerHolder = DefaultControllerHolder(this)

    override fun getControllerHolder(): ControllerHolder = controllerHolder

    override fun createPlayController(rtspPack: LivePlayController, isSolution: Boolean): ComponentPresenter {
        return when {
            isSolution -> SolutionPlayPresenter(rtspPack)
            else -> DefaultPlayPresenter(rtspPack)
        }
    }

}
