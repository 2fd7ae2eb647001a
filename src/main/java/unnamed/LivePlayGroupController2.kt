/*
 * A group live-play component that uses a GroupStateHolder as its state holder. Its createPlayer
 * builds a GroupPlayerFull when the flag is true and a GroupPlayerLite otherwise.
 */
package unnamed

import androidx.fragment.app.Fragment

class LivePlayGroupController2(fragment: Fragment) :
        GroupComponentController(fragment),
        ComponentHost {
    private val controller = GroupStateHolder(this)

    override fun getController(): ComponentStateHolder {
        return controller
    }

    override fun createPlayer(livePlayController: PlayerControl, z: Boolean): BaseLiveComponent {
        return if (z) {
            GroupPlayerFull(livePlayController)
        } else {
            GroupPlayerLite(livePlayController)
        }
    }
}
