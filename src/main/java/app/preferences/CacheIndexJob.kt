package app.preferences

suspend fun indexCache(context: suspend (Int) -> Unit, index: Int) {
    // Passes index unchanged to the callback; no range check here.
    context(index)
}
