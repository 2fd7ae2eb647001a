package unnamed

/** Told when the user has done a reset step and goes on. */
interface ResetStepListener {
    fun onNextStep()
}
