/*
 * Component controller that adds nothing to BaseComponentController beyond passing on the play
 * controller.
 */
package unnamed

class SimpleComponentController(playController: PlayController) : BaseComponentController(playController)
