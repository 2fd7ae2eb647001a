package com.hikvision.hikconnect.reactnative.arouter

import android.content.Context
import android.content.Intent
import com.videogo.ezhybridnativesdk.EZReactActivity

/** The intent that opens a React Native page: its bundle ("biz") and the page in it ("entry"). */
class BaseReactIntent {

    class Builder {
        private var biz: String? = null
        private var entry: String? = null

        fun biz(biz: String): Builder = apply { this.biz = biz }

        fun entry(entry: String): Builder = apply { this.entry = entry }

        fun create(context: Context): Intent = Intent(context, EZReactActivity::class.java)
            .putExtra("biz", biz)
            .putExtra("entry", entry)
    }
}
