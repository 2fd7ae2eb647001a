package unnamed

/** What a page's presenter is to its view: the view may keep it while the page lives. */
interface AliasNamePresenterContract
