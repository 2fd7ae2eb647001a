package unnamed

/**
 * Listens to the home page; the page keeps one but calls nothing on it.
 */
interface HomePageListener
