/*
 * Base presenter that keeps the list view it drives and exposes a shared timestamp format.
 */
package com.hikvision.hikconnect.msg.base

import com.hikvision.hikconnect.base.frame.BasePresenter
import java.text.SimpleDateFormat
import unnamed.MessageListView
import unnamed.MessagePresenter

open class BaseMessageListPresenter<T>(view: MessageListView<T>) : BasePresenter(view), MessagePresenter {
    companion object {
        @JvmField
        val NONE: BaseMessageListPresenter<*>? = null
        /**
         * Uses the pattern "yyyy-MM-dd HH:mm:ss", and one instance is shared by all presenters.
         */
        @JvmField
        val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    @JvmField
    var tag: String? = null
}
