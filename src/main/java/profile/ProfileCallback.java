/*
 * Adapts the profile installer's diagnostics callback to two narrower methods. Results are passed
 * on with their data cast to Serializable. Of the diagnostics, only the compressed-profile code is
 * passed on, and every other code is dropped.
 */
package profile;

import androidx.profileinstaller.ProfileInstaller;

import java.io.Serializable;

/** Receives the profile installer's results and diagnostics. */
public interface ProfileCallback extends ProfileInstaller.DiagnosticsCallback {
    void onResultReceived(int code, Serializable data);

    void onProfileCompressed();

    @Override
    default void onResultReceived(int code, Object data) {
        // A result whose data is not Serializable fails here with a ClassCastException.
        onResultReceived(code, (Serializable) data);
    }

    @Override
    default void onDiagnosticReceived(int code, Object data) {
        if (code == ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED) {
            onProfileCompressed();
        }
    }
}
