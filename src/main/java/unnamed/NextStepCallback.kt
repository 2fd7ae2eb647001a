package unnamed

import com.hikvision.hikconnect.add.complete.AddDeviceCompleteActivity

/** Lets an extension page of the add complete page go on to the next step when its work is done. */
class NextStepCallback(private val activity: AddDeviceCompleteActivity) : () -> Unit {
    override fun invoke() = AddDeviceCompleteActivity.proceedToNextStep(activity)
}
