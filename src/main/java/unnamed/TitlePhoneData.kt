package unnamed

/**
 * A section title of the home line list, the same as [SectionTitle].
 */
typealias TitlePhoneData = SectionTitle
