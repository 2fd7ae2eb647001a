package unnamed

/** One part of a message's text, appended after its prefix as it reads. */
class MessagePart(private val text: String) {
    override fun toString(): String = text
}
