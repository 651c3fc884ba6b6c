package helper;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * The edit text a TypedWrapper of kind 13 helps, and the local app set ID source that
 * TypedWrapper.then falls back to through delegate.
 */
public class CompatHelper {
    public final EditText editText;

    /** The helper that takes over when this one cannot answer. */
    public Object delegate;

    public CompatHelper(EditText editText) {
        this.editText = editText;
    }

    /** The app's own set ID: made once, then kept in the app's private storage. */
    public Task<String> getAppSetIdInfo() {
        // Mode 0 is MODE_PRIVATE, so the stored ID is readable only by this app.
        SharedPreferences preferences = editText.getContext().getSharedPreferences("app_set_id_storage", 0);
        String id = preferences.getString("app_set_id", null);
        // Only the first call makes an ID; later calls return the stored one unchanged.
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply() saves in the background, but the preferences object returns the new value at
            // once.
            preferences.edit().putString("app_set_id", id).apply();
        }
        // An already completed task: callers never wait, and it never fails.
        return Tasks.forResult(id);
    }
}
