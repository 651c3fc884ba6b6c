package app.model

/** A cache size limit, in bytes. */
@JvmInline
value class SizeLimit(val bytes: Long)
