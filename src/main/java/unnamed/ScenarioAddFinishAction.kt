package unnamed

import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioAddActivity

class ScenarioAddFinishAction : Function0<Unit> {
    private val activity: ScenarioAddActivity

    constructor(activity: ScenarioAddActivity) {
        this.activity = activity
    }

    override fun invoke() {
        // -1 equals Activity.RESULT_OK, so the caller receives a success result.
        activity.setResult(-1)
        activity.finish()
    }
}
