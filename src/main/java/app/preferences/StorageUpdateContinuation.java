package app.preferences;

import android.content.Context;

import androidx.preference.Preference;

import coroutines.Continuation;

public final class StorageUpdateContinuation extends Continuation {
    public Context context;
    public SettingsFragment viewModel;
    public Object result;
    public Preference primaryPreference;
    public Preference secondaryPreference;
    public int continuationState;
    public Preference tertiaryPreference;
    public final SettingsFragment owner;

    public StorageUpdateContinuation(SettingsFragment settingsFragment, Continuation completion) {
        super(completion);
        this.owner = settingsFragment;
    }

    /**
     * Re-enters updateEnabledState with this continuation; the other arguments are null because
     * the saved state lives in these fields.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the state as resumed, so the callee can tell a resumption
        // from a fresh call.
        this.continuationState |= Integer.MIN_VALUE;
        return this.owner.updateEnabledState(
            null,
            null,
            null,
            null,
            this);
    }
}
