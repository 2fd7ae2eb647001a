package unnamed

import java.util.regex.Pattern

/** Regular expression checks on text. */
object PatternUtils {
    /** True when the whole of [input] matches [regex]. */
    @JvmStatic
    fun matches(regex: String, input: CharSequence): Boolean = Pattern.matches(regex, input)
}
