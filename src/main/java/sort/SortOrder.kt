package sort

/** The order of the app list; DEFAULT keeps the order the package manager gives. */
enum class SortOrder {
    /**
     * Largest cache first; CACHE_SIZE_ASCENDING is the reverse.
     */
    CACHE_SIZE_DESCENDING,
    CACHE_SIZE_ASCENDING,
    NAME_ASCENDING,
    NAME_DESCENDING,
    DEFAULT,
}
