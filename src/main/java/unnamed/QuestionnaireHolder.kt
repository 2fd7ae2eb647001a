package unnamed

/**
 * The questionnaire the home page may offer: none until one is handed in; its url opens the
 * survey, its version tells whether the user has seen it.
 */
object QuestionnaireHolder {

    class Questionnaire(val url: String?, val version: String?, val title: String?)

    @JvmStatic
    var questionnaire: Questionnaire? = null

    @JvmStatic
    fun getTitle(): String? = questionnaire?.title

    /** What the questionnaire's log events carry: its version. */
    @JvmStatic
    fun info(): String = questionnaire?.version.orEmpty()
}
