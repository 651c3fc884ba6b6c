package storage

import android.util.LruCache
import model.CacheSize

/** The most recently measured cache sizes, by package name, keeping at most maxSize of them. */
class SizeBucketCache(maxSize: Int) : LruCache<String, CacheSize>(maxSize)
