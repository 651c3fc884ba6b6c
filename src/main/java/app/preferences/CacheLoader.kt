/*
 * Runs the suspending supplier once and returns its value unchanged.
 */
package app.preferences

suspend fun loadCache(source: suspend () -> Any?): Any? {
    val value = source()
    return value
}
