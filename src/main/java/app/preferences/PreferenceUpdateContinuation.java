/*
 * Holds the resume result and the values saved across a suspending bindLanguageSummary call on a
 * SettingsFragment, and calls that method again when resumed.
 */
package app.preferences;

import androidx.preference.EditTextPreference;

import coroutines.Continuation;

import functions.ValueLoader;
import functions.ValueProvider;

public final class PreferenceUpdateContinuation extends Continuation {
    public EditTextPreference secondaryTextPreference;
    public CharSequence summary;
    public SettingsFragment viewModel;
    public EditTextPreference textPreference;
    public int continuationState;
    public Object result;
    public ValueLoader pendingAction;
    public ValueProvider dialogValue;
    public final SettingsFragment owner;

    public PreferenceUpdateContinuation(SettingsFragment settingsFragment, Continuation completion) {
        super(completion);
        this.owner = settingsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so the lower bits of continuationState stay intact. The
        // method is then called again with null for every argument and this object as its
        // continuation.
        this.continuationState |= Integer.MIN_VALUE;
        return this.owner.bindLanguageSummary(
            null,
            null,
            null,
            null,
            null,
            null,
            this);
    }
}
