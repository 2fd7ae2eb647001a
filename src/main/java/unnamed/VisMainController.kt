package unnamed

/** The door station operate bar's controller, under the names its view and component give it. */
typealias VisMainController = VisLiveComponentController
typealias VisMainOperateController = VisLiveComponentController

/** The door station page's page components, which its full screen hides and shows again. */
typealias VisPageController = PlayPageController
