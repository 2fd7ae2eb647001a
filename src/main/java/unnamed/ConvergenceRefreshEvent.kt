package unnamed

/**
 * Asks the device list to reload the convergence (installer service) state of its devices.
 */
class ConvergenceRefreshEvent
