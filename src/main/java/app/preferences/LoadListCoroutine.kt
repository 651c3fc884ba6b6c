/*
 * Stores a list loaded by size, then returns the repository's refresh result.
 */
package app.preferences

import app.data.ItemLoader
import app.data.ItemRepository

suspend fun loadListCoroutine(size: Long): Any {
    val list = ItemLoader.load(size)
    ItemRepository.items = list
    return ItemRepository.refresh()
}
