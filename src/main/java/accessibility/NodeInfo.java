package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** A virtual view's accessibility node, as an accessibility node provider hands it out. */
public class NodeInfo {
    /**
     * The platform node that NodeProviderBridge returns, handed out as given without a copy.
     */
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
