package unnamed

/**
 * The quality controller of a window, under the name the quality page's rows give it; the rows
 * switch the level through [BasePlayPresenter.switchStreamType].
 */
typealias GroupPlayerBase = BasePlayPresenter

fun GroupPlayerBase.switchQuality(level: Int, isMultiSceneMode: Boolean) = switchStreamType(level, isMultiSceneMode)

fun GroupPlayerBase.selectQuality(level: Int, isMultiSceneMode: Boolean) = switchStreamType(level, isMultiSceneMode)
