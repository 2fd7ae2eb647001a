package unnamed

import com.hikvision.hikconnect.axiom2.main.DelayArmContract
import com.hikvision.hikconnect.axiom2.main.DelayArmPresenter

/**
 * The answer to disarming a list of subsystems during the exit delay; handled as by id.
 */
class SubSysListDisarmSubscriber(presenter: DelayArmPresenter, view: DelayArmContract.DelayArmView) :
    SubSysDisarmSubscriber(presenter, view)
