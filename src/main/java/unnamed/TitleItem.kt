package unnamed

/** The section title row of the channel picker: the same row as [SectionTitle]. */
typealias TitleItem = SectionTitle
