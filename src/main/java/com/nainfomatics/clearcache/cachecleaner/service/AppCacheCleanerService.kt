package com.nainfomatics.clearcache.cachecleaner.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent

/** The accessibility service the user enables so that the app can clear other apps' caches. */
class AppCacheCleanerService : AccessibilityService() {

    /**
     * Every event is ignored; a null event is accepted and does nothing.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}
}
