package unnamed

/** Hears how an app update that IAppUpdateCommonApi started goes. */
interface UpdateCallback
