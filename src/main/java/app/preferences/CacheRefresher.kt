/*
 * Runs the suspending supplier and returns whatever value it produces.
 */
package app.preferences

suspend fun refreshCache(context: suspend () -> Any?): Any? = context()
