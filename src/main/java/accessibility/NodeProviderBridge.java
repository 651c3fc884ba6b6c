/*
 * Passes the platform's accessibility requests to a TypedWrapper. Node lookups go to getItem or
 * getFallbackItem and hand back the wrapped platform node, and actions go to handleResult.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.cache.TypedWrapper;

/** The platform node provider that hands each request to the wrapper's node provider (kind 7). */
public class NodeProviderBridge extends AccessibilityNodeProvider {
    public final TypedWrapper provider;

    public NodeProviderBridge(TypedWrapper provider) {
        this.provider = provider;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = provider.getItem(virtualViewId);
        // A missing NodeInfo becomes null, which the platform reads as no node for that id.
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo node = provider.getFallbackItem(focus);
        // A null here means nothing holds that focus.
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The wrapper's boolean goes back as the platform's handled flag.
        return provider.handleResult(virtualViewId, action, arguments);
    }
}
