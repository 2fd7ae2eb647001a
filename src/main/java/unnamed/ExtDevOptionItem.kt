package unnamed

/**
 * A row of a peripheral's settings list: its title and what it shows, as [content] (a state named by the panel, shown
 * by its text once chosen) or [value] (likewise); [choices] are the panel's names a tap offers, and [onSelect] takes the
 * row with the name chosen put in [content] or [value] (as [byValue] says).
 */
class ExtDevOptionItem(
    val title: String,
    var content: String? = null,
    var value: String? = null,
    val choices: List<String> = emptyList(),
    val byValue: Boolean = false,
    val onSelect: ((ExtDevOptionItem) -> Unit)? = null
)
