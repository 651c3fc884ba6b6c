/*
 * Builds the settings screen from a preference XML resource and attaches behaviour to its entries.
 * onCreatePreferences inflates the hierarchy, optionally narrows it to a nested screen named by
 * rootKey, and installs it. It then launches initPreferences on the fragment's lifecycle scope.
 * initPreferences looks entries up by key through V and a, and hands them to
 * bindSeekBarPreferences, bindLanguageSummary and updateEnabledState together with loader and
 * writer objects built for each entry. onPreferenceTreeClick handles three keys itself by starting
 * intents and passes every other click to the base class; a preference absent from the screen is
 * skipped rather than failing.
 */
package app.preferences

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import androidx.preference.SeekBarPreference
import app.settings.SettingsRepositoryHolder
import com.nainfomatics.clearcache.cachecleaner.R
import kotlinx.coroutines.launch
import listeners.TextSummaryProvider
import java.util.Locale

/**
 * The AndroidX base class calls onCreatePreferences from its own onCreate, so every binding below
 * starts from there.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    /** The base class's preference manager, under the name the binding code reads it by. */
    private val V: PreferenceManager get() = preferenceManager

    /** Looks a preference of the current screen up by its key. */
    private fun PreferenceManager.a(key: CharSequence): Preference? = findPreference(key)

    /**
     * Inflates the settings screen, then binds the preferences from a coroutine.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The elvis branch throws when V yields null; its message ties that case to calls made
        // before the base class has run onCreate.
        val pm = V
            ?: throw RuntimeException("This should be called after super.onCreate.")
        val context = requireContext()

        val xml = context.resources.getXml(R.xml.preferences_settings)
        val group: PreferenceGroup
        // The finally block closes the parser opened above whether or not inflation throws.
        try {
            // Passing null as the root makes the manager create a fresh hierarchy from the
            // resource instead of merging into an existing screen.
            group = pm.inflateFromResource(context, R.xml.preferences_settings, null)
        } finally {
            xml.close()
        }
        // The cast requires the XML's root element to be a PreferenceScreen; any other root fails
        // here with a ClassCastException.
        val root = group as PreferenceScreen

        var target: Preference? = root
        // When rootKey is given, it must name a PreferenceScreen nested in the inflated tree. A
        // missing key yields null, which is not a PreferenceScreen, so both a missing key and a
        // plain preference throw IllegalArgumentException.
        if (rootKey != null) {
            target = root.findPreference(rootKey)
            if (target !is PreferenceScreen) {
                throw IllegalArgumentException("Preference object with key $rootKey is not a PreferenceScreen")
            }
        }

        val oldRoot = target as PreferenceScreen?
        val manager = V
        val current = manager.preferenceScreen
        // The screen is assigned only when it differs from the installed one, so an unchanged
        // hierarchy is not set again.
        if (oldRoot != current) {
            preferenceScreen = oldRoot
        }

        // The context is captured before launching. lifecycleScope runs on the main dispatcher and
        // is cancelled when the fragment is destroyed, so the suspend binding touches preferences
        // on the UI thread and stops with the fragment.
        val currentContext = requireContext()
        lifecycleScope.launch {
            initPreferences(currentContext)
        }
    }

    /**
     * Returning true marks the click as consumed. Keys are compared with string resources, and a
     * preference without a key never matches one.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val shareKey = getString(R.string.pref_share_this_app)
        val key = preference.key
        if (key == shareKey) {
            // A plain-text send intent is started directly, without a chooser, carrying a fixed
            // share message.
            val sendIntent = Intent()
            sendIntent.action = "android.intent.action.SEND"
            sendIntent.putExtra("android.intent.extra.TEXT", "Free storage space using Clear Cache ->\nhttps://play.google.com/store/apps/details?id=com.example.storageapp")
            sendIntent.type = "text/plain"
            startActivity(sendIntent)
            return true
        }

        if (key == getString(R.string.more_app)) {
            // The market: scheme is tried first. If starting it throws, the same store page is
            // opened through an http URL instead.
            try {
                startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.storageapp")))
            } catch (unused: Exception) {
                startActivity(Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.storageapp")))
            }
            return true
        }

        if (key == getString(R.string.privacy_policy)) {
            try {
                // Any failure to open the document link is swallowed, and the click still counts
                // as handled.
                startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing")))
            } catch (unused: Exception) {}
            return true
        }

        // Every other key goes to the base class, which handles fragment navigation for
        // preferences.
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Binds the summaries, ranges and listeners of the settings screen's preferences.
     */
    suspend fun initPreferences(context: Context) {

        // The first entry of the configuration's locale list is used as the current locale for
        // both language summaries below.
        val locale = context.resources.configuration.locales[0]

        val autodiscoverPref: Preference? = V.a(context.getString(R.string.pref_autodiscover))
        if (autodiscoverPref != null) {
            // The integer argument distinguishes this listener from the storage dashboard one,
            // which is built with 1.
            autodiscoverPref.onPreferenceClickListener = DisplayOSSettingsClickListener(this, 0)
        }

        // A missing key passes through the nullable cast as null, but a preference with the key
        // and another type throws ClassCastException. The arguments below are positional. The
        // loader built with index 2 and the TextValueCoroutine serve the first seek bar. Index 3
        // and CacheTrimJob serve the second, index 4 and CacheClearJob the third, index 5 and
        // CacheDeleteJob the fourth, and index 0 and PreferenceValueCoroutine the fifth.
        val autoClearEnabledPref = V.a(context.getString(R.string.pref_auto_clear_enabled)) as SeekBarPreference?
        val maxCacheSizePref = V.a(context.getString(R.string.pref_max_cache_size)) as SeekBarPreference?
        val maxLargePref = V.a(context.getString(R.string.pref_max_large_package)) as SeekBarPreference?
        val minCacheAgePref = V.a(context.getString(R.string.pref_min_cache_age)) as SeekBarPreference?
        val trimPercentPref = V.a(context.getString(R.string.pref_percent_to_trim)) as SeekBarPreference?

        bindSeekBarPreferences(
            autoClearEnabledPref,
            maxCacheSizePref,
            maxLargePref,
            minCacheAgePref,
            trimPercentPref,
            context,
            ResourceLoadCoroutine(
                context,
                null,
                2
            ),
            TextValueCoroutine(context, null),
            ResourceLoadCoroutine(context, null, 3),
            CacheTrimJob(context, null),
            ResourceLoadCoroutine(context, null, 4),
            CacheClearJob(context, null),
            ResourceLoadCoroutine(
                context,
                null,
                5
            ),
            CacheDeleteJob(context, null),
            ResourceLoadCoroutine(
                context,
                null,
                0
            ),
            PreferenceValueCoroutine(context, null)
        )

        val unlimitedStoragePref = V.a(context.getString(R.string.pref_storage_cache_limit_command)) as EditTextPreference?

        val resourceLoadCoroutine = ResourceLoadCoroutine(context, null, 1)
        // The locale check coroutine goes to the change listener, while the formatter wraps the
        // loader built with index 1.
        val localeCheckCoroutine = LocaleCheckCoroutine(this, context, null)
        val summaryFormatter = SummaryFormatter(context, resourceLoadCoroutine)

        unlimitedStoragePref?.let {
            pref ->
            pref.dialogTitle = context.getString(R.string.cache_limit_dialog_title)
            // The summary must be assigned before summaryProvider, because once a provider is set,
            // AndroidX's setSummary throws IllegalStateException.
            pref.summary = summaryFormatter.format()
            pref.summaryProvider = TextSummaryProvider(2, summaryFormatter)
            // The bind listener runs each time the dialog's EditText is bound, so it can configure
            // the field before the user edits it.
            pref.setOnBindEditTextListener(
                SizeLimitEditTextListener(this, resourceLoadCoroutine, context, 0)
            )
            // The change listener's boolean result decides whether the new text is stored.
            pref.onPreferenceChangeListener =
                PreferenceChangeListener(
                    this,
                    0,
                    localeCheckCoroutine
                )
        }

        val deleteCommandPref = V.a(context.getString(R.string.pref_delete_command)) as EditTextPreference?
        val defaultValue = context.getText(2131951688)
        // Index 0 here and index 1 for the usage access entry keep the two language-dependent
        // entries' coroutines apart.
        val localeSetCoroutine = LocaleSetCoroutine(context, locale, null, 0)
        val localeTextCoroutine = LocaleTextCoroutine(context, locale, null)

        bindLanguageSummary(
            deleteCommandPref,
            context,
            locale,
            defaultValue,
            localeSetCoroutine,
            localeTextCoroutine
        )

        // The default text depends on the API level: 29 and above reads one text resource, and
        // older releases read the other.
        val usageAccessCommandPref = V.a(context.getString(R.string.pref_usage_access_command)) as EditTextPreference?
        val usageAccessDefault = if (Build.VERSION.SDK_INT >= 29) context.getText(2131951958) else context.getText(2131951957)
        val usageAccessLocaleCoroutine = LocaleSetCoroutine(context, locale, null, 1)
        val usageAccessTextCoroutine = LocaleTextUpdateCoroutine(context, locale, null)

        bindLanguageSummary(
            usageAccessCommandPref,
            context,
            locale,
            usageAccessDefault as CharSequence,
            usageAccessLocaleCoroutine,
            usageAccessTextCoroutine
        )

        // This runs last because it suspends on the repository load. The three entries are looked
        // up by key at the call site.
        updateEnabledState(
            context,
            V.a(context.getString(R.string.pref_clear_cache_main_button_enabled)),
            V.a(context.getString(2131951875)),
            V.a(context.getString(2131951876))
        )

        // This is the second DisplayOSSettingsClickListener, built with index 1.
        val storageDashboardPref: Preference? = V.a(context.getString(R.string.storage_dashboard))
        if (storageDashboardPref != null) {
            storageDashboardPref.onPreferenceClickListener = DisplayOSSettingsClickListener(this, 1)
        }
    }

    /**
     * Enables the two dependent preferences only when the loaded set is not empty,
     * and attaches the click listeners of all three preferences.
     */
    suspend fun updateEnabledState(
        context: Context,
        primaryPref: Preference?,
        autoClearPref: Preference?,
        cachePref: Preference?
    ) {

        // The loaded collection only matters here through its emptiness. For example, an empty
        // result disables both dependent entries, yet they still receive click listeners below.
        val set = SettingsRepositoryHolder.instance.load(context)
        autoClearPref?.isEnabled = set.isNotEmpty()
        cachePref?.isEnabled = set.isNotEmpty()

        // primaryPref's enabled state is never changed here. EntryClickListener is built through
        // two constructors whose argument orders differ, and RemoveEntryClickListener receives
        // both dependent entries.
        primaryPref?.onPreferenceClickListener = EntryClickListener(context, this)
        autoClearPref?.onPreferenceClickListener = EntryClickListener(this, context)
        cachePref?.onPreferenceClickListener = RemoveEntryClickListener(this, context, autoClearPref, cachePref)
    }

    /**
     * Sets the dialog title, summary and listeners of a locale-dependent text preference.
     *
     * @param pref        The preference to bind; nothing happens when it is null
     * @param locale      The locale whose language and country appear in the dialog title
     * @param defaultText Default text shown in the dialog title and used when resetting the value
     */
    suspend fun bindLanguageSummary(
        pref: EditTextPreference?,
        context: Context,
        locale: Locale,
        defaultText: CharSequence,
        localeSetCoroutine: suspend () -> CharSequence,
        localeTextCoroutine: suspend (String) -> Unit
    ) {
        // A null preference returns before any property or listener is touched.
        if (pref == null) return
        // The format gets display language, display country and default text. For example, an
        // English US locale yields "English" and "United States", while a locale without a country
        // yields an empty country name.
        pref.dialogTitle = context.getString(R.string.language_summary, locale.displayLanguage, locale.displayCountry, defaultText)
        // The direct summary is set first, for the same AndroidX reason as the summary provider
        // ordering above.
        pref.summary = localeSetCoroutine()
        pref.summaryProvider = TextSummaryProvider(3, localeSetCoroutine)
        // PreferenceChangeListener also serves as the EditText bind listener here. It is built
        // with the default text and mode 1, whereas the change listener below uses mode 2 with a
        // coroutine taking the new String.
        pref.setOnBindEditTextListener(PreferenceChangeListener(
            defaultText,
            1,
            localeSetCoroutine
        ))
        pref.onPreferenceChangeListener = PreferenceChangeListener(
            this,
            2,
            localeTextCoroutine
        )
    }

    /**
     * Sets range, default value, current value, title and change listener of each seek bar preference.
     * The current values are read through the given loaders; changes are handed to the matching writers.
     */
    suspend fun bindSeekBarPreferences(
        enabledPref: SeekBarPreference?,
        quotaPref: SeekBarPreference?,
        trimPref: SeekBarPreference?,
        agePref: SeekBarPreference?,
        percentPref: SeekBarPreference?,
        context: Context,
        defaultQuotaCoroutine: ResourceLoadCoroutine,
        quotaTextCoroutine: TextValueCoroutine,
        defaultTrimCoroutine: ResourceLoadCoroutine,
        trimTextCoroutine: CacheTrimJob,
        defaultAgeCoroutine: ResourceLoadCoroutine,
        ageTextCoroutine: CacheClearJob,
        defaultPercentCoroutine: ResourceLoadCoroutine,
        percentTextCoroutine: CacheDeleteJob,
        defaultEnabledCoroutine: ResourceLoadCoroutine,
        enabledTextCoroutine: PreferenceValueCoroutine
    ) {
        // The first bar's range is 0 to 10, with a default of 1 that applies only when nothing is
        // persisted yet.
        if (enabledPref != null) {
            enabledPref.min = 0
            enabledPref.max = 10
            enabledPref.setDefaultValue(1)
            // SeekBarPreference.setValue clamps into min to max and persists the result; for
            // example, a loaded 15 is stored as 10.
            enabledPref.value = defaultQuotaCoroutine()

            if (enabledPref.value < 0) {
                enabledPref.value = 1
            }
            enabledPref.showSeekBarValue = true

            // The title embeds the current value; for example, a value of 3 gives the auto-clear
            // title formatted with 3.
            enabledPref.title = context.getString(R.string.title_auto_clear, enabledPref.value)
            enabledPref.onPreferenceChangeListener =
                SeekBarChangeListener(
                    enabledPref,
                    context,
                    this,
                    quotaTextCoroutine,
                    0
                )
        }
        // The second bar's range is 2 to 60, with a default of 30.
        if (quotaPref != null) {
            quotaPref.min = 2
            quotaPref.max = 60
            quotaPref.setDefaultValue(30)
            quotaPref.value = defaultTrimCoroutine()

            if (quotaPref.value < 2) {
                quotaPref.value = 30
            }
            quotaPref.showSeekBarValue = true

            quotaPref.title = context.getString(R.string.title_max_cache_size, quotaPref.value)
            // Besides its own writer, this listener receives the third seek bar plus the loaders
            // and the third bar's writer, because that bar's maximum is derived from this bar's
            // loader.
            quotaPref.onPreferenceChangeListener =
                SeekBarUpdateListener(
                    quotaPref,
                    context,
                    this,
                    trimTextCoroutine,
                    defaultAgeCoroutine,
                    ageTextCoroutine,
                    trimPref,
                    defaultTrimCoroutine
                )
        }
        if (trimPref != null) {
            trimPref.min = 0
            // Each call invokes the index 3 loader again. If it returns 30, the maximum becomes
            // 29. If it returns 0, the maximum becomes -1, which AndroidX raises to the minimum 0.
            trimPref.max = defaultTrimCoroutine() - 1
            trimPref.setDefaultValue(1)
            trimPref.value = defaultAgeCoroutine()

            // Keep the value below the upper bound loaded for the previous preference
            if (trimPref.value >= defaultTrimCoroutine() && trimPref.value > 0) {
                trimPref.value = defaultTrimCoroutine() - 1
            }
            trimPref.showSeekBarValue = true

            trimPref.title = context.getString(R.string.title_max_large_package, trimPref.value)
            trimPref.onPreferenceChangeListener =
                SeekBarChangeListener(
                    trimPref,
                    context,
                    this,
                    ageTextCoroutine,
                    1
                )
        }
        // The fourth bar's range is 0 to 10, with a default of 2, and its value comes from the
        // index 5 loader.
        if (agePref != null) {
            agePref.min = 0
            agePref.max = 10
            agePref.setDefaultValue(2)
            agePref.value = defaultPercentCoroutine()
            agePref.showSeekBarValue = true
            agePref.title = context.getString(R.string.title_min_cache_age, agePref.value)
            agePref.onPreferenceChangeListener =
                SeekBarChangeListener(
                    agePref,
                    context,
                    this,
                    percentTextCoroutine,
                    2
                )
        }
        // Only the last bar is handled after this point, so returning early skips nothing else.
        if (percentPref == null) {
            return
        }
        // On API 34 and above, the minimum is 1 and the default is 25. Below that, both are 0, so
        // 0 is reachable only on older releases.
        val defaultProgress = if (Build.VERSION.SDK_INT >= 34) 1 else 0
        percentPref.min = defaultProgress
        val maxValue = 50
        percentPref.max = maxValue
        percentPref.setDefaultValue(if (Build.VERSION.SDK_INT >= 34) 25 else 0)
        percentPref.value = defaultEnabledCoroutine()
        percentPref.showSeekBarValue = true
        val savedProgress = percentPref.value
        // For example, a loaded 0 on API 33 gives the second title string. On API 34, setValue
        // clamps 0 to 1, which gives the first string formatted with 1.
        percentPref.title = (
            if (savedProgress > 0) context.getString(2131951922, savedProgress)
            else context.getString(2131951923)
        )
        // The summary text is picked by the same API 34 split as the range.
        percentPref.summary = (
            if (Build.VERSION.SDK_INT >= 34) context.getString(2131951905)
            else context.getString(2131951904)
        )
        // The modes 0 to 3 passed to SeekBarChangeListener differ for each of the four bars that
        // use it.
        percentPref.onPreferenceChangeListener =
            SeekBarChangeListener(
                percentPref,
                context,
                this,
                enabledTextCoroutine,
                3
            )
    }

}
