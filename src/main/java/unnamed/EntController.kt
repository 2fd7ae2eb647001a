package unnamed

/**
 * The entrance live view's operate bar controller, under the names its view (EntController) and its
 * component (LivePlayOperateController) give it: the door station bar's, which finds the window's
 * record, capture, quality and full-screen components and tells the bar what they do.
 */
typealias EntController = VisLiveComponentController
typealias LivePlayOperateController = VisLiveComponentController
