package model

/** A cache size in bytes. */
class CacheSize(val bytes: Long)
