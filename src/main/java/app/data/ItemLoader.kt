package app.data

/** Loads items from the repository. */
object ItemLoader {
    /** The first [size] items the repository holds (all of them when it holds fewer). */
    suspend fun load(size: Long): List<String> = ItemRepository.items.take(size.toInt())
}
