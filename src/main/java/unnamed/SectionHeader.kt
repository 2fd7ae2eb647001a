package unnamed

/**
 * The section title that the list presenters add, the same as [TitleDataSource].
 */
typealias SectionHeader = TitleDataSource
