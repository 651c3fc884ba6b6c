package callbacks

import androidx.preference.Preference

typealias SummaryCallback = Preference.SummaryProvider<Preference>
