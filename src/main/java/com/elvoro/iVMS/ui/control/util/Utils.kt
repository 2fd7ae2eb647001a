package com.elvoro.iVMS.ui.control.util

/** The app's view and unit helpers, under the name the playback cards import. */
typealias Utils = com.hikvision.hikconnect.utils.Utils
