package unnamed

/** A component of the ring page whose views follow the page's portrait layout. */
interface PortraitLayoutComponent
