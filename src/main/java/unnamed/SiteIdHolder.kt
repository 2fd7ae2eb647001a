/*
 * Carries a single site ID string as an immutable value.
 */
package unnamed

class SiteIdHolder(val siteId: String)
