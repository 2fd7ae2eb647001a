/*
 * Holds a single language string that cannot change after construction.
 */
package unnamed

class LanguageConfig(val language: String)
