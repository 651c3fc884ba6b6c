/*
 * Opens a system settings screen when a dialog button is clicked: variant 0 opens accessibility
 * settings and every other variant opens usage access settings. A null context makes the click do
 * nothing.
 */
package app.ui.dialog;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class SettingsIntentClickListener implements DialogInterface.OnClickListener {

    public final int variant;

    public final Context context;

    public SettingsIntentClickListener(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Context context;
        switch (this.variant) {
            case 0:
                Context context2 = this.context;
                if (context2 != null) {
                    Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    // 1073741824 is FLAG_ACTIVITY_NO_HISTORY, so the settings screen is not kept
                    // in the back stack once the user leaves it.
                    intent.addFlags(1073741824);
                    if (context2 instanceof Service) {
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed when starting an
                        // activity from a Service because a Service has no task of its own.
                        intent.addFlags(268435456);
                    }
                    context2.startActivity(intent);
                    break;
                }
                break;
            default:
                context = this.context;
                if (context != null) {
                    Intent intent2 = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    // Same flags as the accessibility branch, applied to the usage access screen.
                    intent2.addFlags(1073741824);
                    if (context instanceof Service) {
                        intent2.addFlags(268435456);
                    }
                    context.startActivity(intent2);
                    break;
                }
                break;
        }
    }
}
