/*
 * Returns whatever ItemRepository.refresh gives, without loading new items first.
 */
package app.preferences

import app.data.ItemRepository

suspend fun reloadCoroutine(): Any = ItemRepository.refresh()
