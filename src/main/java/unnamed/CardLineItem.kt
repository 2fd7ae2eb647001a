/*
 * Gives the card list's section title model a second name.
 */
package unnamed

typealias CardLineItem = CardLineModel
