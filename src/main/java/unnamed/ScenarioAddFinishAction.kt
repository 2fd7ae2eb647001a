/*
 * When invoked, marks the scenario-add screen's result as OK and then closes it, so the caller
 * receives the result.
 */
package unnamed

import android.app.Activity
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioAddActivity

class ScenarioAddFinishAction : Function0<Unit> {
    private val activity: ScenarioAddActivity

    constructor(activity: ScenarioAddActivity) {
        this.activity = activity
    }

    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
