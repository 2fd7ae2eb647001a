package unnamed

typealias Subscribe = org.greenrobot.eventbus.Subscribe
