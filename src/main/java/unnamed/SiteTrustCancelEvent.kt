package unnamed

/**
 * Posted when the trust of a site was cancelled; the lists drop the trust of its devices.
 */
class SiteTrustCancelEvent(val siteId: String?)
