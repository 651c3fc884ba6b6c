package app.data

/** The list of items the app holds. */
object ItemRepository {
    /**
     * Starts empty, so ItemLoader.load and refresh give an empty list until items is set.
     */
    var items: List<String> = emptyList()

    /** Hands back the items now held. */
    suspend fun refresh(): List<String> = items
}
