package unnamed

/**
 * One message of the home page's banner: its text, the source [type] (the banner keeps one message
 * a type), an optional extra value (such as the area id of a questionnaire) and the action the
 * banner offers beside the text.
 */
class HeaderMsg(
    val text: String?,
    val type: Int,
    val extra: String? = null,
    val actionType: HeaderMsgType = HeaderMsgType.ARROW
) {

    enum class HeaderMsgType {
        ARROW,
        CLOSE,
        UPGRADE,
        PREFIX,
        VIEWDETAIL
    }
}
