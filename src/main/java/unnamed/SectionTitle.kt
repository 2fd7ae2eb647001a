package unnamed

/** A section title row of the expandable device list. */
class SectionTitle(val title: String)
