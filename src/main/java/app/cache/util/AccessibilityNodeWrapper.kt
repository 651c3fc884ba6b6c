/*
 * Wraps one platform accessibility node, which Java reads as a plain field.
 */
package app.cache.util

import android.view.accessibility.AccessibilityNodeInfo

class AccessibilityNodeWrapper(@JvmField val node: AccessibilityNodeInfo)
