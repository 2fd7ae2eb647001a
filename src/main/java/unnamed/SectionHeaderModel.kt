/*
 * A second name for CardLineModel; both refer to the same type.
 */
package unnamed

typealias SectionHeaderModel = CardLineModel
