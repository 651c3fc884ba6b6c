package app.cache

import android.content.Context
import app.model.SizeLimit
import app.settings.SettingsRepositoryHolder

/** Stores [limit] as the app's cache size limit. */
suspend fun applySizeLimit(limit: SizeLimit, context: Context) =
    SettingsRepositoryHolder.cacheSize.setSizeLimit(context, limit.bytes)
