/*
 * AlertDialog builder that applies the platform Material alert-dialog theme to whatever context it
 * is given.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import checks.KotlinIntrinsics;
import android.view.ContextThemeWrapper;

public final class ThemedAlertDialogBuilder extends AlertDialog.Builder {
    public static final int STABLE;

    public ThemedAlertDialogBuilder(Context context) {
        super(new ContextThemeWrapper(context, android.R.style.Theme_Material_Dialog_Alert));
        // The null check runs after super because Java requires the super call to come first.
        KotlinIntrinsics.checkParameterNotNull(context, "context");
    }

    static {
        STABLE = 0;
    }
}
