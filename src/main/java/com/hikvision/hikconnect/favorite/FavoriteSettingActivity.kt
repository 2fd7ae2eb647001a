/*
 * Finds the favourite whose id came in the intent and builds its page in code: a vertical layout
 * with the favourite's name above a plain list of its channels. A missing extra gives -1. If no
 * favourite matches the id, the activity finishes at once and shows nothing.
 */
package com.hikvision.hikconnect.favorite

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.ChannelSelectManager

/** A favourite's page: its name and the channels it holds (extra "favorite_id"). */
class FavoriteSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val favoriteId = intent.getIntExtra("favorite_id", -1)
        val favorite = ChannelSelectManager.getInstance().getFavorites().firstOrNull { it.id == favoriteId }
        if (favorite == null) {
            finish()
            return
        }
        val nameView = TextView(this).apply { text = favorite.name }
        // Each row is the channel's device serial and channel number joined by a space; serial X
        // with channel 2 reads "X 2".
        val channels = favorite.getChannels().map { "${it.deviceSerial} ${it.channelNo}" }
        val channelList = ListView(this).apply {
            adapter = ArrayAdapter(this@FavoriteSettingActivity, android.R.layout.simple_list_item_1, channels)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameView)
            addView(channelList)
        })
    }
}
