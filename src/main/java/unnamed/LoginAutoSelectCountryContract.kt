package unnamed

/** The region-choice page's presenter. */
interface LoginAutoSelectCountryContract
