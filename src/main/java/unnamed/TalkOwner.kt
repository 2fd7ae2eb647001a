package unnamed

/** A talk button: the talk component it starts the talk of, on that component's selected window. */
interface TalkOwner {
    val component: PlayComponent
}

/** A window's talk that starts with the talk type the user chose (0: with the device, 1: with the channel). */
interface TalkTypeListener {
    fun setTalkType(type: Int)
}
