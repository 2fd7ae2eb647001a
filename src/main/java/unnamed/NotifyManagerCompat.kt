package unnamed

/** AndroidX's notification manager, under the name the pages call it by. */
typealias NotifyManagerCompat = androidx.core.app.NotificationManagerCompat
