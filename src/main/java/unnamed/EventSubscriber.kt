package unnamed

typealias EventSubscriber = org.greenrobot.eventbus.Subscribe
