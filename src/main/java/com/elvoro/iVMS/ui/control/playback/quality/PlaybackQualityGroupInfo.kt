package com.elvoro.iVMS.ui.control.playback.quality

/** A group of the playback quality list: its title, the value chosen, and the values to choose from. */
class PlaybackQualityGroupInfo(val title: String?, val content: String?, val child: List<Item>) {

    class Item(val text: String?, val selected: Boolean)
}
