package app.cache.util

/** What a CacheUtils works for. */
interface CleanerHost
