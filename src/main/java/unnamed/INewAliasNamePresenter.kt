package unnamed

/** A presenter of a device list whose rows show the devices under the names their system gives them. */
interface INewAliasNamePresenter
