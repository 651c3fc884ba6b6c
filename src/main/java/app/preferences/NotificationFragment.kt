package app.preferences

import androidx.fragment.app.Fragment

/** The notifications tab's screen. */
class NotificationFragment : Fragment()
